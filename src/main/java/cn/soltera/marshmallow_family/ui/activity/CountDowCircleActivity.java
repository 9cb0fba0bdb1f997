package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.UdpAirConditionStepOneData;
import cn.soltera.marshmallow_family.bean.UdpAirConditionStepTwoData;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.ColorArcProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 配网倒计时: waits until a new device is in the user's account (authIsAddSuccess with its sn and
 * auth). Three ways in:
 * - gateway (ConnentWifiActivity: sn, auth): the gateway already has the Wi-Fi and announces itself;
 * - music panel (BGMusicQRScanActivity: sn, auth, isBGMusic): registered first (registerBgMusicSongList);
 * - Wi-Fi device (AddConnWifiActivity: func, ssid, password, bssid): EspTouch hands it the Wi-Fi,
 *   then a UDP frame tells it the server and the auth, and it answers with its id (the sn).
 */
public class CountDowCircleActivity extends SmartActivity {

    /** Seconds to wait; the layout's arcMaxValues is the same. */
    private static final int WAIT_SECONDS = 120;
    /** Seconds between two polls. */
    private static final int POLL_SECONDS = 3;
    /** UDP port the Wi-Fi device listens on once it has joined the network. */
    private static final int DEVICE_PORT = 8266;
    /** Frame types: app to device (server and auth), device to app (its id). */
    private static final int FRAME_SERVER_INFO = 1;
    private static final int FRAME_DEVICE_ID = 2;
    /** Sends of the server frame before the device is given up, one every 2 s. */
    private static final int UDP_TRIES = 15;

    private ColorArcProgressBar mProgress;
    private TextView mReload;

    private String sn;
    private String auth;
    private boolean isBGMusic;
    private String func;
    private String ssid;
    private String password;
    private String bssid;
    private String projectKey;

    private CountDownTimer mTimer;
    private EsptouchTask mEsptouchTask;
    /** Polling starts once the device has what it needs to reach the server. */
    private boolean isWaiting = false;
    private boolean isSuccess = false;
    private final Handler mHandler = new Handler();

    @Override
    public int initView() {
        return R.layout.activity_count_dow_circle;
    }

