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
 * Action rows of a recommended scene: the action name and, for scene actions (type "0") and device
 * actions (type "1"), which open a dialog, a label telling whether a choice was made. Types "2"
 * and "3" open nothing and show no label.
 */
public class RecommendExecuteAdapter extends BaseQuickAdapter<SmartSceneCommonBean.CommonListBean.ActionListBean, BaseViewHolder> {

    public RecommendExecuteAdapter(@LayoutRes int layoutResId, @Nullable List<SmartSceneCommonBean.CommonListBean.ActionListBean> data) {
        // layoutResId is ignored; every row inflates item_recommend.
        super(R.layout.item_recommend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartSceneCommonBean.CommonListBean.ActionListBean item) {
        helper.setText(R.id.item_recommend_name, item.getSmartActionName());

        TextView view = helper.getView(R.id.item_recommend_please_choice);
        if (!"0".equals(item.getSmartActionType()) && !"1".equals(item.getSmartActionType())) {
            view.setVisibility(View.GONE);
            return;
        }
        // Set visible again because a recycled view may have been hidden above.
        view.setVisibility(View.VISIBLE);
        // Status "0" means no device: grey text in parentheses with no arrow.
        if ("0".equals(item.getSmartActionStatus())) {
            view.setCompoundDrawables(null, null, null, null);
            view.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            view.setText("(" + mContext.getString(R.string.no_equipment) + ")");
            return;
        }
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.right);
        // setCompoundDrawables draws nothing without bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        view.setCompoundDrawables(null, null, drawable, null);
        if (item.isChoice()) {
            view.setTextColor(mContext.getResources().getColor(R.color.bg_666666));
            view.setText(R.string.app_chosen);
        } else {
            view.setTextColor(mContext.getResources().getColor(R.color.tv_999999));
            view.setText(R.string.please_choice);
        }
    }
}
