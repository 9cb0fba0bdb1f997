/*
 * Binds SlockKeyListBean entries into rows showing the key value and a localized label for its key
 * type. The delete button and the row container are registered as child-click targets, so taps on
 * them go to the item-child-click listener that the owner sets on the adapter, together with the
 * view.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSlockKeyBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SDManagerUnidentificaitonAdapter extends BaseQuickAdapter<SmartSlockKeyBean.SlockKeyListBean, BaseViewHolder> {

    public SDManagerUnidentificaitonAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSlockKeyBean.SlockKeyListBean> data) {
        super(R.layout.item_sd_manager_unidentification, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSlockKeyBean.SlockKeyListBean item) {
        helper.setText(R.id.item_sd_manager_unidentified_common_id, item.getSlockKey());
        helper.setText(R.id.item_sd_manager_unidentified_common_style, returnType(item.getSlockKeyType()));
        // Both targets are registered again on each bind, and a child-click listener can tell them
        // apart by their view ids.
        helper.addOnClickListener(R.id.item_sd_manager_unidentified_common_del);
        helper.addOnClickListener(R.id.item_sd_manager_unidentified_common_cl);
    }

    /**
     * Maps "pwd", "card" and "finger" to string resources, so "card", for example, gives the
     * The_chip_card text. Any other value gives an empty label. A null type throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    private String returnType(String type) {
        String type1 = "";
        switch (type) {
            case "pwd":
                type1 = mContext.getString(R.string.Password);
                break;
            case "card":
                type1 = mContext.getString(R.string.The_chip_card);
                break;
            case "finger":
                type1 = mContext.getString(R.string.Finger);
                break;
        }
        return type1;

    }
}
