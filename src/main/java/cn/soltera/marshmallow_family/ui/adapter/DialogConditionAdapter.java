package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-choice rows of the bottom condition dialogs: the title and a radio that follows the
 * bean's checked flag. The callers move the check in their item click listener.
 */
public class DialogConditionAdapter extends BaseQuickAdapter<DialogConditionBean, BaseViewHolder> {

    public DialogConditionAdapter(@LayoutRes int layoutResId, @Nullable List<DialogConditionBean> data) {
        // layoutResId is ignored; every row inflates item_dialog_condition.
        super(R.layout.item_dialog_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogConditionBean item) {
        helper.setText(R.id.item_dialog_condition_title, item.getTitle());
        // Set both ways so a recycled row does not keep an old check.
        helper.setChecked(R.id.item_dialog_condition_image, item.isChecked());
    }
}
