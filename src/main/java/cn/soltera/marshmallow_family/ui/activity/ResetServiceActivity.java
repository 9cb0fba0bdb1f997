/*
 * Shows the gateway-access introduction and lets the user continue only after a confirmation
 * checkbox, location permission and GPS. Checking the box enables the Next button. Tapping Next
 * requests fine-location permission through PermissionUtil with an RxPermissions instance. If
 * permission is granted, checkGPSisOpen decides between opening ConnectGatewayWifiActivity and
 * showGoOpenGPS, which offers the system location settings. If permission is refused, the user
 * stays on this screen with no message.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.utils.PermissionUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 介绍网关接入
 */
public class ResetServiceActivity extends BaseActivity {

    @BindView(R.id.activity_scenelog_back)
    TextView mScenelogBack;
    @BindView(R.id.activity_add_gateway_next)
    Button mNext;
    @BindView(R.id.item_choice_service_share_check)
    CheckBox mCheck;

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        setStatusBarColor(Color.parseColor("#31b573"));
        // Next is enabled exactly while the box is checked; its state before the first change
        // comes from the layout.
        mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mNext.setEnabled(true);
                } else {
                    mNext.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.activity_scenelog_back, R.id.activity_add_gateway_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_scenelog_back:
                finish();
                break;
            case R.id.activity_add_gateway_next:
                //开启定位权限
                PermissionUtil.getFineLocationState(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        // GPS is checked again on every tap, so a user who turns GPS on in
                        // settings and taps Next again goes on to the Wi-Fi step.
                        if (checkGPSisOpen()) {
                            startActivity(ConnectGatewayWifiActivity.class);
                        } else {
                            showGoOpenGPS();
                        }
                    }

                    @Override
                    public void onRequestPermissionFail() {

                    }
                }, new RxPermissions(ResetServiceActivity.this));
                break;

        }
    }

    /**
     * 检测GPS是否打开
     */
    private boolean checkGPSisOpen() {
        // Only the GPS provider is queried, so network-based location being on still counts as off
        // here.
        LocationManager locationManager
                = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return gps;
    }

    /**
     * 提示用户去打开GPS
     */

    private void showGoOpenGPS() {

        // The negative button only closes the dialog; the positive button opens the location
        // settings.
        new MaterialDialog.Builder(this).title(R.string.Tips).content(R.string.gpsNotifyMsg).
                negativeColorRes(R.color.tv_31b573).positiveColorRes(R.color.tv_31b573).negativeText(R.string.Cancel).positiveText(R.string.setting).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // This class does not act on the result of the settings screen; after
                        // returning, the user taps Next again, which repeats the permission and
                        // GPS checks.
                        startActivityForResult(intent, 0);
                    }
                }).show();

    }

    @Override
    public int initView() {
        return R.layout.activity_reset_service;
    }
}
