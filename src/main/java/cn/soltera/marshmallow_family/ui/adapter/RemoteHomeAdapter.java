package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The remotes of an IR blaster: the remote's name and the icon of its device type, with the
 * icons of RemoteTypeAdapter.
 */
public class RemoteHomeAdapter extends BaseQuickAdapter<RemoteHomeBean.RemoteidListBean, BaseViewHolder> {

    public RemoteHomeAdapter(@LayoutRes int layoutResId, @Nullable List<RemoteHomeBean.RemoteidListBean> data) {
        // layoutResId is ignored; every row inflates the remote type row layout.
        super(R.layout.app_recycle_item_remote_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteHomeBean.RemoteidListBean item) {
        helper.setText(R.id.app_recycle_item_remote_type_tv_name, item.getControlName());
        // controlType is the IR device type as a string; unknown types get the generic icon.
        String type = item.getControlType();
        int icon;
        if ("1".equals(type) || "7".equals(type)) {
            icon = R.drawable.remote_tv_box;
        } else if ("2".equals(type)) {
            icon = R.drawable.remote_tv;
        } else if ("3".equals(type)) {
            icon = R.drawable.remote_box;
        } else if ("5".equals(type)) {
            icon = R.drawable.remote_air_condition;
        } else if ("6".equals(type)) {
            icon = R.drawable.remote_projector;
        } else if ("8".equals(type)) {
            icon = R.drawable.remote_fan;
        } else if ("10".equals(type)) {
            icon = R.drawable.remote_light;
        } else if ("12".equals(type)) {
            icon = R.drawable.remote_geyser;
        } else {
            icon = R.drawable.remote_other;
        }
        helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, icon);
    }
}
