/*
 * First step of adding a gateway: the next button is enabled only while the confirmation checkbox
 * is ticked. Pressing next requests fine location permission, then, on success, checks that the
 * GPS provider is on before opening ConnectGatewayWifiActivity. If GPS is off, a dialog offers to
 * open the system location settings. The back view finishes the screen, and the underlined "other"
 * link opens ResetServiceActivity.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
 * 设备连接
 */
public class AddGatewayActivity extends BaseActivity {

    @BindView(R.id.activity_add_gateway_back)
    TextView mAddGatewayBack;
    @BindView(R.id.activity_add_gateway_other)
    TextView mAddGatewayOther;
    @BindView(R.id.activity_add_gateway_next)
    Button mAddGatewayNext;
    @BindView(R.id.activity_add_gateway_check)
    CheckBox mAddGatewayCheck;


    @Override
    public int initView() {
        return R.layout.activity_add_gateway;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        setStatusBarColor(Color.parseColor("#31b573"));
        // The listener fires only on changes, so the button's enabled state before the first tap
        // comes from the layout; afterwards it always matches the checkbox.
        mAddGatewayCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mAddGatewayNext.setEnabled(true);
                } else {
                    mAddGatewayNext.setEnabled(false);
                }
            }
        });
        // setFlags replaces every existing paint flag with underline alone, which is why
        // anti-aliasing is switched back on in the next line.
        mAddGatewayOther.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mAddGatewayOther.getPaint().setAntiAlias(true);
    }


    @OnClick({R.id.activity_add_gateway_back, R.id.activity_add_gateway_next, R.id.activity_add_gateway_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_add_gateway_back:
                finish();
                break;
            case R.id.activity_add_gateway_next:
                //申请权限
                PermissionUtil.getFineLocationState(new PermissionUtil.RequestPermission() {
                    @Override
                    public void onRequestPermissionSuccess() {
                        //判断GPS是否打开
                        if (checkGPSisOpen()) {
                            //已开启
                            startActivity(ConnectGatewayWifiActivity.class);
                        } else {
                            //未开启,提示开启
                            showGoOpenGPS();
                        }
                    }

                    // On denial nothing happens: no message is shown and the user stays on this
                    // screen.
                    @Override
                    public void onRequestPermissionFail() {

                    }
                }, new RxPermissions(this));
                break;
            case R.id.activity_add_gateway_other:
                startActivity(ResetServiceActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 监测GPS是否打开
     */
    private boolean checkGPSisOpen() {
        boolean isOpen;
        // Only the GPS provider is checked, so location enabled through network positioning alone
        // still counts as closed here.
        LocationManager locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return isOpen;
    }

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
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // Opens the system location settings with request code 0.
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }
}
