/*
 * Fills the rows of a recommended-scene condition list. Each row has a name label and a second
 * label whose look depends on the event type and status. Types "0" and "1" hide the second label.
 * Other types show "no equipment" when their status is "0", and otherwise an arrow with either
 * "chosen" or "please choose", according to the item's choice flag.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ComfortIfAdapter extends BaseQuickAdapter<SmartSceneCommonBean.CommonListBean.EventListBean, BaseViewHolder> {
    public ComfortIfAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneCommonBean.CommonListBean.EventListBean> data) {
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneCommonBean.CommonListBean.EventListBean item) {
        // Func "3" shows the temperature and humidity label; other rows show their own event
        // name.
        if ("3".equals(item.getSmartEventFunc())) {
            helper.setText(R.id.item_recommend_name, R.string.app_temperature_and_humidity);
        } else {
            helper.setText(R.id.item_recommend_name, item.getSmartEventName());
        }

        // Only a first value. Every branch below either hides this label or replaces its text.
        helper.setText(R.id.item_recommend_please_choice, item.getSmartEventName());

        TextView view = helper.getView(R.id.item_recommend_please_choice);
        if ("0".equals(item.getSmartEventType())) {
            view.setVisibility(View.GONE);
        } else if ("1".equals(item.getSmartEventType())) {
            view.setVisibility(View.GONE);
        } else {
            if ("0".equals(item.getSmartEventStatus())) {
                // Views are recycled, so the arrow a previous row may have set has to be removed
                // here.
                view.setCompoundDrawables(null, null, null, null);
                view.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
                view.setText("("+mContext.getString( R.string.no_equipment)+")");
            } else {
                // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds
                // are set to its natural size first.
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.right);
                drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                view.setCompoundDrawables(null,null,drawable,null);
                // The choice flag picks the darker "chosen" text over the grey prompt.
                if (item.isChoice()) {
                    view.setTextColor(mContext.getResources().getColor(R.color.bg_666666));
                    view.setText(R.string.app_chosen);
                } else {
                    view.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
                    view.setText(R.string.please_choice);
                }
            }
            // Shown again here, because a recycled view may have been hidden by a type "0" or "1"
            // row.
            view.setVisibility(View.VISIBLE);
        }
    }

}
