/*
 * Shows a two-column grid of remote-control device types and sends the user either to pick a brand
 * or to name a custom remote. initData reads the wifi, sn, sensorId and airOrControl extras,
 * builds the fixed type list from getData and routes each tile tap by its type code. Code 5 goes
 * straight to jumpActivity, code 0 to the naming dialog, and every other code to showChoiceDialog,
 * which leads to one of those two. The naming dialog feeds saveRemoteId, which sends the new
 * remote to the server and opens AirConditionActivity with the returned control id. The four
 * extras are passed on to every activity this screen starts.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.RemoteControlId;
import cn.soltera.marshmallow_family.bean.RemoteTypeBean;
import cn.soltera.marshmallow_family.ui.adapter.RemoteTypeAdapter;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 选择远程设备类型
 */
public class RemoteTypeActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_remote_type_recycle)
    RecyclerView mRecycle;
    @BindView(R.id.imageView)
    ImageView mIvCancel;
    @BindView(R.id.relativelayout)
    RelativeLayout mRlTip;
    /**
     * Extras of the launching intent; if the activity was started without extras, the four string
     * fields below stay null and are passed on as null extras.
     */
    private Bundle mBundle;
    private RemoteTypeAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Read from the "sensorId" extra; it is passed on under the lowercase key "sensorid" and is
     * also used to build the request map in the naming dialog.
     */
    private String mSensorId;
    private String mSn;
    private String wifi;
    private String airOrControl;

    @Override
    public void onClick(View view) {
    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            wifi = mBundle.getString("wifi");
            mSn = mBundle.getString("sn");
            mSensorId = mBundle.getString("sensorId");
            airOrControl = mBundle.getString("airOrControl");
        }
        title.setText(getString(R.string.app_remote_type));
        // Two columns, so the ten entries from getData fill five rows.
        mLayoutManager = new GridLayoutManager(this, 2);
        mAdapter = new RemoteTypeAdapter(0, getData());
        // The list is built once and not changed here, so the fixed-size hint lets the
        // RecyclerView skip re-measuring itself when the adapter updates.
        mRecycle.setHasFixedSize(true);
        mRecycle.setLayoutManager(mLayoutManager);
        mRecycle.setAdapter(mAdapter);
        //点击跳转下一个页面
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes the adapter's data, which is the getData list; for example,
                // the third tile (i = 2) has type 5 and opens the brand screen without any dialog.
                if (mAdapter.getData().get(i).getType() ==5) {
                    jumpActivity(i);
                }else if (mAdapter.getData().get(i).getType() ==0){
                    showCreateCustomDialog(mAdapter.getData().get(i).getName(), i);

                }else {
                    // All other types (2, 3, 6, 1, 8, 12, 10 and 7) first let the user choose
                    // between a custom remote and a brand remote.
                    showChoiceDialog(i);
                }
            }
        });

        // mutate gives this drawable its own state, so tinting it does not recolour other uses of
        // the same drawable resource.
        Drawable cancelIcon = ColorUtil.tintDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_dialog).mutate(),
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.tv_e39657)));

        mIvCancel.setImageDrawable(cancelIcon);
        mIvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the tip banner; nothing in this class shows it again.
                mRlTip.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 跳转下一个界面
     * 5是空调
     * 1是电视机顶盒
     */
    protected void jumpActivity(final int i) {
        Intent intent;
        //type=1 是电视机顶盒
        if (mAdapter.getData().get(i).getType() == 1) {
            intent = new Intent(this, RemoteOperatorActivity.class);
        } else {
            intent = new Intent(this, BrandACActivity.class);
        }
        intent.putExtra("wifi", wifi);
        // deviceType goes as an int, while the other extras are strings.
        intent.putExtra("deviceType", mAdapter.getData().get(i).getType());
        intent.putExtra("sn", mSn);
        intent.putExtra("sensorid", mSensorId);
        intent.putExtra("airOrControl", airOrControl);
        startActivity(intent);
    }

    protected void showChoiceDialog(final int positions) {
        // Only the first two items are handled in the callback below; selecting any later item of
        // the array closes the dialog and does nothing.
        new MaterialDialog.Builder(this).itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.tv_31b573).items(R.array.remote_remote_type)
                .itemsCallback(new MaterialDialog.ListCallback() {

                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        //0：自定义遥控，1：添加品牌遥控
                        if (which == 0) {
                            //自定义遥控
                            showCreateCustomDialog(mAdapter.getData().get(positions).getName(), positions);
                        } else if (which == 1) {
                            //添加品牌遥控
                            jumpActivity(positions);
                        }
                    }
                }).show();

    }

    /**
     * inputText fills the field in advance; position selects the tile whose type becomes
     * controlType.
     */
    protected void showCreateCustomDialog(CharSequence inputText, final int position) {
        // The dialog accepts only names of 1 to 10 characters and does not allow empty input, so
        // onInput receives a name within that range.
        new MaterialDialog.Builder(this).title(R.string.app_remote_create_custom)
                .titleGravity(GravityEnum.CENTER)
                .titleColorRes(R.color.tv_333333)
                .negativeColorRes(R.color.tv_31b573)
                .positiveColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.makesure)
                .inputRange(1, 10)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", inputText, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        //添加一个添加红外的远程控制,返回控制id
                        Map<String, String> map = new HashMap<>();
                        // The base entries from factoryUpDataMap go in first, so the three puts
                        // below override any of the same keys it returns.
                        map.putAll(SensorUtil.factoryUpDataMap(mSensorId, mSn, wifi));
                        map.put("controlName", input.toString());
                        // The type code is sent as a string; for example, the geyser tile gives
                        // "12", which saveRemoteId parses back to an int.
                        map.put("controlType", "" + mAdapter.getData().get(position).getType());
                        map.put("controlRemoteId", "0");
                        saveRemoteId(map);
                    }
                })
                .build()
                .show();
    }

    /**
     * 存储红外
     */
    protected void saveRemoteId(final Map<String, String> map) {
        // The request runs on the IO scheduler, is tied to the activity lifecycle through
        // bindToLifecycle and delivers its result on the main thread, where the toast and the
        // activity start happen.
        mUserService.addRemote(map)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteControlId>>() {
                    @Override
                    public void onNext(BaseJson<RemoteControlId> remoteControlIdBaseJson) {
                        // Only result code 200 counts as success; any other code shows the
                        // server's result_desc and leaves the user on this screen.
                        if (remoteControlIdBaseJson.getResult_code() == 200) {
                            String controlId = remoteControlIdBaseJson.getData().getControlId();
                            // Posts the string event "fresh" before leaving, so EventBus
                            // subscribers to String events can reload their data.
                            EventBus.getDefault().post("fresh");
                            Intent intent = new Intent(RemoteTypeActivity.this, AirConditionActivity.class);
                            intent.putExtra("airRemoteId", "0");
                            // The name typed in the dialog is read back from the request map that
                            // this callback captured.
                            intent.putExtra("name", map.get("controlName"));
                            intent.putExtra("controlId", controlId);
                            intent.putExtra("wifi", wifi);
                            intent.putExtra("sn", mSn);
                            intent.putExtra("sensorid", mSensorId);
                            intent.putExtra("airOrControl", airOrControl);
                            // Parses back the controlType string that showCreateCustomDialog
                            // builds; for example, "0" becomes 0.
                            intent.putExtra("deviceType", Integer.parseInt(map.get("controlType")));
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort(remoteControlIdBaseJson.getResult_desc());
                        }
                    }
                });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the tiles in display order, each a type code paired with its label; the codes drive
     * the routing in initData and jumpActivity. The codes are not in order: 1 (TV box) is fifth
     * and 0 (other) is last.
     */
    private List<RemoteTypeBean> getData() {
        List<RemoteTypeBean> nameList = new ArrayList<>();
        nameList.add(new RemoteTypeBean(2, getString(R.string.app_remote_tv)));
        nameList.add(new RemoteTypeBean(3, getString(R.string.app_remote_box)));
        nameList.add(new RemoteTypeBean(5, getString(R.string.app_remote_ac)));
        nameList.add(new RemoteTypeBean(6, getString(R.string.app_remote_projector)));
        nameList.add(new RemoteTypeBean(1, getString(R.string.app_remote_tv_box)));
        nameList.add(new RemoteTypeBean(8, getString(R.string.app_remote_fan)));
        nameList.add(new RemoteTypeBean(12, getString(R.string.app_remote_geyser)));
        nameList.add(new RemoteTypeBean(10, getString(R.string.app_remote_light)));
        nameList.add(new RemoteTypeBean(7, getString(R.string.app_remote_amp)));
        nameList.add(new RemoteTypeBean(0, getString(R.string.app_common_other)));

        return nameList;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_remote_type;
    }
}
