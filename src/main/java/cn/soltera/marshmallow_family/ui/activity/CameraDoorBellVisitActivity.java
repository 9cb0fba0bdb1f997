/*
 * Shows an incoming doorbell call screen for one camera: initData reads the camera's details from
 * the launching intent, shows its name and optional snapshot, starts a 15-second countdown and
 * loads a looping ring tone. The tone's stream id is shared across the lifecycle: it is stopped in
 * onStop, replayed in onStart once a stream exists, and the pool is released in onDestroy along
 * with the countdown subscription. Tapping look forwards the camera details to CameraHomeActivity
 * and closes this screen; tapping refuse or letting the countdown reach zero just closes it.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class CameraDoorBellVisitActivity extends SmartActivity {

    @BindView(R.id.app_activity_camera_door_bell_visit_tv_name)
    TextView mTvName;
    @BindView(R.id.app_activity_camera_door_bell_visit_tv_ring)
    TextView mTvRing;
    @BindView(R.id.app_activity_camera_door_bell_visit_chronometer)
    Chronometer mChronometer;
    @BindView(R.id.app_activity_camera_door_bell_tv_refuse)
    TextView mTvRefuse;
    @BindView(R.id.app_activity_camera_door_bell_tv_look)
    TextView mTvLook;
    @BindView(R.id.app_activity_camera_door_bell_visit_thumbnail)
    SimpleDraweeView mImage;

    private Bundle mBundle;

    private String cameraSn;
    private String cameraAccount;
    private String cameraPassword;
    private String cameraName;
    private String imageUrl;
    private String deviceType;

    private SoundPool mSoundPool;
    private int mSoundID;
    /**
     * Holds the id returned by play; it stays 0 until the load listener first plays the tone,
     * which onStart relies on.
     */
    private int mStreamID;
    /**
     * Set in onSubscribe so onDestroy can cancel the countdown if the screen closes before the
     * countdown finishes.
     */
    private Disposable mDisposable;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_camera_door_bell_visit;
    }

    @Override
    public void initData() {
        super.initData();
        setStatusBarColor(Color.parseColor("#212121"));
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            cameraSn = mBundle.getString("cameraSn");
            cameraAccount = mBundle.getString("cameraAccount");
            cameraPassword = mBundle.getString("cameraPassword");
            // Falls back to the app's generic doorbell name when the launching bundle carries no
            // camera name.
            cameraName = mBundle.getString("cameraName", getString(R.string.app_camera_door_bell));
            imageUrl = mBundle.getString("url");
            deviceType = mBundle.getString("deviceType");
        }
        mTvName.setText(cameraName);
        // The snapshot is optional; with no url the image view is left untouched.
        if (!TextUtils.isEmpty(imageUrl)) {
            mImage.setImageURI(imageUrl);
        }
        countDownTime();
        initSoundPool();
    }

    private void initSoundPool() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Both branches cap the pool at one simultaneous stream.
            mSoundPool = new SoundPool.Builder().setMaxStreams(1).build();
        } else {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
        // Loading is asynchronous; playback starts only in the completion listener below, not
        // here.
        mSoundID = mSoundPool.load(this, R.raw.wxalarm, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Loop -1 repeats the tone until stop is called in onStop (onStart plays it again)
                // or on a button tap, or until release in onDestroy.
                mStreamID = mSoundPool.play(mSoundID, 0.5f, 0.5f, 1, -1, 1f);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While mStreamID is still 0 the load listener has not played yet, so only a return after
        // onStop restarts the loop here, and the new id replaces the stopped one.
        if (mStreamID != 0) {
            mStreamID = mSoundPool.play(mSoundID, 0.5f, 0.5f, 1, -1, 1f);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSoundPool.stop(mStreamID);
    }

    private void countDownTime() {
        // Emits 0 at once and then once a second; take(16) keeps the values 0 to 15 and the map
        // turns them into 15 down to 0, so the display reads 15 first and 0 about fifteen seconds
        // later, after which onComplete closes the screen.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(16)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        return 15 - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        // observeOn delivers ticks on the main thread, so the view is touched on
                        // the UI thread; the null check skips a tick once the bound field has been
                        // cleared.
                        if (mChronometer != null) {
                            mChronometer.setText(DateUtil.formatMS(aLong + ""));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // With no answer after the last tick the screen closes, and onStop then
                        // stops the ring.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDisposable.dispose();
        mSoundPool.release();
        mSoundPool = null;
    }

    @OnClick({R.id.app_activity_camera_door_bell_tv_look, R.id.app_activity_camera_door_bell_tv_refuse})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.app_activity_camera_door_bell_tv_look:
                //查看猫眼
                mSoundPool.stop(mStreamID);
                // Forwards every camera detail this screen read except the snapshot url, under the
                // same keys.
                Bundle bundle = new Bundle();
                bundle.putString("cameraSn", cameraSn);
                bundle.putString("cameraAccount", cameraAccount);
                bundle.putString("cameraPassword", cameraPassword);
                bundle.putString("cameraName", cameraName);
                bundle.putString("deviceType",deviceType);
                startActivity(bundle,CameraHomeActivity.class);
                // Closing after the launch keeps the visit screen from remaining in the back stack
                // under the live view.
                finish();
                break;
            case R.id.app_activity_camera_door_bell_tv_refuse:
                //拒绝
                mSoundPool.stop(mStreamID);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