    @Override
    public void initData() {
        super.initData();
        mProgress = findViewById(R.id.activity_count_dow_circle_progress);
        mReload = findViewById(R.id.activity_count_dow_circle_reload);
        findViewById(R.id.activity_count_dow_circle_del).setOnClickListener(this);
        mReload.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sn = bundle.getString("sn");
            auth = bundle.getString("auth");
            isBGMusic = bundle.getBoolean("isBGMusic");
            func = bundle.getString("func");
            ssid = bundle.getString("ssid");
            password = bundle.getString("password");
            bssid = bundle.getString("bssid");
        }
        projectKey = SPUtils.getInstance("login").getString("projectKey");
        if (func != null) {
            // A Wi-Fi device gets its auth here, made like the gateway's in ConnentWifiActivity.
            auth = MD5Util.encrypt(SPUtils.getInstance("login").getString("userKey") + System.currentTimeMillis() / 10);
        }
        start();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = null;
        if (mEsptouchTask != null) {
            mEsptouchTask.interrupt();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_count_dow_circle_del:
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.activity_count_dow_circle_reload:
                start();
                break;
        }
    }

    /**
     * Starts the countdown and the step this kind of device needs first.
     */
    private void start() {
        isWaiting = false;
        mReload.setVisibility(View.INVISIBLE);
        mProgress.setUnit(getString(R.string.connecting));
        mProgress.setCurrentValues(0);
        mTimer = new CountDownTimer(WAIT_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long elapsed = WAIT_SECONDS - millisUntilFinished / 1000;
                mProgress.setCurrentValues(elapsed);
                if (isWaiting && elapsed % POLL_SECONDS == 0) {
                    checkAdded();
                }
            }

            @Override
            public void onFinish() {
                fail();
            }
        }.start();
        if (isBGMusic) {
            registerMusicPanel();
        } else if (func != null) {
            configWifiDevice();
        } else {
            isWaiting = true;
        }
    }

    private void fail() {
        mTimer.cancel();
        mProgress.setCurrentValues(WAIT_SECONDS);
        mProgress.setUnit(getString(R.string.add_fail));
        mReload.setVisibility(View.VISIBLE);
    }

    /**
     * 注册背景音乐面板
     */
    public void registerMusicPanel() {
        mUserService.registerBgMusicSongList(sn, auth)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            isWaiting = true;
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                            fail();
                        }
                    }
                });
    }

    /**
     * Wi-Fi设备配网: EspTouch, then the server frame; the device's id becomes the sn polled for.
     */
    public void configWifiDevice() {
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                mEsptouchTask = new EsptouchTask(ssid, bssid, password, getApplicationContext());
                IEsptouchResult result = mEsptouchTask.executeForResult();
                if (!result.isSuc()) {
                    throw new IOException("no device took the Wi-Fi");
                }
                return exchangeWithDevice(result.getInetAddress());
            }
        }).subscribeOn(Schedulers.io())
                .compose(this.<String>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<String>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShort(R.string.device_opt_set_wifi_info_error);
                        fail();
                    }

                    @Override
                    public void onNext(String deviceId) {
                        sn = deviceId;
                        isWaiting = true;
                    }
                });
    }

    /**
     * Sends the server frame until the device answers with its id frame.
     */
    private String exchangeWithDevice(InetAddress device) throws IOException {
        byte[] frame = serverFrame();
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(2000);
            DatagramPacket out = new DatagramPacket(frame, frame.length, device, DEVICE_PORT);
            byte[] buf = new byte[48];
            for (int i = 0; i < UDP_TRIES; i++) {
                socket.send(out);
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    socket.receive(in);
                    if (in.getLength() == buf.length) {
                        UdpAirConditionStepTwoData answer = new UdpAirConditionStepTwoData();
                        answer.setCommand(buf);
                        if (answer.getIntFrameType() == FRAME_DEVICE_ID) {
                            return answer.getStringDeviceId();
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // no answer yet: send again
                }
            }
        } finally {
            socket.close();
        }
        throw new IOException("the device did not answer");
    }

    /**
     * The server frame: type (4 bytes), projectKey (32), server address (64), auth (32), server
     * port (4), padding (12); text zero-filled, numbers big-endian.
     */
    private byte[] serverFrame() {
        SPUtils config = SPUtils.getInstance("config");
        UdpAirConditionStepOneData data = new UdpAirConditionStepOneData();
        data.setFrame_type(ByteBuffer.allocate(4).putInt(FRAME_SERVER_INFO).array());
        data.setProjectKey(text(projectKey, 32));
        data.setServer_name(text(config.getString("server_url"), 64));
        data.setAuth(text(auth, 32));
        data.setServer_port(ByteBuffer.allocate(4).putInt(Integer.parseInt(config.getString("server_port"))).array());
        data.setPadding(new byte[12]);
        return data.getByte();
    }

    private static byte[] text(String value, int length) {
        return Arrays.copyOf(value.getBytes(StandardCharsets.UTF_8), length);
    }

    /**
     * 查询设备是否已添加到账号
     */
    public void checkAdded() {
        mUserService.authIsAddSuccess(projectKey, auth, sn)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseStatus>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code() == 200 && !isSuccess) {
                            isSuccess = true;
                            mTimer.cancel();
                            mProgress.setCurrentValues(WAIT_SECONDS);
                            mProgress.setUnit(getString(R.string.add_success));
                            ToastUtils.showShort(R.string.add_success);
                            // A short pause keeps the full arc visible before the device list.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(CountDowCircleActivity.this, MainActivity.class)
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }, 1500);
                        }
                    }
                });
    }
}
