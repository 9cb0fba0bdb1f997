/*
 * Shows a setup guide for one sensor or device before pairing, then sends the user on to the next
 * pairing screen. initData copies the gateway and device strings from the launching Intent's
 * extras into fields. A chain of SensorUtil and DeviceUtils tests on gwfunc, and on deviceType for
 * the last test, then picks which tip text and picture to show. The agreement checkbox switches
 * the next button on and off. onViewClicked reads the same fields: Wi-Fi devices go through Wi-Fi,
 * location permission and GPS checks, background-music devices go to a QR scan after camera
 * permission, and everything else goes to a countdown screen with the gateway values.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

public class ActivityAddSensorGuide extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.activity_add_sensor_guide_sensor_type)
    TextView mSensorType;
    @BindView(R.id.activity_add_sensor_guide_tips)
    TextView mGuideTips;
    @BindView(R.id.activity_add_sensor_guide_sensor_image)
    ImageView mSensorImage;
    @BindView(R.id.item_choice_service_share_check)
    CheckBox mShareCheck;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.activity_add_sensor_guide_next)
    Button mGuideNext;
    @BindView(R.id.activity_add_sensor_guide_door_image)
    ImageView doorBackground;
    @BindView(R.id.activity_add_sensor_guide_tips1)
    TextView mGuideTips1;
    /**
     * Gateway and device values copied from the Intent extras in initData; they stay null if the
     * Activity was started without extras, and onViewClicked forwards them as they are.
     */
    private String gwid;
    private String gwfunc;
    private String model;
    private String wifi;
    private String gwSn;
    private String deviceName;
    private String deviceType;
    /**
     * Holds the launching extras; onViewClicked builds its own local Bundle of the same name and
     * does not use this field.
     */
    private Bundle bundle;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public int initView() {
        // Layout resource id handed to the SmartActivity base; each @BindView field above must
        // exist in this layout, because the binding requires every one of them.
        return R.layout.activity_add_sensor_guide;
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras returns null when the Intent carried none, so everything inside the null check
        // is skipped and the guide keeps the layout's default texts and images.
        bundle = getIntent().getExtras();
        title.setText(getResources().getString(R.string.add_sensor));
        if (bundle != null) {
            gwid = bundle.getString("gwid");
            gwfunc = bundle.getString("gwfunc");
            // model and wifi default to an empty string when the key is absent, so the equals
            // checks below and isWifiDevice always get a non-null value; the other keys may be
            // null.
            model = bundle.getString("model", "");
            wifi = bundle.getString("wifi", "");
            gwSn = bundle.getString("gwsn");
            deviceName = bundle.getString("deviceName");
            deviceType = bundle.getString("deviceType");
            mSensorType.setText(deviceName);
            //判断是那种传感器
            if (SensorUtil.isTemAndHumSensor(gwfunc)) {
                mGuideTips.setText(getResources().getString(R.string.add_tem_hub_tips));
                mSensorImage.setImageResource(R.drawable.wsdcgq);
            } else if (SensorUtil.isSwitch(gwfunc)) {
                mGuideTips.setText(getResources().getString(R.string.add_switch_tips));
                mSensorImage.setImageResource(R.drawable.kgbl);
            } else if (SensorUtil.isSwitchPartner(gwfunc)) {
                mGuideTips.setText(getResources().getString(R.string.add_wall_switch_tips));
                mSensorImage.setImageResource(R.drawable.kgbl);
            } else if (SensorUtil.isDoor(gwfunc)) {
                // Door guides hide the type label and set the large background image instead of
                // the tip and sensor picture; a model other than "1" or "2" leaves that image
                // unchanged.
                mSensorType.setVisibility(View.GONE);
                if ("1".equals(model)) {
                    doorBackground.setImageResource(R.drawable.add_door_guide);
                } else if ("2".equals(model)) {
                    doorBackground.setImageResource(R.drawable.add_door_guide_second);
                }
            } else if (SensorUtil.isWindowSensor(gwfunc)) {
                mGuideTips.setText(getString(R.string.add_window_sensor_tips));
                mSensorImage.setImageResource(R.drawable.mccgq);
            } else if (SensorUtil.isBodySensor(gwfunc)) {
                mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips));
                mSensorImage.setImageResource(R.drawable.rtcgq);
            } else if (SensorUtil.isAirConditon(gwfunc)) {
                // Both air-conditioner variants show the same picture; only the tip text depends
                // on whether the wifi flag marks a Wi-Fi device.
                if (SensorUtil.isWifiDevice(wifi)) {
                    //Wi-Fi 空调伴侣
                    mGuideTips.setText(getString(R.string.add_body_sensor_wifi_air_condition_tips));
                    mSensorImage.setImageResource(R.drawable.ktbl);
                } else {
                    //非Wi-Fi 空调伴侣
                    mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips));
                    mSensorImage.setImageResource(R.drawable.ktbl);
                }
            } else if (SensorUtil.isSmartSocket(gwfunc)) {
                if (SensorUtil.isWifiDevice(wifi)) {
                    //Wi-Fi 智能插座
                    mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips1));
                    mSensorImage.setImageResource(R.drawable.zlcz);
                } else {
                    // For a non-Wi-Fi socket only the models "move" and "entry" set a tip and
                    // picture; any other model, including the empty default, leaves the layout's
                    // defaults in place.
                    if ("move".equals(model)) {
                        mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips1));
                        mSensorImage.setImageResource(R.drawable.zlcz);
                    } else if ("entry".equals(model)) {
                        mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips1));
                        mSensorImage.setImageResource(R.drawable.app_smart_sock_guide);
                    }
                }
            } else if (SensorUtil.isCurtainSensor(gwfunc)) {
                //窗帘
                mSensorImage.setImageResource(R.drawable.add_curtain_guide);
                mGuideTips.setText(getString(R.string.add_body_sensor_curtain_tips));
                // Curtains are the only branch that also fills the second tip line.
                mGuideTips1.setText(getString(R.string.add_body_sensor_curtain_tips1));
            } else if (SensorUtil.isQuickButton(gwfunc)) {
                //快捷按键
                mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips));
                mSensorImage.setImageResource(R.drawable.add_quick_button_guide);
            } else if (SensorUtil.isRemote(gwfunc)) {
                //遥控器
                mGuideTips.setText(getString(R.string.add_body_sensor_zlcz_tips));
                mSensorImage.setImageResource(R.drawable.add_remote_guide);
            } else if (SensorUtil.isSmokeSensor(gwfunc)) {
                //烟雾传感器
                mGuideTips.setText(getString(R.string.add_smoke_sensor_tips));
                mSensorImage.setImageResource(R.drawable.tjsb_ywcgq_pic);
            } else if (SensorUtil.isMutiAlarmSensor(gwfunc)) {
                //报警传感器
                mGuideTips.setText(getString(R.string.add_muti_sensor_tips));
                mSensorImage.setImageResource(R.drawable.muti_icon_pic);
            } else if (DeviceUtils.isBgMusic(deviceType)) {
                mSensorType.setVisibility(View.GONE);
                doorBackground.setImageResource(R.drawable.add_bg_music_guide);
            }

        }
        // The next button's enabled state follows the checkbox: ticking enables it and unticking
        // disables it. The listener fires only on a change, so until the first change the state
        // comes from the layout.
        mShareCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mGuideNext.setEnabled(true);
                } else {
                    mGuideNext.setEnabled(false);
                }
            }
        });
    }

    /**
     * Returns true only while the GPS provider is enabled; other location providers such as
     * network location are not considered.
     */
    private boolean checkGPSisOpen() {
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        //判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    /**
     * Offers to open the system location-source settings when GPS is off; the Cancel button only
     * dismisses the dialog.
     */
    private void showGoOpenGPS() {
        new MaterialDialog.Builder(this)
                .title(R.string.Tips)
                .content(R.string.gpsNotifyMsg)
                .negativeColorRes(R.color.tv_31b573)
                .positiveColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.setting)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        /**
                         * 将用户引导到系统的GPS设置界面
                         */
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    @OnClick({R.id.img_back, R.id.activity_add_sensor_guide_next})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; the back view simply finishes this screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_add_sensor_guide_next:
                // This local Bundle shadows the field of the same name and carries only the values
                // that the chosen next screen needs.
                final Bundle bundle = new Bundle();
                // The Wi-Fi test runs before the background-music test, so a device whose wifi
                // flag marks it as Wi-Fi takes the Wi-Fi path even if deviceType is background
                // music.
                if (SensorUtil.isWifiDevice(wifi)) {
                    //WiFi设备配网
                    if (!NetworkUtils.getWifiEnabled()) {
                        NetworkUtils.setWifiEnabled(true);
                    } else {
                        // Wi-Fi pairing needs the fine location permission and GPS; only when both
                        // hold does it open AddConnWifiActivity, passing gwfunc under the key
                        // "func" rather than "gwfunc".
                        PermissionUtil.getFineLocationState(new PermissionUtil.RequestPermission() {
                            @Override
                            public void onRequestPermissionSuccess() {
                                if (checkGPSisOpen()) {
                                    bundle.putString("func", gwfunc);
                                    startActivity(bundle, AddConnWifiActivity.class);
                                } else {
                                    showGoOpenGPS();
                                }
                            }

                            @Override
                            public void onRequestPermissionFail() {

                            }
                        }, new RxPermissions(this));
                    }
                } else if (DeviceUtils.isBgMusic(deviceType)) {
                    // The QR scan needs the camera, so the scan screen opens only after the
                    // permission callback reports success; no extras are passed to it.
                    PermissionUtil.getCameraPermission(new PermissionUtil.RequestPermission() {
                        @Override
                        public void onRequestPermissionSuccess() {
                            startActivity(BGMusicQRScanActivity.class);
                        }

                        @Override
                        public void onRequestPermissionFail() {

                        }
                    }, new RxPermissions(this));
                } else {
                    // Non-Wi-Fi devices go to CountDownSensorActivity with gwid, gwfunc and gwsn;
                    // any of these may be null if the launching extras lacked them.
                    bundle.putString("gwid", gwid);
                    bundle.putString("gwfunc", gwfunc);
                    bundle.putString("gwsn", gwSn);
                    startActivity(bundle, CountDownSensorActivity.class);
                }
                break;
        }
    }
}
