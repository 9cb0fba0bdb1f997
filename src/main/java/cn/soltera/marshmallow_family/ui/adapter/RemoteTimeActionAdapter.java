package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.RemotTimeCombineBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-choice list of a timer's remote or of a remote's button: the name and a radio that
 * follows the checked flag. The callers move the check in their item click listener.
 */
public class RemoteTimeActionAdapter extends BaseQuickAdapter<RemotTimeCombineBean, BaseViewHolder> {

    public RemoteTimeActionAdapter(@LayoutRes int layoutResId, @Nullable List<RemotTimeCombineBean> data) {
        // layoutResId is ignored; every row inflates item_dialog_condition.
        super(R.layout.item_dialog_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemotTimeCombineBean item) {
        // A row holds either a remote (control bean) or a button (code bean): a learned button
        // by its custom name, an IR key by its library name.
        String name = "";
        if (item.getControlBean() != null) {
            name = item.getControlBean().getControlName();
        } else if (item.getCodeBean() != null) {
            if (item.getCodeBean().getCustomKey() != null) {
                name = item.getCodeBean().getCustomKey().getCustomName();
            } else if (item.getCodeBean().getIrKey() != null) {
                name = item.getCodeBean().getIrKey().fname;
            }
        }
        helper.setText(R.id.item_dialog_condition_title, name);
        helper.setChecked(R.id.item_dialog_condition_image, item.isChecked());
    }
}
