/*
 * Binds each RemoteTypeBean to one row of the fixed app_recycle_item_remote_type layout, putting
 * its name in the text view and choosing an icon from its integer type code. BaseQuickAdapter
 * calls convert each time a row is bound, so all per-row work happens there.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.RemoteTypeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 类型的适配器
 */

public class RemoteTypeAdapter extends BaseQuickAdapter<RemoteTypeBean, BaseViewHolder> {

    public RemoteTypeAdapter(@LayoutRes int layoutResId, @Nullable List<RemoteTypeBean> data) {
        super(R.layout.app_recycle_item_remote_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemoteTypeBean item) {
        helper.setText(R.id.app_recycle_item_remote_type_tv_name, item.getName());
        // The checks run in order until one matches, so type 8 fails the tests for 1, 2, 3, 5, 6
        // and 10 before it gets remote_fan. Codes 1 and 7 both map to remote_tv_box. A code that
        // is not listed, such as 4, sets no image, so the view keeps whatever drawable it already
        // had, which on a recycled row is the previous item's icon.
        if (item.getType() == 1) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_tv_box);
        } else if (item.getType() == 2) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_tv);
        } else if (item.getType() == 3) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_box);
        } else if (item.getType() == 5) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_air_condition);
        } else if (item.getType() == 6) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_projector);
        } else if (item.getType() == 10) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_light);
        } else if (item.getType() == 8) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_fan);
        } else if (item.getType() == 12) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_geyser);
        } else if (item.getType() == 7) {
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_tv_box);
        } else if (item.getType() == 0) {
            // Type 0 gets the generic remote_other icon.
            helper.setImageResource(R.id.app_recycle_item_remote_type_iv_type, R.drawable.remote_other);
        }

    }
}
