package cn.soltera.marshmallow_family.ui.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AirConditionTimingBean;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Air conditioner timers: time, repeat days, what the timer does and an on/off switch. Enable
 * "1" is on and "0" off. A flip is written into the row and reported through onCallBack, which
 * writes it back if the server refuses.
 */
public class AirConditionTimeAdapter extends BaseQuickAdapter<AirConditionTimingBean.AirTimerListBean, BaseViewHolder> {

    private onCallBack mCallBack;

    public AirConditionTimeAdapter(@LayoutRes int layoutResId, @Nullable List<AirConditionTimingBean.AirTimerListBean> data, onCallBack callBack) {
        // layoutResId is ignored; every row inflates item_timing.
        super(R.layout.item_timing, data);
        mCallBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final AirConditionTimingBean.AirTimerListBean item) {
        helper.setText(R.id.item_timing_time, item.getAirTimerTime());
        helper.setText(R.id.item_timing_repeat, StringUtil.factoryAirConditionTime(item.getAirTimerType(), item.getAirTimerDate()));
        String action = actionName(mContext, item.getAirTimerAction(), item.getAirTimerModel());
        // The temperature only means something when the timer turns the unit on.
        if ("1".equals(item.getAirTimerAction()) && !TextUtils.isEmpty(item.getAirTimerTem())) {
            action = action + " " + item.getAirTimerTem() + "°";
        }
        helper.setText(R.id.item_timing_action, action);

        Switch aSwitch = helper.getView(R.id.item_timing_switch);
        // The old listener goes first, so setting the state of a recycled row reports nothing.
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked("1".equals(item.getAirTimerEnable()));
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String enable = isChecked ? "1" : "0";
                item.setAirTimerEnable(enable);
                if (mCallBack != null) {
                    // The position is read at the flip, so it follows inserts and removals.
                    mCallBack.onChangeSwitch(item.getAirTimerId(), enable, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Names an air conditioner action: action "0" turns it off; action "1" turns it on in a mode
     * (0 cool, 1 heat, 2 auto, 3 dehumidify, 4 fan). Anything else gives "".
     */
    static String actionName(Context context, String action, String model) {
        if ("0".equals(action)) {
            return context.getString(R.string.close_air_condition);
        }
        if (!"1".equals(action)) {
            return "";
        }
        if ("0".equals(model)) {
            return context.getString(R.string.open_refrigeration);
        } else if ("1".equals(model)) {
            return context.getString(R.string.open_heating);
        } else if ("3".equals(model)) {
            return context.getString(R.string.open_dehumidification);
        } else if ("4".equals(model)) {
            return context.getString(R.string.open_air);
        }
        return context.getString(R.string.turn_on_automatic);
    }

    /**
     * Told about each flip of a row's switch: the timer id, the new enable value and the row.
     */
    public interface onCallBack {
        void onChangeSwitch(String airTimerId, String airTimerEnable, int position);
    }
}
