/*
 * Shows a popup of curtain editing options anchored to a view and passes the user's actions to a
 * listener. A click on any option is reported by view id and closes the popup, while toggling the
 * manual-control checkbox is reported without closing it. The content view is inflated once, and
 * the popup window is created on the first showPopup call and reused afterwards.
 */
package cn.soltera.marshmallow_family.utils;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.FitPopupWindow;

import com.blankj.utilcode.util.ScreenUtils;

public class FitPopupUtil implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private View contentView;
    private FitPopupWindow mPopupWindow;
    private OnClickListener listener;
    private Activity context;
    private TextView mStyle;
    private TextView mDirection;
    private TextView mJourneySet;
    private CheckBox mAllowHand;

    public FitPopupUtil(Activity context) {
        this.context = context;
        // Inflating here means setIsChecked and setEnable work before the first showPopup, and
        // their state carries over between shows.
        contentView = LayoutInflater.from(context).inflate(R.layout.app_popup_cutain_more_edit, null);
        mStyle = (TextView) contentView.findViewById(R.id.app_popup_curtain_more_edit_tv_style);
        mDirection = (TextView) contentView.findViewById(R.id.app_popup_curtain_more_edit_tv_direction);
        mJourneySet = (TextView) contentView.findViewById(R.id.app_popup_curtain_more_edit_tv_journey_set);
        mAllowHand = (CheckBox) contentView.findViewById(R.id.app_popup_curtain_more_edit_cb_allow_hand);

        mStyle.setOnClickListener(this);
        mDirection.setOnClickListener(this);
        mJourneySet.setOnClickListener(this);
        mAllowHand.setOnCheckedChangeListener(this);

    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示
     */
    public View showPopup(View anchor) {
        if (mPopupWindow == null) {
            // The width, screen width minus the anchor's width, is fixed by the first anchor;
            // later calls with other anchors reuse the same window.
            mPopupWindow = new FitPopupWindow(context, ScreenUtils.getScreenWidth() - anchor.getWidth(), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setView(contentView, anchor);
        mPopupWindow.show();
        return contentView;
    }

    public void setIsChecked(boolean isChecked) {
        // A change in checked state fires onCheckedChanged, so the listener also hears about
        // changes made from code.
        mAllowHand.setChecked(isChecked);
    }

    /**
     * mStyle is not included, so the style option stays clickable while the others are disabled.
     */
    public void setEnable(boolean isEnable) {
        mJourneySet.setEnabled(isEnable);
        mAllowHand.setEnabled(isEnable);
        mDirection.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(v.getId());
        }
        mPopupWindow.dismiss();
    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            listener.onChecked(buttonView, isChecked);
        }
    }

    public interface OnClickListener {
        void onClick(@IdRes int id);

        void onChecked(CompoundButton buttonView, boolean isChecked);
    }

}
