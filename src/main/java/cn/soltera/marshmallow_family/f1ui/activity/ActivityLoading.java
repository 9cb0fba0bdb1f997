/*
 * Waits up to 50 seconds for an MQTT message saying a device was added, while an arc progress bar
 * advances. initData reads the task id from the intent and starts a CountDownTimer whose ticks
 * drive the bar, and EventBus delivers MqttMessage events to onEventMqtt on the main thread. A
 * "deviceAdd" message stops the timer, fills the bar and, 1.5 seconds later, resets the task to
 * MainActivity. If the timer finishes first, a failure toast is shown and the same navigation
 * happens. Tapping the delete icon goes straight to MainActivity.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.ui.activity.MainActivity;
import cn.soltera.marshmallow_family.utils.WeActivity;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityLoading extends WeActivity {

    @BindView(R.id.activity_loading_del)
    ImageView mDel;
    @BindView(R.id.activity_loading_progress)
    ColorArcProgressBar mProgress;

    public boolean isAccess =false;
    private CountDownTimer mTimer;
    private Gson mGson;
    private String taskId;
    /**
     * Created with the activity on the main thread and used only for the delayed navigation after
     * success.
     */
    private final Handler mHandler = new Handler();


    @Override
    public int initView() {
        return R.layout.activity_loading;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        setStatusBarColor(Color.parseColor("#31b573"));
        mGson = new Gson();
        // The launching intent must carry extras with a taskId, because getExtras() is
        // dereferenced directly.
        taskId = getIntent().getExtras().getString("taskId");
        timerStart();
    }

    @OnClick(R.id.activity_loading_del)
    public void onViewClicked() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            timerStop();
        }
        mTimer = null;
        // The timer is cancelled and the pending success Runnable removed, so neither can start
        // MainActivity or call finish after this activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) throws IllegalStateException {
        LogUtils.d(message.toString());
        // Messages are ignored unless the payload is non-empty, initData has already run so mGson
        // is set, and a task id exists.
        if (!TextUtils.isEmpty(message.toString()) && mGson != null && !TextUtils.isEmpty(taskId)
                && !TextUtils.isEmpty(taskId)) {
            // The payload is parsed as SyncBaseBean JSON, and only the deviceAdd action counts as
            // success; any other action leaves the countdown running.
            if (new Gson().fromJson(message.toString(), SyncBaseBean.class).getAction().equals("deviceAdd")) {
                timerStop();
                isAccess = true;
                // The bar jumps to 50, the value the countdown's last ticks reach, so it shows as
                // complete.
                mProgress.setCurrentValues(50);
                ToastUtils.showShort(R.string.add_success);
                // Navigation waits 1.5 s so the toast and the full bar show first.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // NEW_TASK together with CLEAR_TASK discards the current task, so
                        // MainActivity becomes its only activity and Back cannot return here.
                        Intent intent = new Intent(ActivityLoading.this, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                }, 1500);
            }
        }
    }

    public void timerStart() {
        if (mTimer != null) {
            return;
        }
        // The countdown runs for 50 seconds and ticks once per second.
        mTimer = new CountDownTimer(50 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time is turned into elapsed seconds. With 45,300 ms left, integer
                // division gives 45 and the bar shows 6; with 1,200 ms left it shows 50.
                mProgress.setCurrentValues(51 - millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // This runs only when no deviceAdd message cancelled the timer. The failure text
                // appears on the bar and in a toast, then the task is reset to MainActivity.
                ToastUtils.showShort(R.string.add_fail);
                mProgress.setUnit(getString(R.string.add_fail));
                Intent intent = new Intent(ActivityLoading.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    /**
     * This only cancels the timer and leaves mTimer set, so a later timerStart returns without
     * starting a new countdown.
     */
    public void timerStop() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
