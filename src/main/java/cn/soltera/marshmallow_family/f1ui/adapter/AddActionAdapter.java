/*
 * Binds each HelperAddAction to a row with a PoE port label and a checkbox, and writes every
 * checkbox change back into that bean's check flag. getMacs later reads those flags to build the
 * comma-separated list of checked port numbers.
 */
package cn.soltera.marshmallow_family.f1ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.HelperAddAction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddActionAdapter extends BaseQuickAdapter<HelperAddAction, BaseViewHolder> {

    public AddActionAdapter(@LayoutRes int layoutResId, @Nullable List<HelperAddAction> data) {
        super(R.layout.item_f1add_action, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HelperAddAction item) {
        // Adapter position counts header rows, so the listener subtracts getHeaderLayoutCount to
        // reach the data index.
        final int pos = helper.getAdapterPosition();
        // Port numbers are zero-based and shown one-based: "0" becomes "PoE1". getPortNum must be
        // numeric.
        helper.setText(R.id.item_f1add_action_name, "PoE" + (Integer.parseInt(item.getPortNum())+1));
        CheckBox checkBox = helper.getView(R.id.item_f1add_action_check);
        // The listener is cleared first, so setting the recycled checkbox's state does not fire a
        // listener left from another item and overwrite that item's flag.
        checkBox.setOnCheckedChangeListener(null);
        helper.setChecked(R.id.item_f1add_action_check, item.isCheck());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getData().get(pos-getHeaderLayoutCount()).setCheck(true);
                } else {
                    getData().get(pos-getHeaderLayoutCount()).setCheck(false);
                }
            }
        });
    }

    /**
     * 获得所有选择值
     */
    public String getMacs() {
        // Returns null for a null or empty list. With items present but none checked, the result
        // is "".
        if (getData() != null && getData().size() > 0) {
            StringBuffer macs = new StringBuffer();
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isCheck()) {
                    macs.append(",").append(getData().get(i).getPortNum());
                }
            }
            // Each entry is prefixed with a comma, so the first comma is dropped: checking "0" and
            // "3" gives ",0,3", then "0,3".
            return macs.delete(0, 1).toString();
        } else {
            return null;
        }
    }
}
