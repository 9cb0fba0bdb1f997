package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A remote's buttons on the reset screen: the button name and a learn action. Type "3" is an IR
 * key with no learned code yet ("Learn"); every other row has a learned code ("Relearn"). Taps
 * on the action go to the item-child click listener.
 */
public class RemoteResetAdapter extends BaseQuickAdapter<HelperRemoteCodeBean, BaseViewHolder> {

    public RemoteResetAdapter(@LayoutRes int layoutResId, @Nullable List<HelperRemoteCodeBean> data) {
        // layoutResId is ignored; every row inflates item_remote_reset.
        super(R.layout.item_remote_reset, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelperRemoteCodeBean item) {
        // Rows with an IR key are named by it; learned-only rows by their custom name.
        if (item.getIrKey() != null) {
            helper.setText(R.id.item_remote_reset_name, item.getIrKey().fname);
        } else if (item.getCustomKey() != null) {
            helper.setText(R.id.item_remote_reset_name, item.getCustomKey().getCustomName());
        }
        helper.setText(R.id.item_remote_reset_learn, "3".equals(item.getType()) ? R.string.app_remote_learn : R.string.app_remote_relearn);
        helper.addOnClickListener(R.id.item_remote_reset_learn);
    }
}
