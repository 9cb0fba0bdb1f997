/*
 * Lets the user pick what a curtain timer does: open (action "0"), close ("1"), or close to a
 * percentage ("3") chosen on a seek bar. initData reads the action and percent from the intent
 * extras, defaulting each to "0", and setUiData then shows the marker for the current choice. Both
 * values are kept as strings in fields shared by the seek-bar listener and the click handler.
 * Confirming posts them in a Map on the default EventBus and closes the screen; back closes it
 * without posting.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CurtainTimeOperationActivity extends SmartActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.app_activity_curtain_time_operation_rl_open)
    RelativeLayout mRlOpen;
    @BindView(R.id.app_activity_curtain_time_operation_rl_close)
    RelativeLayout mRlClose;
    @BindView(R.id.app_activity_curtain_time_operation_rl_degree_closure)
    RelativeLayout mRlDegreeClosure;
    @BindView(R.id.app_activity_curtain_time_operation_seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.app_activity_curtain_time_operation_tv_open)
    TextView mTvOpen;
    @BindView(R.id.app_activity_curtain_time_operation_tv_close)
    TextView mTvClose;
    @BindView(R.id.app_activity_curtain_time_operation_tv_degree_closure)
    TextView mTvDegreeClosure;
    @BindView(R.id.app_activity_curtain_time_operation_ll)
    LinearLayout mOperationLl;
    private Bundle mBundle;
    /**
     * "0" means open and "1" means close. Any other value shows the percentage mode in setUiData,
     * and choosing that mode here stores "3".
     */
    private String ctainTimerAction;
    /**
     * Held as a decimal string and parsed with Integer.parseInt each time it is shown, so it must
     * stay numeric or the parse throws NumberFormatException.
     */
    private String ctainTimerPercent;

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        setToobar();
        if (mBundle != null) {
            ctainTimerAction = mBundle.getString("ctainTimerAction");
            ctainTimerPercent = mBundle.getString("ctainTimerPercent");
        }

        // With these defaults, missing extras give open mode at 0%, and the later parseInt calls
        // never see a null or empty string.
        if (TextUtils.isEmpty(ctainTimerAction)) {
            ctainTimerAction = "0";
        }
        if (TextUtils.isEmpty(ctainTimerPercent)) {
            ctainTimerPercent = "0";
        }

        setUiData();
        // Installed after setUiData, so the setProgress call made there does not reach this
        // listener.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic setProgress alike, because fromUser is
                // ignored. For example, dragging to 35 stores "35" and relabels the row with 35,
                // and the all-open button stores "100".
                ctainTimerPercent = "" + progress;
                mTvDegreeClosure.setText(getResources().getString(R.string.app_curtain_timing_operation_percent, Integer.parseInt(ctainTimerPercent)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Hides every marker first, then shows exactly one. For example, action "2" with percent "40"
     * falls to the last branch, which shows the percentage row with the bar at 40. After
     * initData's defaults, the emptiness check there always passes.
     */
    private void setUiData() {
        recoveryState();
        if ("0".equals(ctainTimerAction)) {
            mTvOpen.setVisibility(View.VISIBLE);
        } else if ("1".equals(ctainTimerAction)) {
            mTvClose.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(ctainTimerPercent)) {
                mTvDegreeClosure.setVisibility(View.VISIBLE);
                mOperationLl.setVisibility(View.VISIBLE);
                mSeekBar.setProgress(Integer.parseInt(ctainTimerPercent));
                mTvDegreeClosure.setText(getResources().getString(R.string.app_curtain_timing_operation_percent, Integer.parseInt(ctainTimerPercent)));
            }
        }

    }

    /**
     * 恢复状态
     */
    public void recoveryState() {
        // Hides all three markers and the seek-bar row, so that the caller can then show just one
        // of them.
        mTvClose.setVisibility(View.GONE);
        mTvDegreeClosure.setVisibility(View.GONE);
        mTvOpen.setVisibility(View.GONE);
        mOperationLl.setVisibility(View.GONE);
    }

    @Override
    public void changeToolbarColor() {

    }

    /**
     * toolbar设置数据
     */
    private void setToobar() {
        // Turns the toolbar's edit slot into a confirm button; its click reaches onViewClicked
        // through img_edit.
        title.setText(getString(R.string.app_curtain_timing_detail_operation));
        imgEdit.setText(getString(R.string.makesure));
        imgEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {


    }

    @Override
    public int initView() {
        return R.layout.app_activity_curtain_time_operation;
    }

    @OnClick({R.id.app_activity_curtain_time_operation_rl_open, R.id.app_activity_curtain_time_operation_rl_close,
            R.id.app_activity_curtain_time_operation_rl_degree_closure, R.id.app_activity_curtain_time_operation_tv_all_close,
            R.id.app_activity_curtain_time_operation_tv_all_open, R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        // Clicking a row changes the action. The all-close and all-open buttons only move the bar
        // to 0 or 100 and leave the action as it is; the percent changes through the seek-bar
        // listener.
        switch (view.getId()) {
            case R.id.app_activity_curtain_time_operation_rl_open:
                recoveryState();
                mTvOpen.setVisibility(View.VISIBLE);
                ctainTimerAction = "0";
                break;
            case R.id.app_activity_curtain_time_operation_rl_close:
                recoveryState();
                mTvClose.setVisibility(View.VISIBLE);
                ctainTimerAction = "1";
                break;
            case R.id.app_activity_curtain_time_operation_rl_degree_closure:
                recoveryState();
                mTvDegreeClosure.setVisibility(View.VISIBLE);
                mOperationLl.setVisibility(View.VISIBLE);
                // Puts the bar back at the last stored percent when the user returns to percentage
                // mode.
                mSeekBar.setProgress(Integer.parseInt(ctainTimerPercent));
                mTvDegreeClosure.setText(getResources().getString(R.string.app_curtain_timing_operation_percent, Integer.parseInt(ctainTimerPercent)));
                ctainTimerAction = "3";
                break;
            case R.id.app_activity_curtain_time_operation_tv_all_close:
                mSeekBar.setProgress(0);
                break;
            case R.id.app_activity_curtain_time_operation_tv_all_open:
                mSeekBar.setProgress(100);
                break;
            case R.id.img_back:
                // Leaves without posting, so any changes made on this screen are discarded.
                finish();
                break;
            case R.id.img_edit:
                // The keys match the extras that initData reads, so the receiver gets the same
                // names this screen was started with. Subscribers pick the event up by its Map
                // type.
                Map<String, String> map = new HashMap<>();
                map.put("ctainTimerAction", ctainTimerAction);
                map.put("ctainTimerPercent", ctainTimerPercent);
                EventBus.getDefault().post(map);
                finish();
                break;

        }
    }

}
