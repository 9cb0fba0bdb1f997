/*
 * Runs the card or fingerprint authorization step for a lock key, sending an add-key request and
 * showing a countdown until the server answers or time runs out. Parameters arrive as a Bundle
 * (intent extras, else saved state), initData copies them into fields, and methodData picks card
 * or fingerprint from type, sends the matching request and restarts the timer. Each outcome either
 * opens SDResultShow with a resultstyle code ("0" success, "1" failure, "2" timeout) or shows a
 * toast and finishes. EventBus events can re-run methodData or close the screen, so the timer is
 * cancelled before a new one starts and again in onDestroy.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.messageEvent.SmartAddKeyEvent;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.security.PrivateKey;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @description：钥匙授权过程
 */
public class SDKeyAuthCountDownActivity extends SmartActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.activity_key_auth_count_down_time)
    TextView mTime;
    @BindView(R.id.activity_key_auth_count_down_tips)
    TextView mTips;
    @BindView(R.id.activity_key_auth_count_down_image)
    ImageView imageView;

    //传递过来的参数
    public String slockuserid;//智锁关联userid
    public String sensoridentify;//感应uid
    public String sensorid;//感应id
    public String mRemarksString;//备注名称
    public String endTime;//结束时间
    public String startTime;//开始时间
    public Map<String, String> timeMap;//时间戳
    public boolean slockalarm;//胁迫报警
    /**
     * Holds the parameter set; intent extras replace any saved state, and the whole Bundle is
     * written back in onSaveInstanceState so a re-created activity reads the same values.
     */
    public Bundle mBundle;
    public String type;//类型 1是卡 、2是指纹
    public String gwSn;
    /**
     * Passed to both requests and to SensorUtil.isTheSeondDoor, which decides the picture and, for
     * fingerprints, the countdown length.
     */
    private String model;
    //倒计时
    public CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state is kept before super.onCreate, so initData can fall back to it when the
        // intent carries no extras.
        mBundle = savedInstanceState;
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData() {
        super.initData();
        // Extras take priority; if there are none, mBundle keeps the saved state from onCreate, or
        // stays null and every field stays at its default.
        if (this.getIntent().getExtras() != null) {
            mBundle = this.getIntent().getExtras();
        }
        if (mBundle != null) {
            slockuserid = mBundle.getString("slockuserid");
            sensoridentify = mBundle.getString("sensoridentify");
            sensorid = mBundle.getString("sensorid");
            mRemarksString = mBundle.getString("remarks");
            endTime = mBundle.getString("endtime");
            startTime = mBundle.getString("starttime");
            slockalarm = mBundle.getBoolean("slockalarm");
            type = mBundle.getString("type");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }
        //请求接口
        methodData();
    }


    @Subscribe
    public void onEventAddKeyStatue(SmartAddKeyEvent event) {
        // Any status other than "1" is ignored.
        if (event == null) {
            return;
        }
        // Status "1" sends the request again and restarts the countdown from full length.
        if ("1".equals(event.getAddKyeStatue())) {
            methodData();
        }
    }

    /**
     * A Boolean true posted on the bus closes this screen; this handler runs on the main thread
     * whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFinish(Boolean finishThis) {
        if (finishThis) {
            this.finish();
        }
    }

    /**
     * With no thread mode given this runs on the posting thread; only "addkeysuccess" and
     * "refresh" have an effect, and other strings are ignored.
     */
    @Subscribe
    public void onEventNewData(String data) {
        if ("addkeysuccess".equals(data)) {
            this.finish();
        } else if ("refresh".equals(data)) {
            methodData();
        }
    }




    @Override
    public void changeToolbarColor() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView() {
        return R.layout.activity_key_auth_count_down;
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copying the parameters into outState lets initData rebuild the screen after the process
        // is killed.
        if (mBundle != null) {
            outState.putAll(mBundle);
        }
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a running timer from calling onFinish and opening the result
        // screen after this activity is gone.
        stopTimer();
    }

    /**
     * 设置标题名称
     */
    public void setTitle(String mString) {
        this.title.setText(mString);
    }


    /**
     * For type "1" or "2" this sets the title, tips and picture and sends the request; for any
     * other type only the timer starts. The request is skipped unless slockuserid, sensoridentify
     * and sensorid are all non-empty, and slockuserid must then parse as an int.
     */
    public void methodData() {
        if ("1".equals(type)) {
            setTitle(getString(R.string.Chip_card_authorization));
            mTips.setText(R.string.Chip_card_authorization_tips);
            if(SensorUtil.isTheSeondDoor(model)) {
                imageView.setImageResource(R.mipmap.second_smart_auth_card);
            }else {
                imageView.setImageResource(R.mipmap.smart_auth_card);
            }
            //请求接口
            timeMap = new HashMap<>();//时间戳
            // Only endTime is checked, and both times are sent only when it is present; with no
            // end time the card request gets an empty map.
            if (!TextUtils.isEmpty(endTime)) {
                try {
                    // Milliseconds become whole seconds by integer division, e.g. 1500000000123
                    // becomes "1500000000". If parsing fails, the map may hold only slockstarttime
                    // or nothing, and the request still goes out with it.
                    timeMap.put("slockstarttime", DateUtil.stringTwolong(startTime) / 1000 + "");
                    timeMap.put("slockendtime", DateUtil.stringTwolong(endTime) / 1000 + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(slockuserid) && !TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid))
                requestCard(slockalarm, Integer.parseInt(slockuserid), sensorid, mRemarksString, sensoridentify, timeMap, model);
        } else if ("2".equals(type)) {
            setTitle(getString(R.string.Fingerprint_authorization));
            mTips.setText(R.string.Fingerprint_authorization_tips);
            if(SensorUtil.isTheSeondDoor(model)) {
                imageView.setImageResource(R.mipmap.second_smart_auth_finger);
            }else {
                imageView.setImageResource(R.mipmap.smart_auth_finger);
            }
            if (!TextUtils.isEmpty(slockuserid) && !TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid))
                requestFinger(slockalarm, Integer.parseInt(slockuserid), sensorid, mRemarksString, sensoridentify, false, model);
        }
        // The timer starts even when no request was sent, so the screen still ends on the timeout
        // result.
        startTimer();
    }

    public void startTimer(){
        // Cancels any earlier timer first, so repeated methodData calls from refresh events never
        // leave two timers running.
        stopTimer();
        //第二代门锁的指纹授权倒计时60秒，其它30秒，显示统一为mm:ss
        int defineTime = 30000;
        // Sixty seconds only for a fingerprint on a lock for which isTheSeondDoor is true; every
        // other case gets thirty seconds.
        if (SensorUtil.isTheSeondDoor(model) && "2".equals(type)){
            defineTime = 60000;
        }
        mTimer = new CountDownTimer(defineTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The "00:" prefix plus mm:ss gives the hh:mm:ss form, e.g. 45000 ms shows
                // "00:00:45".
                if (!SDKeyAuthCountDownActivity.this.isFinishing())
                    mTime.setText("00:" + getStringTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Timer expiry is reported with resultstyle "2", the same code a 408 response
                // uses.
                mTime.setText("00:00:00");
                Bundle mBundle = new Bundle();
                mBundle.putString("style", type);
                mBundle.putString("resultstyle", "2");
                if (mTimer != null) {
                    mTimer.cancel();
                }
                startActivity(mBundle, SDResultShow.class);
            }
        }.start();
    }

    public String getStringTime(long millisecond) {
        // Formatting in UTC treats the millisecond count as a duration with no zone offset, so
        // 29000 gives "00:29" on any device.
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(millisecond);
        return sdf.format(date);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 添加指纹的请求
     */
    public void requestFinger(boolean slockalarm, int slockuserid, String sensorid, String remarks, String sensoridentify, boolean overwrite,String model) {
        //随机数及其私钥签名
        String random = RSAUtil.getRandom();
        // The private key string is read from the "gwData" SPUtils store under the gateway serial
        // gwSn; the fresh random value and RSAUtil's result over its bytes go with the request.
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        String messageResult = RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey);

        // The request runs on the io scheduler, is bound to the activity lifecycle, and its
        // callbacks come back on the main thread, where they change views and start activities.
        mUserService.smartAddKeyFinger(slockalarm, slockuserid, sensorid, remarks, sensoridentify, overwrite, random, messageResult,model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    // A transport or stream error counts as a failure (resultstyle "1") and stops
                    // the countdown before navigating.
                    @Override
                    public void onError(Throwable e) {
                        stopTimer();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("style", type);
                        mBundle.putString("resultstyle", "1");
                        startActivity(mBundle, SDResultShow.class);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        Bundle mBundle = new Bundle();
                        // Every branch below cancels the timer, so a late onFinish cannot open a
                        // second result screen after a server answer.
                        if (baseJson.getResult_code() == 200) {  //指纹成功
                            mBundle.putString("style", type);
                            mBundle.putString("resultstyle", "0");
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            startActivity(mBundle, SDResultShow.class);
                        } else if (baseJson.getResult_code() == 904) {//再次请求授权
                            needVerify();
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                        } else if (baseJson.getResult_code() == 408) { //指纹超时
                            mBundle.putString("style", type);
                            mBundle.putString("resultstyle", "2");
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            startActivity(mBundle, SDResultShow.class);
                        } else if (baseJson.getResult_code() == 206) {
                            ToastUtils.showShort(baseJson.getResult_desc());
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            SDKeyAuthCountDownActivity.this.finish();
                        } else if (baseJson.getResult_code() == 205) {
                            ToastUtils.showShort(baseJson.getResult_desc());
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            SDKeyAuthCountDownActivity.this.finish();
                        } else {
                            mBundle.putString("style", type);
                            mBundle.putString("resultstyle", "1");
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            startActivity(mBundle, SDResultShow.class);
                        }
                    }
                });

    }


    /**
     * Same flow and outcome codes as requestFinger, but it sends the timeMap validity window
     * instead of an overwrite flag.
     */
    public void requestCard(boolean slockalarm, int slockuserid, String sensorid, String remarks, String sensoridentify, Map<String, String> timeMap, String model) {
        String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        String messageResult = RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey);

        // The card request carries timeMap, which may be empty when no end time was given.
        mUserService.smartAddKeyCard(slockalarm, slockuserid, sensorid, remarks, sensoridentify, timeMap, random, messageResult, model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        stopTimer();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("style", type);
                        mBundle.putString("resultstyle", "1");
                        startActivity(mBundle, SDResultShow.class);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        Bundle mBundle = new Bundle();
                        if (baseJson.getResult_code() == 200) {  //卡片添加成功
                            mBundle.putString("style", type);   //上一级的样式
                            mBundle.putString("resultstyle", "0");
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            startActivity(mBundle, SDResultShow.class);
                        } else if (baseJson.getResult_code() == 904) {//再次请求授权
                            needVerify();
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                        } else if (baseJson.getResult_code() == 408) { //超时
                            mBundle.putString("style", type);
                            mBundle.putString("resultstyle", "2");
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            startActivity(mBundle, SDResultShow.class);
                        } else if (baseJson.getResult_code() == 206) { //钥匙数目达到上线
                            ToastUtils.showShort(baseJson.getResult_desc());
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            SDKeyAuthCountDownActivity.this.finish();
                        } else if (baseJson.getResult_code() == 205) {//昵称已经存在
                            ToastUtils.showShort(baseJson.getResult_desc());
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            SDKeyAuthCountDownActivity.this.finish();
                        } else {
                            mBundle.putString("style", type);
                            mBundle.putString("resultstyle", "1");
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            startActivity(mBundle, SDResultShow.class);
                        }
                    }
                });

    }
}
