/*
 * Shows air conditioner brands in a list and narrows it by a typed key through Android's
 * Filterable interface. The constructor keeps a reference to the full brand list as the source.
 * The filter builds a match list from that source off the UI thread. publishResults then swaps the
 * match list in as the adapter's displayed data, while the source list stays the same, so later
 * searches still scan every brand.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.Filter;
import android.widget.Filterable;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionBrandBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AcSearchAdapter extends BaseQuickAdapter<AirConditionBrandBean, BaseViewHolder> implements Filterable {
    /**
     * Full brand list that every search scans; the constructor replaces this empty list with the
     * list passed in.
     */
    private List<AirConditionBrandBean> msourData = new ArrayList<>();

    public AcSearchAdapter(@LayoutRes int layoutResId, @Nullable List<AirConditionBrandBean> data) {
        // The layout is always item_brand_ac; the layoutResId argument is not used.
        super(R.layout.item_brand_ac, data);
        msourData = data;

    }


    @Override
    protected void convert(BaseViewHolder helper, AirConditionBrandBean item) {

        // The view with the _name id shows getCname and the view with the _cname id shows
        // getEname.
        helper.setText(R.id.item_brand_ac_name, item.getCname());
        helper.setText(R.id.item_brand_ac_cname, item.getEname());
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String key = charSequence.toString().trim();
                List<AirConditionBrandBean> result;
                // An empty or all-whitespace key shows the whole source list again.
                if (key.isEmpty()) {
                    result = msourData;
                } else {
                    List<AirConditionBrandBean> lstfilter = new ArrayList<>();
                    for (AirConditionBrandBean dataBean : msourData) {
                        // Case-sensitive substring match on getCname only; for example, the key
                        // "格" keeps every brand whose getCname contains that character.
                        if (dataBean.getCname().contains(key)) {
                            lstfilter.add(dataBean);
                        }
                    }
                    result = lstfilter;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                setNewData((List<AirConditionBrandBean>) filterResults.values);
            }
        };
    }
}
