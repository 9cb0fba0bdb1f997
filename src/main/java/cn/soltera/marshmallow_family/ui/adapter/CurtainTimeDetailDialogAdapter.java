package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainHomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-choice list of curtains for a timer: the curtain's remark and a radio that follows its
 * checked flag. The caller moves the check in its item click listener.
 */
public class CurtainTimeDetailDialogAdapter extends BaseQuickAdapter<CurtainHomeBean.SlaveCtainListBean, BaseViewHolder> {

    public CurtainTimeDetailDialogAdapter(@LayoutRes int layoutResId, @Nullable List<CurtainHomeBean.SlaveCtainListBean> data) {
        // layoutResId is ignored; every row inflates item_dialog_condition.
        super(R.layout.item_dialog_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurtainHomeBean.SlaveCtainListBean item) {
        // The remark is what the timer screen shows for the chosen curtain.
        helper.setText(R.id.item_dialog_condition_title, item.getCtainRemark());
        helper.setChecked(R.id.item_dialog_condition_image, item.isChecked());
    }
}
