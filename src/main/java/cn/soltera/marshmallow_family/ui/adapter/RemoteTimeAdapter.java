package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.RemoteTimeBean;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

/**
 * IR remote timers: time, repeat days, the remote and the button it presses, and an on/off
 * switch. Enable "1" is on and "0" off. A flip is written into the row and reported through
 * onCallBack, which writes it back if the server refuses.
 */
public class RemoteTimeAdapter extends BaseQuickAdapter<RemoteTimeBean.TimerListBean, BaseViewHolder> {

    private onCallBack mCallBack;

    public RemoteTimeAdapter(@LayoutRes int layoutResId, @Nullable List<RemoteTimeBean.TimerListBean> data, onCallBack callBack) {
        // layoutResId is ignored; every row inflates item_timing.
        super(R.layout.item_timing, data);
        mCallBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final RemoteTimeBean.TimerListBean item) {
        helper.setText(R.id.item_timing_time, item.getTimerTime());
        helper.setText(R.id.item_timing_repeat, StringUtil.factoryAirConditionTime(item.getTimerType(), item.getTimerDate()));

        // The config holds one kind of action, as the detail screen saves it: an air conditioner
        // state, an IR key (fname) or a learned button (customName).
        String action = "";
        Map<String, String> config = item.getTimerConfig();
        if (config != null) {
            if (config.containsKey("airTimerAction")) {
                action = AirConditionTimeAdapter.actionName(mContext, config.get("airTimerAction"), config.get("airTimerModel"));
            } else if (config.containsKey("fname")) {
                action = config.get("fname");
            } else if (config.containsKey("customName")) {
                action = config.get("customName");
            }
        }
        String name = item.getControlName() == null ? "" : item.getControlName();
        helper.setText(R.id.item_timing_action, TextUtils.isEmpty(action) ? name : name + " " + action);

        Switch aSwitch = helper.getView(R.id.item_timing_switch);
        // The old listener goes first, so setting the state of a recycled row reports nothing.
        aSwitch.setOnCheckedChangeListener(null);
        aSwitch.setChecked("1".equals(item.getTimerEnable()));
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String enable = isChecked ? "1" : "0";
                item.setTimerEnable(enable);
                if (mCallBack != null) {
                    // The position is read at the flip, so it follows inserts and removals.
                    mCallBack.onChangeSwitch(item.getTimerId(), enable, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Told about each flip of a row's switch: the timer id, the new enable value and the row.
     */
    public interface onCallBack {
        void onChangeSwitch(String id, String enable, int position);
    }
}
