/*
 * Binds SmartSlockUserBean.SlockUserListBean items into rows of the item_dialog_condition layout,
 * showing each nickname and setting the row's check view from the item's checked flag. Because
 * selection state lives on the beans, a caller changes an item's flag and then notifies the
 * adapter to update that row.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSlockUserBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SDConnectUserAdapter extends BaseQuickAdapter<SmartSlockUserBean.SlockUserListBean, BaseViewHolder> {

    public SDConnectUserAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSlockUserBean.SlockUserListBean> data) {
        super(R.layout.item_dialog_condition, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSlockUserBean.SlockUserListBean item) {
        helper.setText(R.id.item_dialog_condition_title, item.getSlockUserNickname());
        helper.setChecked(R.id.item_dialog_condition_image, item.isChecked());
    }
}
