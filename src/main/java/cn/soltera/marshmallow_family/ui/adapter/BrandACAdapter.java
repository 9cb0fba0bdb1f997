/*
 * Binds air-conditioner brand rows, each showing two name strings from the brand bean.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BrandACAdapter extends BaseQuickAdapter<AirConditionBrandBean, BaseViewHolder> {
    public BrandACAdapter(@LayoutRes int layoutResId, @Nullable List<AirConditionBrandBean> data) {
        super(R.layout.item_brand_ac, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AirConditionBrandBean item) {
        // The view item_brand_ac_name receives getCname and item_brand_ac_cname receives getEname,
        // so view IDs and getters do not line up by name.
        helper.setText(R.id.item_brand_ac_name, item.getCname());
        helper.setText(R.id.item_brand_ac_cname, item.getEname());
    }
}
