/*
 * Walks the user through putting a camera or doorbell into setup mode before Wi-Fi setup. initData
 * reads model, deviceType and deviceName from the extras, picks the doorbell or camera title,
 * picture and tips, and ties the Next button's enabled state to the confirmation checkbox. The
 * Next click passes three gates in order: Wi-Fi on, fine-location permission granted, then the GPS
 * provider enabled. Only when all three hold does it forward model and deviceType to
 * AddConnWifiActivity.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.DeviceUtils;
import cn.soltera.marshmallow_family.utils.PermissionUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 摄像头/门铃添加引导: how to put the camera or doorbell into setup mode; Next (once the box is
 * ticked) opens AddConnWifiActivity with the model and deviceType it came with.
 */
public class AddCameraGuideActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_add_camera_guide_tv_sensor_type)
    TextView mType;
    @BindView(R.id.activity_add_camera_guide_tv_tips)
    TextView mTvTips;
    @BindView(R.id.activity_add_camera_guide_tv_tips1)
    TextView mTvTips1;
    @BindView(R.id.activity_add_sensor_guide_sensor_image)
    ImageView mImage;
    @BindView(R.id.activity_add_camera_guide_cb_sure)
    CheckBox mCbSure;
    @BindView(R.id.activity_add_camera_guide_bt_next)
    Button mGuideBtNext;
    @BindView(R.id.activity_add_camera_guide_iv_doorbell)
    ImageView mIvDoorGuide;

    /**
     * Stay null when the screen is opened without extras, and are forwarded as they stand.
     */
    private String model;
    private String deviceType;

    @Override
    public int initView() {
        return R.layout.activity_add_camera_guide;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Without extras the device-name label keeps whatever text the layout gives it.
        if (bundle != null) {
            model = bundle.getString("model");
            deviceType = bundle.getString("deviceType");
            mType.setText(bundle.getString("deviceName"));
        }
        // Doorbells have their own picture and steps; cameras of both kinds share the others.
        if (DeviceUtils.isDoorbell(deviceType) || DeviceUtils.isDoorBellLow(deviceType)) {
            title.setText(R.string.app_camera_add_doorbell);
            mImage.setVisibility(View.GONE);
            mIvDoorGuide.setVisibility(View.VISIBLE);
            mTvTips.setText(R.string.activity_add_camera_guide_doorbell_tips);
            mTvTips1.setText(R.string.activity_add_camera_guide_doorbell_tips1);
        } else {
            // The default camera picture in mImage is left as the layout has it; only the title
            // changes between drum and other cameras.
            title.setText(DeviceUtils.isDrumCamera(deviceType) ? R.string.app_camera_add_drum : R.string.app_camera_add);
            mTvTips.setText(R.string.activity_add_camera_guide_tips);
            mTvTips1.setText(R.string.activity_add_camera_guide_tips1);
        }
        // Each change of the box sets Next to match, so unticking it disables Next again.
        mCbSure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mGuideBtNext.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void changeToolbarColor() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Reading the Wi-Fi name on the next screen needs the GPS provider on.
     */
    private boolean checkGPSisOpen() {
        // Only the GPS provider is checked, so network-only location counts as off here.
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void showGoOpenGPS() {
        // Nothing re-checks GPS on return from settings; the user has to tap Next again.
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
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .show();
    }

    @OnClick({R.id.img_back, R.id.activity_add_camera_guide_bt_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_add_camera_guide_bt_next:
                // When Wi-Fi is off, this turns it on and stops, so a second tap on Next is needed
                // once Wi-Fi is up.
                if (!NetworkUtils.getWifiEnabled()) {
                    NetworkUtils.setWifiEnabled(true);
                    return;
                }
                // If permission is refused, onRequestPermissionFail does nothing and the user
                // stays on this screen.
                PermissionUtil.getFineLocationState(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // GPS is checked only after the permission is granted, inside the
                        // callback.
                        if (checkGPSisOpen()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("model", model);
                            bundle.putString("deviceType", deviceType);
                            startActivity(bundle, AddConnWifiActivity.class);
                        } else {
                            showGoOpenGPS();
                        }
                    }

                    @Override
                    public void onRequestPermissionFail() {
                    }
                }, new RxPermissions(this));
                break;
        }
    }
}
