/*
 * A "More" screen for a remote-controlled device, offering to rematch or reset its remote.
 * initData reads the extras and picks the dialog options by deviceType. It labels the match row by
 * whether "remoteId" is "0". On the match row, a remote with id "0" is reset at the server through
 * resetRemote; otherwise showDialog offers to pick a brand or go back to AirConditionActivity. The
 * reset row opens RemoteResetActivity with controlId, sn and airOrControl.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AirConditionMoreActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_air_condition_more_tv_re)
    TextView mTvRe;
    @BindView(R.id.activity_air_condition_more_rl_reset)
    RelativeLayout mRlButtonReset;
    @BindView(R.id.activity_air_condition_more_match)
    RelativeLayout mMoreMatch;


    private Bundle mBundle;
    private String sensorid;
    private String sensoridentify;
    private String wifi;
    private String mRemoteId;
    /**
     * getInt yields 0 when the extra is absent, so only an explicit 1 selects the
     * Rematch_carrier_List options.
     */
    private int deviceType;
    /**
     * Items for showDialog; only the first two positions lead anywhere.
     */
    private String[] strings;
    private String name;
    private String controlId;
    private String airOrControl;

    @Override
    public int initView() {
        return R.layout.activity_air_condition_more;
    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        if (title != null) title.setText(getString(R.string.More));
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            mRemoteId = mBundle.getString("remoteId");
            wifi = mBundle.getString("wifi", "");
            deviceType = mBundle.getInt("deviceType");
            name = mBundle.getString("name");
            controlId = mBundle.getString("controlId");
            airOrControl = mBundle.getString("airOrControl");
        }
        if (deviceType == 1) {
            strings = getResources().getStringArray(R.array.Rematch_carrier_List);
        } else {
            strings = getResources().getStringArray(R.array.change_remote_or_brand);
        }

        // The label depends on the same "0" test that onViewClicked uses, so the row's text
        // matches what a click does.
        if ("0".equals(mRemoteId)) {
            mTvRe.setText(getString(R.string.app_remote_reset_remote));
        } else {
            // Appends the remote's name from the "name" extra to the match prompt.
            mTvRe.setText(getString(R.string.air_condition_remote_match) + name);
        }
    }

    @Override
    public void changeToolbarColor() {

    }


    @OnClick({R.id.img_back, R.id.activity_air_condition_more_match, R.id.activity_air_condition_more_rl_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_air_condition_more_match:
                // A remote with no library remote ("0") is a custom one, and this row resets it.
                if ("0".equals(mRemoteId)) {
                    // Sends controlId, not mRemoteId, because mRemoteId is "0" on this path.
                    resetRemote(controlId);
                } else {
                    showDialog();
                }
                break;
            case R.id.activity_air_condition_more_rl_reset:
                // Resetting goes to RemoteResetActivity, which gets the device serial as "sn".
                Bundle bundle = new Bundle();
                bundle.putString("controlId", controlId);
                bundle.putString("sn",sensoridentify);
                bundle.putString("airOrControl",airOrControl);
                startActivity(bundle, RemoteResetActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Lists strings; position 0 opens BrandACActivity with the sensor ids, and position 1 opens
     * AirConditionActivity.
     */
    private void showDialog() {

        new MaterialDialog.Builder(this)
                .items(strings)
                .itemsColorRes(R.color.tv_31b573)
                .itemsGravity(GravityEnum.CENTER)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Positions other than 0 and 1 fall through and do nothing.
                        if (position == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("sn", sensoridentify);
                            bundle.putString("sensorid", sensorid);
                            bundle.putString("wifi", wifi);
                            bundle.putInt("deviceType", deviceType);
                            bundle.putString("airOrControl", airOrControl);
                            startActivity(bundle, BrandACActivity.class);
                        } else if (position == 1) {
                            Bundle bundle = new Bundle();
                            // Only changeRemote "0" and wifi are passed here; the sensor ids are
                            // not sent to AirConditionActivity.
                            bundle.putString("changeRemote", "0");
                            bundle.putString("wifi", wifi);
                            startActivity(bundle, AirConditionActivity.class);
                        }

                    }
                })
                .show();
    }

    private void resetRemote(String remoteId) {
        // The request is made on an I/O thread and its result comes back on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle, so finish or a toast
        // is not run for a finished screen.
        mUserService
                .resetRemoteCustomCode(remoteId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Code 200 means the reset succeeded and the screen closes; any other code
                        // shows the server's result_desc and stays open.
                        if (baseJson.getResult_code() == 200) {
                            finish();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
}
