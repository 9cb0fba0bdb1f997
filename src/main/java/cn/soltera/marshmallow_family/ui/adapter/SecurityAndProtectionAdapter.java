/*
 * Binds each security rule to a row with an on/off switch, a time label and a weekday label. The
 * time label depends on getSmartSafetyDefault. A value of "0" gives a range built by
 * StringUtil.antiValidTime from the start time, end time and name. A value of "1" gives the
 * one-click arming string, and anything else leaves the label blank. Toggling the switch calls
 * OnCallback with the new state and the row's current adapter position.
 */
package cn.soltera.marshmallow_family.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SafetyHomeBean;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SecurityAndProtectionAdapter extends BaseQuickAdapter<SafetyHomeBean.SafetyListBean, BaseViewHolder> {
    private OnCallback onCallback;

    public SecurityAndProtectionAdapter(@LayoutRes int layoutResId, @Nullable List<SafetyHomeBean.SafetyListBean> safetyList, OnCallback onCallback) {
        super(R.layout.item_security_and_protection, safetyList);
        this.onCallback = onCallback;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SafetyHomeBean.SafetyListBean bean) {

        Switch mSwitch = helper.getView(R.id.item_security_and_protection_switch);
        // Removed before setChecked below, so restoring a recycled row's state does not call
        // onCallback.
        mSwitch.setOnCheckedChangeListener(null);
        String validTime = "";
        if (!TextUtils.isEmpty(bean.getSmartSafetyDefault())) {
            if ("0".equals(bean.getSmartSafetyDefault())) {
                mSwitch.setEnabled(true);
                if (!TextUtils.isEmpty(bean.getSmartValidStime())) {
                    // An end time of "00:00" is written back into the bean as "24:00", so the list
                    // item itself changes and later binds of it see 24:00.
                    if (bean.getSmartValidEtime().equals("00:00")) {
                        bean.setSmartValidEtime("24:00");
                    }
                }
                validTime = StringUtil.antiValidTime(bean.getSmartValidStime(), bean.getSmartValidEtime(), bean.getSmartName());
            } else if ("1".equals(bean.getSmartSafetyDefault())) {
                validTime = mContext.getString(R.string.app_one_click_arming);
            }
        }
        // A value of "0" turns the switch off and "1" turns it on.
        if (!TextUtils.isEmpty(bean.getSmartEnable())) {
            if ("0".equals(bean.getSmartEnable())) {
                mSwitch.setChecked(false);
            } else if ("1".equals(bean.getSmartEnable())) {
                mSwitch.setChecked(true);
            }
        }

        // The position is read at click time rather than bind time, so it reflects moves made
        // since the row was bound.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onCallback != null)
                    onCallback.onClick(isChecked, helper.getAdapterPosition());
            }
        });

        helper.setText(R.id.item_security_and_protection_time_type, validTime);
        // The weekday text comes from StringUtil.fatoryAntiWeek, using the valid type and date
        // fields.
        helper.setText(R.id.item_security_and_protection_time, StringUtil.fatoryAntiWeek(bean.getSmartValidType(), bean.getSmartValidDate()));
    }

    public interface OnCallback {
        void onClick(boolean isChecked, int position);
    }
}
