/*
 * Lets the user control one cloud gateway's light and sound from a single screen. The gateway's
 * details arrive through sticky EventBus events, and initData builds the color-picker page and
 * fills the light, color and volume fields from them. User actions send REST commands through
 * UserService. Each command that returns code 200 or fails with an error re-arms a five-second
 * runnable that toasts a failure; a matching MQTT message from the gateway cancels it. Unless that
 * message echoes the app's own color task, it also rewrites the shared light or sound fields and
 * redraws the picker. The fields gwid, gwsw, gwcolor, gwlight, vol and vol1 are the state these
 * handlers share.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.GateWayColor;
import cn.soltera.marshmallow_family.bean.GwDeviceBean;
import cn.soltera.marshmallow_family.bean.HomeBean;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.bean.SyncData;
import cn.soltera.marshmallow_family.bean.SyncDataVol;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.adapter.ControlGatewayAdapter;
import cn.soltera.marshmallow_family.ui.adapter.GateWayPagerAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.widget.ColorPickerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description :    控制网关页面
 */

public class ControlGateWayActivity extends BaseActivity {
    @BindView(R.id.activity_control_gateway_back)
    TextView mControlGatewayBack;
    @BindView(R.id.activity_control_gateway_title)
    TextView mControlGatewayTitle;
    @BindView(R.id.activity_control_gateway_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_control_gateway_indicator)
    CirclePageIndicator mIndicator;
    @BindView(R.id.activity_control_gateway_viewpager)
    ViewPager mPager;
    private LinearLayoutManager manager;
    private ControlGatewayAdapter mAdapter;
    private GateWayPagerAdapter mPagerAdapter;
    //直接跳转时传递过来的云网关信息
    private ChoiceServiceShareRoomData.Data data;
    //分享时传递过来的云网关信息
    private HomeBean.ShareUserGWList data1;
    private String gwSn;
    private LinearLayout mWarmOpenClose;
    /**
     * Pages shown by mPager; initData adds only the inflated color-picker view, so the pager has a
     * single page.
     */
    private List<View> mListView;
    private View pickerView;
    private ColorPickerView mColorPickerView;
    /**
     * Color strings the picker shows. They start as the colorall resource array and are replaced
     * by the server's color map values in getColorType. A numeric gwcolor is a 1-based index into
     * this array.
     */
    private String[] colors;
    private BottomDialog mBottomDialog;
    private TextView mGatewaybrightness;
    private TextView mGatewayVol;
    private TextView mGatewayRing;
    /**
     * Brightness as a string, parsed into the brightness dialog's seek bar, whose maximum is 10.
     */
    private String gwlight;
    /**
     * Light switch state compared against "on" and "off"; initLightSwitch treats anything other
     * than "off", including null, as on.
     */
    private String gwsw;
    /**
     * Current color, either a string containing '#' used directly, a key into colorData, or a
     * 1-based index into colors.
     */
    private String gwcolor;
    /**
     * Gateway id passed to every REST command; it is set only from data or data1.
     */
    private String gwid;
    private String volNoticeSw;
    private String volAlarmSw;
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    private MqttConfigBean mMqttConfigBean;
    private String startColor;
    /**
     * Server color map kept by getColorType; initColorPicker looks gwcolor up here by key when it
     * is present.
     */
    private Map<String, String> colorData;
    private String volNoticeType;
    private String volAlarmType;
    /**
     * Notice volume as a string. It defaults to "1" so the volume dialog can parse it before any
     * gateway data arrives.
     */
    private String vol = "1";
    /**
     * Alarm volume as a string, with the same "1" default as vol; the alarm dialog and its cancel
     * handler parse it.
     */
    private String vol1 = "1";
    /**
     * Created on the main thread, so the timeout runnable posted here runs on the UI thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Timeout that toasts a failure. Each command posts it five seconds ahead, and a matching MQTT
     * message removes it, so the toast only appears when the gateway does not report back in time.
     */
    private Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(R.string.operation_fail);
        }
    };
    /**
     * Task id returned by the last color command; MQTT messages carrying the same id are not
     * applied again.
     */
    private String taskId;

    @Override
    public boolean useEventBus() {
        // Needed for the sticky subscribers below to receive the gateway info that initData reads.
        return true;
    }

    @Override
    public int initView() {
        return R.layout.activity_control_gateway;
    }

    @Override
    public void initData() {
        // The service must exist before initSelfGateway, getColorType and any listener issues a
        // request.
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        manager = new LinearLayoutManager(this);
        mMqttConfigBean = new MqttConfigBean();
        connectMQTT();
        // The picker page is inflated by hand rather than bound, because it lives inside the
        // pager; the views found on it must exist before initSelfGateway and initShareGateway call
        // initLightSwitch.
        pickerView = getLayoutInflater().inflate(R.layout.view_picker_color, null, false);
        mColorPickerView = pickerView.findViewById(R.id.view_picker_color_picker);
        mGatewaybrightness = pickerView.findViewById(R.id.view_picker_color_brightness);
        mGatewayVol = pickerView.findViewById(R.id.view_picker_color_vol);
        mGatewayRing = pickerView.findViewById(R.id.view_picker_color_bell);
        colors = getResources().getStringArray(R.array.colorall);
        // Only one of the next two calls acts, depending on whether data or data1 was delivered.
        // initShareGateway sets gwcolor without drawing the picker, which is why initColorPicker
        // follows.
        initSelfGateway();
        initShareGateway();
        initColorPicker();
        // Runs last so that, once the server colors arrive, initColorPicker runs again with
        // colorData set.
        getColorType();

        mGatewaybrightness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogs(0);
            }
        });
        mGatewayVol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogs(1);
            }
        });
        mGatewayRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bell screen needs all four notice values; if any is still empty, the tap is
                // ignored.
                if (TextUtils.isEmpty(gwid)||TextUtils.isEmpty(volNoticeSw)||TextUtils.isEmpty(vol)
                        ||TextUtils.isEmpty(volNoticeType)){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                bundle.putString("gwid", gwid);
                bundle.putString("gwsw", volNoticeSw);
                bundle.putString("gwvol", vol);
                bundle.putString("volType", volNoticeType);
                // Request code 0 makes onActivityResult store the returned type as the notice
                // type.
                startActivityForResult(bundle,0, BellActivity.class);
            }
        });
        mListView = new ArrayList<>();
        mListView.add(pickerView);
        mPagerAdapter = new GateWayPagerAdapter(mListView);
        mPager.setAdapter(mPagerAdapter);

        mColorPickerView.setOnColorChangeListener(new ColorPickerView.OnColorChangeListener() {
            @Override
            public void onColorIndex(int colorIndex) {
                // The picker reports a 0-based index and the gateway uses 1-based colors; for
                // example, index 2 is sent as "3".
                setGwcolor(colorIndex + 1 + "");
            }

            @Override
            public void colorChange(int color) {

            }

            @Override
            public void onClick() {
                // Tapping the picker toggles the light: only an explicit "off" sends "on", and any
                // other state, including null, sends "off".
                if (gwsw != null && gwsw.equals("off")) {
                    setGwLight("on");
                } else {
                    setGwLight("off");
                }
            }
        });
        // The only page is index 0, so the status bar always takes the picker page's background
        // color here.
        if (mPager.getCurrentItem()==0){
            setStatusBarColor(Color.parseColor("#475163"));
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
             // Request code 0 carries the notice type back from the bell screen and code 1 the
             // alarm type; a null intent, such as after a plain back press, changes nothing.
             if (requestCode==0 && data != null){
                 volNoticeType = data.getStringExtra("volType");
             }else if (requestCode==1 && data != null){
                 volAlarmType= data.getStringExtra("volType");
             }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            // Drops the MQTT connection so gateway messages stop arriving once the screen is gone.
            MqttManager.getInstance().disConnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        if (mHandler!=null&&mRunnable!=null){
            // Removing a pending timeout here stops a failure toast from showing after the
            // activity is destroyed.
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    @OnClick(R.id.activity_control_gateway_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_control_gateway_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getGateWayData(ChoiceServiceShareRoomData.Data data) {
        // Sticky, so a gateway selected before this activity registered is still delivered;
        // initSelfGateway depends on it being set.
        this.data = data;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getGateWayData1(HomeBean.ShareUserGWList data1) {
        // Shared gateways arrive here; initShareGateway reads this field instead of data.
        this.data1 = data1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttMessage) {
        LogUtils.d(mqttMessage.toString());
        // The same payload is parsed twice, once for the light shape and once for the sound shape;
        // factoryMqttData decides which one applies.
        SyncData syncData = new Gson().fromJson(mqttMessage.toString(), SyncData.class);
        SyncDataVol syncVol = new Gson().fromJson(mqttMessage.toString(), SyncDataVol.class);
        // Only messages whose device identifier equals the open gateway's serial are handled; data
        // is checked before data1.
        if (data != null && data.getGwSn().equals(syncData.getDeviceIdentify())) {
            // A message whose task id equals the last color command's task id is the gateway
            // echoing that change, so it is not applied again.
            if (TextUtils.isEmpty(taskId) || !taskId.equals(syncData.gettID())) {
                factoryMqttData(syncData, syncVol);
            }
            // The timeout is cancelled even when the message was skipped, since any report from
            // the gateway counts as confirmation.
            mHandler.removeCallbacks(mRunnable);
        } else if (data1 != null && data1.getGwSn().equals(syncData.getDeviceIdentify())) {
            if (TextUtils.isEmpty(taskId) || !taskId.equals(syncData.gettID())) {
                factoryMqttData(syncData, syncVol);
            }
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public void factoryMqttData(SyncData syncData, SyncDataVol syncVol) {
        // A payload without a light value is treated as a sound update and fills all six volume
        // fields; otherwise the light, switch and color are replaced and the picker is redrawn.
        if (syncData.getRet().getLight() == null) {
            //表示警报声音更改
            vol = syncVol.getRet().getNotice().getVol();
            vol1 = syncVol.getRet().getAlarm().getVol();
            volAlarmType = syncVol.getRet().getAlarm().getType();
            volNoticeType = syncVol.getRet().getNotice().getType();
            volAlarmSw = syncVol.getRet().getAlarm().getSw();
            volNoticeSw = syncVol.getRet().getNotice().getSw();
            initAlarmSwitch();
        } else {
            gwlight = syncData.getRet().getLight();
            gwsw = syncData.getRet().getSw();
            gwcolor = syncData.getRet().getColor();
            initLightSwitch();
            initColorPicker();
        }
    }

    /**
     * 获取灯光颜色分布数据
     */
    public void getColorType() {
        // Loads the server's color map, which supplies both the key lookup in colorData and the
        // ordered colors array behind the 1-based index.
        Observable<GateWayColor> observable = mUserService.getGwColor();
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GateWayColor>() {

                    @Override
                    public void onNext(GateWayColor gateWayColor) {
                        if (gateWayColor.getResult_code() == 200) {
                            if (gateWayColor.getData().size() > 0) {
                                //得到颜色数据
                                colorData = gateWayColor.getData();
                                // The array follows the map's iteration order, so the meaning of
                                // each 1-based index depends on the order the parsed map returns.
                                colors = new String[gateWayColor.getData().size()];
                                int k = 0;
                                for (Map.Entry<String, String> entry : gateWayColor.getData().entrySet()) {
                                    colors[k] = entry.getValue();
                                    k++;
                                }
                                mColorPickerView.setColors(colors);
                                // Redraws with the new colors and, because colorData is now set,
                                // resolves gwcolor by key.
                                initColorPicker();
                            }
                        } else {
                            // A non-200 result leaves the resource colors in place and only shows
                            // the server's message.
                            ToastUtils.showShort(gateWayColor.getResult_desc());
                        }
                    }
                });
    }

    //主要用来处理控制灯光亮度，控制报警声音大小
    public void showDialogs(final int type) {
        // Type 0 adjusts brightness, type 1 the notice volume and type 2 the alarm volume; the
        // type selects the seek bar range, the starting value, the icons and the command sent on
        // release.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager());
        mBottomDialog.setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_control_gateway)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView mDialogControlGatewayImageLeft = v.findViewById(R.id.dialog_control_gateway_image_left);
                        ImageView mDialogControlGatewayImageRight = v.findViewById(R.id.dialog_control_gateway_image_right);
                        SeekBar mDialogControlGatewaySeekbar = v.findViewById(R.id.dialog_control_gateway_seekbar);
                        if (type == 0) {
                            // Brightness runs 0 to 10 and starts from gwlight when it is known.
                            mDialogControlGatewaySeekbar.setMax(10);
                            if (!TextUtils.isEmpty(gwlight)) {
                                mDialogControlGatewaySeekbar.setProgress(Integer.parseInt(gwlight));
                            }
                            mDialogControlGatewayImageLeft.setImageResource(R.mipmap.light_small);
                            mDialogControlGatewayImageRight.setImageResource(R.mipmap.light_big);
                        }
                        if (type == 1) {
                            // Volume runs 0 to 1000 and starts from vol, which is "1" until
                            // gateway data arrives.
                            mDialogControlGatewaySeekbar.setMax(1000);
                            mDialogControlGatewaySeekbar.setProgress(Integer.parseInt(vol));
                            mDialogControlGatewayImageLeft.setImageResource(R.mipmap.vol_small);
                            mDialogControlGatewayImageRight.setImageResource(R.mipmap.vol_big);
                        }
                        if (type == 2) {
                            mDialogControlGatewaySeekbar.setMax(1000);
                            mDialogControlGatewaySeekbar.setProgress(Integer.parseInt(vol1));
                            mDialogControlGatewayImageLeft.setImageResource(R.mipmap.vol_small);
                            mDialogControlGatewayImageRight.setImageResource(R.mipmap.vol_small);
                        }
                        // 松手后提交亮度或音量，最小值为1
                        mDialogControlGatewaySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // Values are sent only when the thumb is released, and 0 is raised
                                // to 1; dragging to 0 sends brightness "1" or volume 1.
                                if (type == 0) {
                                    if (seekBar.getProgress() == 0) {
                                        setGwbrightness("1");
                                    } else {
                                        setGwbrightness(seekBar.getProgress() + "");
                                    }
                                }
                                if (type == 1) {
                                    if (seekBar.getProgress() == 0) {
                                        // Empty switch and type strings are passed so that this
                                        // call changes the volume only.
                                        setGwNotice(gwid, "", 1, "");
                                    } else {
                                        setGwNotice(gwid, "", seekBar.getProgress(), "");
                                    }
                                }
                                if (type == 2) {
                                    if (seekBar.getProgress() == 0) {
                                        setGwAlarm(gwid, "", 1, "");
                                    } else {
                                        setGwAlarm(gwid, "", seekBar.getProgress(), "");
                                    }
                                }
                            }
                        });


                    }
                })
                .show();
        // Whichever slider was shown, closing the dialog sends an alarm command with switch
        // "testoff" and the stored alarm volume. It is skipped while the gateway id or alarm
        // volume is empty.
        mBottomDialog.setOncancelListenter(new BottomDialog.onCancel() {
            @Override
            public void onCancel() {
                if (TextUtils.isEmpty(gwid)||TextUtils.isEmpty(vol1)){
                    return;
                }
                setGwAlarm(gwid, "testoff", Integer.parseInt(vol1), "");
            }
        });
    }

    /**
     * 初始化颜色选择器
     */
    public void initColorPicker() {
        // With colorData, a '#' color is used as is and any other value is a map key, and the
        // thumb drawable is set as well. Without colorData, a numeric color indexes the colors
        // array from 1.
        if (!TextUtils.isEmpty(gwcolor) && colorData != null) {
            if (gwcolor.contains("#")) {
                startColor = gwcolor;
            } else {
                startColor = colorData.get(gwcolor);
            }
            initLightSwitch();
            mColorPickerView.setThumb(getResources().getDrawable(R.drawable.choicelight));
            mColorPickerView.setStartColor(startColor);
        } else if (!TextUtils.isEmpty(gwcolor)) {
            if (gwcolor.contains("#")) {
                startColor = gwcolor;
            } else {
                // Out-of-range indexes leave startColor unchanged. For example, with five colors,
                // "3" selects colors[2] and "7" keeps the previous color.
                if (Integer.parseInt(gwcolor) >= 1 && Integer.parseInt(gwcolor) <= colors.length) {
                    startColor = colors[Integer.parseInt(gwcolor) - 1];
                }
            }
            initLightSwitch();
            mColorPickerView.setStartColor(startColor);
        }

    }

    /**
     * 设置云网关的开关
     */
    public void setGwLight(String sw) {
        // Sends only the switch; empty color and brightness strings mean those values are not part
        // of this request.
        Observable<BaseJson> observable = mUserService.setGwLight(gwid, sw, "", "");
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        // A network error also arms the timeout, so the failure toast appears
                        // after five seconds unless an MQTT report arrives first.
                        mHandler.postDelayed(mRunnable,5000);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // A 200 result only means the request was accepted; the timeout still
                        // waits for the gateway's MQTT report.
                        if (baseJson.getResult_code()==200){
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable,5000);
                        }else {
                         ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });


    }

    /**
     * 设置云网关颜色
     */

    public void setGwcolor(String color) {
        // Sends only the color, as the 1-based index produced by the picker listener.
        Observable<BaseJson> observable = mUserService.setGwLight(gwid, "", color, "");
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable,5000);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code()==200){
                            if (baseJson.getData()!=null) {
                                Map<String, String> data = (Map<String, String>) baseJson.getData();
                                // The task id is stored so that onEventMqtt can recognise and skip
                                // the gateway's echo of this color change.
                                taskId = data.get("taskId");
                            }
                            // Picking a color turns the light on, so the picker is redrawn in the
                            // open state straight away.
                            gwsw="on";
                            if(gwsw.equals("on")){
                                mColorPickerView.setBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.light_open));
                                mColorPickerView.setText(getString(R.string.click_to_close));
                            }else {
                                mColorPickerView.setBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.light_close));
                                mColorPickerView.setText(getString(R.string.app_gateway_open));
                            }
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable,5000);
                        }else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 设置云网关亮度
     */
    public void setGwbrightness(String rgbvalue) {
        // Sends only the brightness string, which the dialog has already clamped to at least 1.
        Observable<BaseJson> observable = mUserService.setGwLight(gwid, "", "", rgbvalue);
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable,5000);
                    }
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code()==200){
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable,5000);
                        }else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 设置云网关警铃
     */
    public void setGwNotice(String gwid, String sw, int vol, String type) {

        // Unlike the light commands, this request is not bound to the activity lifecycle; its
        // callbacks still re-arm the timeout.
        Observable<BaseStatus> observable = mUserService.setGwNotice(gwid, sw, vol, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable,5000);
                    }
                    @Override
                    public void onNext(BaseStatus baseStatus) {
                        if (baseStatus.getResult_code()==200){
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable,5000);
                        }else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }
                    }
                });


    }

    /**
     * 设置云网关报警
     */
    public void setGwAlarm(String gwid, String sw, int vol, String type) {


        // Also used by the dialog's cancel handler with switch "testoff".
        Observable<BaseStatus> observable = mUserService.setGwAlarm(gwid, sw, vol, type);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.postDelayed(mRunnable,5000);
                    }

                    @Override
                    public void onNext(final BaseStatus baseStatus) {
                        if (baseStatus.getResult_code()==200){
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable,5000);
                        }else {
                            ToastUtils.showShort(baseStatus.getResult_desc());
                        }

                    }
                });
    }

    /**
     * 获取设备信息
     */
    public void initSelfGateway() {
        // Does nothing unless a gateway was delivered through getGateWayData; the request uses the
        // gateway serial.
        if (data != null) {
            String gwSn = data.getGwSn();
            Observable<GwDeviceBean> observable = mUserService.getGwDeviceData(gwSn);
            observable.subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<GwDeviceBean>() {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onNext(GwDeviceBean gwDeviceBean) {
                            // The title, light, color and volume fields come from the event data,
                            // while the response supplies only the sensor list.
                            mControlGatewayTitle.setText(data.getGwName());
                            gwid = data.getGwId();
                            gwlight = data.getGwRgb().get("light");
                            gwsw = data.getGwRgb().get("sw");
                            gwcolor = data.getGwRgb().get("color");
                            initLightSwitch();
                            initColorPicker();
                            // Volume fields are filled only when the event carried audio settings;
                            // otherwise vol and vol1 keep their "1" defaults.
                            if (data.getGwAudio() != null) {
                                vol = data.getGwAudio().getNotice().getVol();
                                vol1 = data.getGwAudio().getAlarm().getVol();
                                volAlarmType = data.getGwAudio().getAlarm().getType();
                                volNoticeType = data.getGwAudio().getNotice().getType();
                                volAlarmSw = data.getGwAudio().getAlarm().getSw();
                                volNoticeSw = data.getGwAudio().getNotice().getSw();
                                initAlarmSwitch();
                            }
                            // Copies each sensor into a new list that backs a fresh adapter on
                            // every successful response.
                            List<ChoiceServiceShareRoomData.Data> list = new ArrayList<>();
                            for (int i = 0; i < gwDeviceBean.getData().getSensorList().size(); i++) {
                                list.add(gwDeviceBean.getData().getSensorList().get(i));
                            }
                            mAdapter = new ControlGatewayAdapter(0, list);
                            mRecycler.setLayoutManager(manager);
                            mRecycler.setAdapter(mAdapter);
                        }
                    });
        }
    }

    /**
     * 获取设备信息---->>>(用注解去注册这个数据)
     */
    public void initShareGateway() {
        if (data1 != null) {
            mControlGatewayTitle.setText(data1.getGwName());
            gwid = data1.getGwId();
            Gson gson = new Gson();
            // For shared gateways, the light settings arrive as a JSON string that is parsed into
            // a map with the keys light, sw and color.
            Map<String,String> gwLight = gson.fromJson(data1.getGwRgb(), new TypeToken<Map<String,String>>(){}.getType());
            gwlight =gwLight.get("light");
            gwsw = gwLight.get("sw");
            gwcolor = gwLight.get("color");
            if (data1.getGwAudio()!=null) {
                // Audio settings are a nested JSON object whose "notice" and "alarm" maps each
                // hold vol, type and sw.
                Map<String,Map<String,String>> gwDio = gson.fromJson(data1.getGwAudio(), new TypeToken<Map<String,Map<String,String>>>(){}.getType());
                vol = gwDio.get("notice").get("vol");
                vol1 = gwDio.get("alarm").get("vol");
                volAlarmType = gwDio.get("alarm").get("type");
                volNoticeType = gwDio.get("notice").get("type");
                volAlarmSw = gwDio.get("alarm").get("sw");
                volNoticeSw = gwDio.get("notice").get("sw");
                initAlarmSwitch();
            }
        }
    }

    /**
     * 配置MQTT连接参数
     */
    public void connectMQTT() {
        // Connects only when both host and group id are non-empty; otherwise no MQTT connection is
        // opened here.
        if (mMqttConfigBean != null) {
            if (!TextUtils.isEmpty(mMqttConfigBean.getHost()) && !TextUtils.isEmpty(mMqttConfigBean.getGroupId())) {
                // The client id is the group id followed by the installation id for this app
                // install.
                MqttManager
                        .getInstance()
                        .creatConnect(mMqttConfigBean.getHost(),
                                mMqttConfigBean.getGroupId() + Installation.id(getApplicationContext()), getApplicationContext());

            }
        }

    }

    /**
     * 初始化灯光的开关
     */
    public void initLightSwitch(){
        // Any value other than "off", including "on" or no value, shows the open-light image.
        if ("off".equals(gwsw)) {
            mColorPickerView.setBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.light_close));
            mColorPickerView.setText(getString(R.string.app_gateway_open));
        } else {
            mColorPickerView.setBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.light_open));
            mColorPickerView.setText(getString(R.string.app_gateway_close));
        }
    }
    /**
     * 初始化报警的开关
     */
    public void initAlarmSwitch() {
        if (!TextUtils.isEmpty(volAlarmSw)){
            if (volAlarmSw.equals("off")){

            }
        }
    }
}
