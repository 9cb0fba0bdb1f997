package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import cn.soltera.marshmallow_family.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kookong.app.data.StbList;

import java.util.List;

/**
 * One row per set-top box brand of an operator, shown with the brand row layout.
 */
public class RemoteBrandAdapter extends BaseQuickAdapter<StbList.Stb, BaseViewHolder> {

    public RemoteBrandAdapter(@LayoutRes int layoutResId, @Nullable List<StbList.Stb> data) {
        // layoutResId is ignored; every row inflates item_brand_ac.
        super(R.layout.item_brand_ac, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StbList.Stb item) {
        helper.setText(R.id.item_brand_ac_name, item.bname);
        // Set-top box brands have a single name, so the second name view stays empty.
        helper.setText(R.id.item_brand_ac_cname, "");
    }
}
