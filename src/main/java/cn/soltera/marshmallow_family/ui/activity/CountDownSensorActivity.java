/*
 * Runs the add-sub-device screen: it reads the gateway values from the intent, starts a 120-second
 * CountDownTimer that draws elapsed seconds on the arc, and sends addSensor. Polling is gated by
 * isSearching, which only a 200 reply to addSensor sets, so onTick calls checkSensorAdd on every
 * third elapsed second only after the gateway has accepted. The first poll reporting a positive
 * sensor count sets isSuccess, cancels the timer and, 1.5 s later through mHandler, restarts
 * MainActivity in a cleared task. If the timer runs out, the arc shows failure and the reload
 * button runs startSearch again.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.CountDownSensorBean;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

import com.blankj.utilcode.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 添加子设备倒计时: opens the gateway's pairing window for one kind of sensor (addSensor), then asks
 * every few seconds how many have joined (chieckSensorAdd) until one has or the time is up.
 */
public class CountDownSensorActivity extends SmartActivity {

    /** Seconds the gateway searches; the layout's arcMaxValues is the same. */
    private static final int SEARCH_SECONDS = 120;
    /** Seconds between two polls. */
    private static final int POLL_SECONDS = 3;

    @BindView(R.id.activity_count_sensor_del)
    ImageView mSensorDel;
    /**
     * Arc showing elapsed seconds from 0 to SEARCH_SECONDS; its unit text doubles as the status
     * label (searching, failed, success).
     */
    @BindView(R.id.activity_count_sensor_del_progress)
    ColorArcProgressBar mCircleProgress;
    @BindView(R.id.activity_count_sensor_tips)
    TextView mTips;
    @BindView(R.id.activity_count_sensor_reload)
    TextView mReload;

    /**
     * Gateway values from the launching intent's extras, null when no extras were sent; all three
     * go unchanged into addSensor and checkSensorAdd.
     */
    private String gwid;
    private String gwfunc;
    private String gwsn;
    /**
     * Timer of the current search; startSearch assigns a new one each run, and checkSensorAdd and
     * onDestroy cancel it.
     */
    private CountDownTimer mTimer;
    /** Polling starts once the gateway has taken addSensor. */
    private boolean isSearching = false;
    /**
     * Set by the first positive poll so replies from polls already in flight do not cancel, toast
     * and navigate a second time; startSearch does not reset it.
     */
    private boolean isSuccess = false;
    /**
     * Carries the delayed jump to MainActivity; onDestroy clears it so the Runnable cannot fire
     * after the screen is gone.
     */
    private final Handler mHandler = new Handler();

    @Override
    public int initView() {
        return R.layout.activity_count_down_sensor;
    }

    @Override
    public void initData() {
        // Reads the three gateway values, then begins the first search at once.
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            gwid = bundle.getString("gwid");
            gwfunc = bundle.getString("gwfunc");
            gwsn = bundle.getString("gwsn");
        }
        startSearch();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks and the pending navigation before the base teardown, so no poll or
        // startActivity runs against a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts the countdown and asks the gateway to search.
     */
    private void startSearch() {
        // Cleared first so the new timer's ticks send no poll until this run's addSensor reply
        // says 200, which also holds on reload.
        isSearching = false;
        // Hidden while a search runs; onFinish shows it again.
        mReload.setVisibility(View.INVISIBLE);
        mCircleProgress.setUnit(getString(R.string.count_down_sensor_searching));
        mCircleProgress.setCurrentValues(0);
        mTimer = new CountDownTimer(SEARCH_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time to whole seconds: 117400 ms left
                // gives 117, so elapsed is 120 - 117 = 3.
                long elapsed = SEARCH_SECONDS - millisUntilFinished / 1000;
                mCircleProgress.setCurrentValues(elapsed);
                // With elapsed 3, 3 % 3 == 0 and a poll is sent; at 4 and 5 nothing is sent.
                if (isSearching && elapsed % POLL_SECONDS == 0) {
                    checkSensorAdd();
                }
            }

            @Override
            public void onFinish() {
                // Reached only when no successful poll cancelled the timer; fills the arc and
                // offers reload.
                mCircleProgress.setCurrentValues(SEARCH_SECONDS);
                mCircleProgress.setUnit(getString(R.string.add_fail));
                mReload.setVisibility(View.VISIBLE);
            }
        }.start();
        // Sent after the timer starts, so the countdown also covers the wait for the gateway's
        // reply.
        addSensor();
    }

    /**
     * 网关进入添加模式
     */
    public void addSensor() {
        // The request runs on the io scheduler, the reply is handled on the main thread, and
        // bindToLifecycle ties the subscription to this activity.
        mUserService.addSensor(gwid, gwfunc, "", gwsn)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseStatus>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        // Only code 200 turns polling on; on any other code the message is toasted
                        // and the timer runs on until onFinish offers reload.
                        if (baseStatus.getResult_code() == 200) {
                            isSearching = true;
                        } else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 查询子设备是否已加入: a count above zero means the new sensor is on the gateway.
     */
    public void checkSensorAdd() {
        mUserService.chieckSensorAdd(gwid, gwfunc, "", gwsn)
                .subscribeOn(Schedulers.io())
                .compose(this.<CountDownSensorBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CountDownSensorBean>() {
                    @Override
                    public void onNext(CountDownSensorBean bean) {
                        // The isSuccess check lets only the first positive reply act; a non-200
                        // code or a zero count is ignored and polling goes on.
                        if (bean.getResult_code() == 200 && bean.getData().getSensorCount() > 0 && !isSuccess) {
                            isSuccess = true;
                            // Cancelling stops further onTick polls and keeps onFinish from
                            // showing the failure state.
                            mTimer.cancel();
                            mCircleProgress.setCurrentValues(SEARCH_SECONDS);
                            mCircleProgress.setUnit(getString(R.string.add_success));
                            ToastUtils.showShort(R.string.add_success);
                            // A short pause keeps the full arc visible before the device list.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // NEW_TASK with CLEAR_TASK removes every activity in the task,
                                    // so MainActivity becomes its only screen.
                                    Intent intent = new Intent(CountDownSensorActivity.this, MainActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1500);
                        }
                    }
                });
    }

    @OnClick({R.id.activity_count_sensor_del, R.id.activity_count_sensor_reload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_count_sensor_del:
                // Closing leaves for MainActivity; onDestroy then stops the timer and any pending
                // callback.
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.activity_count_sensor_reload:
                // Reload starts a fresh timer and a fresh addSensor request.
                startSearch();
                break;
        }
    }
}
