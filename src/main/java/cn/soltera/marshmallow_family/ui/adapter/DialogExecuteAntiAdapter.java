package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Security modes to arm or disarm from a scene action: the scene dialog rows, with each mode's
 * valid time and repeat days under its name.
 */
public class DialogExecuteAntiAdapter extends DialogExecuteSceneAdapter {

    public DialogExecuteAntiAdapter(@LayoutRes int layoutResId, @Nullable List<DialogConditionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogConditionBean item) {
        super.convert(helper, item);

        // Default "0" is a timed mode and "1" one-click arming, as in CommonActionAntiAdapter. The
        // bean is not changed: the callers use its title in the action name.
        String validTime = "";
        if ("0".equals(item.getSmartValidSafetyDefault())) {
            String endTime = "00:00".equals(item.getSmartValidEtime()) ? "24:00" : item.getSmartValidEtime();
            validTime = StringUtil.antiValidTime(item.getSmartValidStime(), endTime, item.getSmartName());
        } else if ("1".equals(item.getSmartValidSafetyDefault())) {
            validTime = mContext.getString(R.string.app_one_click_arming);
        }
        if (!TextUtils.isEmpty(validTime)) {
            helper.setText(R.id.item_dialog_execute_title, validTime);
        }

        String repeat = StringUtil.fatoryAntiWeek(item.getSmartValidType(), item.getSmartValidDate());
        TextView subtitle = helper.getView(R.id.item_dialog_execute_subtitle);
        subtitle.setText(repeat);
        subtitle.setVisibility(TextUtils.isEmpty(repeat) ? View.GONE : View.VISIBLE);
    }
}
