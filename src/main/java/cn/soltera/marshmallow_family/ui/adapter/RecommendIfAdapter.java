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

/**
 * Trigger rows of a recommended scene: the event name and, for events that open a dialog, a label
 * telling whether a choice was made. Type "0" (manual) opens nothing and shows no label; type "1"
 * (timer) shows its time.
 */
public class RecommendIfAdapter extends BaseQuickAdapter<SmartSceneCommonBean.CommonListBean.EventListBean, BaseViewHolder> {

    public RecommendIfAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneCommonBean.CommonListBean.EventListBean> data) {
        // layoutResId is ignored; every row inflates item_recommend.
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneCommonBean.CommonListBean.EventListBean item) {
        helper.setText(R.id.item_recommend_name, item.getSmartEventName());

        TextView view = helper.getView(R.id.item_recommend_please_choice);
        if ("0".equals(item.getSmartEventType())) {
            view.setVisibility(View.GONE);
            return;
        }
        // Set visible again because a recycled view may have been hidden by type "0".
        view.setVisibility(View.VISIBLE);
        // Status "0" means no device: grey text in parentheses with no arrow.
        if ("0".equals(item.getSmartEventStatus())) {
            view.setCompoundDrawables(null, null, null, null);
            view.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            view.setText("(" + mContext.getString(R.string.no_equipment) + ")");
            return;
        }
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.right);
        // setCompoundDrawables draws nothing without bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        if ("1".equals(item.getSmartEventType())) {
            view.setTextColor(mContext.getResources().getColor(R.color.bg_666666));
            view.setText(item.getSmartEventTimerTime());
        } else if (item.isChoice()) {
            view.setTextColor(mContext.getResources().getColor(R.color.bg_666666));
            view.setText(R.string.app_chosen);
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            view.setText(R.string.please_choice);
        }
    }
}
