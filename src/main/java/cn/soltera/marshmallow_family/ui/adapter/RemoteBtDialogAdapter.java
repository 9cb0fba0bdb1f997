package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Grid of extra remote buttons in the bottom sheet: one button per learned key or IR key. A tap
 * on the button goes to the item-child click listener, which sends the code.
 */
public class RemoteBtDialogAdapter extends BaseQuickAdapter<HelperRemoteCodeBean, BaseViewHolder> {

    public RemoteBtDialogAdapter(@LayoutRes int layoutResId, @Nullable List<HelperRemoteCodeBean> data) {
        // layoutResId is ignored; every cell inflates item_remote_bt_dialog.
        super(R.layout.item_remote_bt_dialog, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperRemoteCodeBean item) {
        // A learned key is named by the user; an IR key by the code library.
        if (item.getCustomKey() != null) {
            helper.setText(R.id.item_remote_bt_dialog_name, item.getCustomKey().getCustomName());
        } else if (item.getIrKey() != null) {
            helper.setText(R.id.item_remote_bt_dialog_name, item.getIrKey().fname);
        }
        helper.addOnClickListener(R.id.item_remote_bt_dialog_name);
    }
}
