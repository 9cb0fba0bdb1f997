/*
 * Shows each F1HomeBean as a row with its name, or its serial number when the name is empty, plus
 * an online or offline logo.
 */
package cn.soltera.marshmallow_family.f1ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.F1HomeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FOneHomeAdapter extends BaseQuickAdapter<F1HomeBean, BaseViewHolder> {
    public FOneHomeAdapter(@LayoutRes int layoutResId, @Nullable List<F1HomeBean> data) {
        super(R.layout.item_fone_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, F1HomeBean item) {
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to getSn.
        if (!TextUtils.isEmpty(item.getName())){
            helper.setText(R.id.item_fone_home_name, item.getName());
        }else {
            helper.setText(R.id.item_fone_home_name, item.getSn());
        }

        // Only the string "1" counts as online; null or any other value shows the offline icon.
        if (item.getOnline()!=null && item.getOnline().equals("1")){
            helper.setImageResource(R.id.item_fone_home_logo, R.mipmap.n1_logo);
        }else {
            helper.setImageResource(R.id.item_fone_home_logo, R.mipmap.n1_offonline);
        }
    }
}
