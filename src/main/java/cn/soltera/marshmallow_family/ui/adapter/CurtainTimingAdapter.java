package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.CurtainTimeListBean;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Curtain timers: time, repeat days, the curtain and what it does, and an on/off switch. Enable
 * "1" is on and "0" off. A flip is written into the row and reported through
 * OnSwitchChangeListener, which writes it back if the server refuses.
 */
public class CurtainTimingAdapter extends BaseQuickAdapter<CurtainTimeListBean.CtainTimerListBean, BaseViewHolder> {

    private OnSwitchChangeListener mListener;

    public CurtainTimingAdapter(@LayoutRes int layoutResId, @Nullable List<CurtainTimeListBean.CtainTimerListBean> data, OnSwitchChangeListener listener) {
        // layoutResId is ignored; every row inflates item_timing.
        super(R.layout.item_timing, data);
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CurtainTimeListBean.CtainTimerListBean item) {
        helper.setText(R.id.item_timing_time, item.getCtainTimerTime());
        helper.setText(R.id.item_timing_repeat, StringUtil.factoryAirConditionTime(item.getCtainTimerType(), item.getCtainTimerDate()));

        // Action "0" opens, "1" closes and "3" opens to a percent, as the timer detail screen has it.
        String action = "";
        if (item.getCtainTimerConfig() != null) {
            String type = item.getCtainTimerConfig().getAction();
            String perc = item.getCtainTimerConfig().getPerc();
            if ("0".equals(type)) {
                action = mContext.getString(R.string.app_curtain_timing_operation_open);
            } else if ("1".equals(type)) {
                action = mContext.getString(R.string.app_curtain_timing_operation_close);
            } else if ("3".equals(type) && !TextUtils.isEmpty(perc)) {
                action = mContext.getString(R.string.app_curtain_open_percent, Integer.parseInt(perc));
            }
        }
        String name = item.getCtainRemark() == null ? "" : item.getCtainRemark();
        helper.setText(R.id.item_timing_action, TextUtils.isEmpty(action) ? name : name + " " + action);

        Switch aSwitch = helper.getView(R.id.item_timing_switch);
        // The old listener goes first, so setting the state of a recycled row reports nothing.
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked("1".equals(item.getCtainTimerEnable()));
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String enable = isChecked ? "1" : "0";
                item.setCtainTimerEnable(enable);
                if (mListener != null) {
                    // The position is read at the flip, so it follows inserts and removals.
                    mListener.onSwitchChange(item.getCtainTimerId(), enable, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Told about each flip of a row's switch: the timer id, the new enable value and the row.
     */
    public interface OnSwitchChangeListener {
        void onSwitchChange(String ctainTimerId, String ctainTimerEnable, int position);
    }
}
