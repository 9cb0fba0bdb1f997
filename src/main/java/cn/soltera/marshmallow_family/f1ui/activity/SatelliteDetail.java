/*
 * Shows one satellite (extender) delivered as a sticky F1HomeBean event and lets the user rename
 * it or delete it. getSatelliteData fills the labels and stores the serials and the message-centre
 * address that both requests need. onViewClicked opens a rename dialog that leads to changeData,
 * or a delete confirmation that leads to delSatellite. Both requests record the taskId returned by
 * the server and arm mRunnable as a 10-second failure timeout. onEventMqtt completes the operation
 * when a taskRes message whose from equals that taskId arrives. The shared isDelSatellite flag
 * decides whether completion finishes the screen or shows a success dialog.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.HelperSatelliteDetail;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.EditDialogOne;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SatelliteDetail extends SmartActivity {
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_satellite_detail_edit)
    ImageView mEdit;
    @BindView(R.id.activity_satellite_detail_name)
    TextView mName;
    @BindView(R.id.activity_satellite_detail_type)
    TextView mDetailType;
    @BindView(R.id.activity_satellite_detail_mac)
    TextView mDetailMac;
    @BindView(R.id.activity_satellite_detail_sn)
    TextView mDetailSn;
    @BindView(R.id.activity_satellite_detail_version)
    TextView mDetailVersion;
    @BindView(R.id.activity_satellite_detail_ip)
    TextView mDetailIp;
    @BindView(R.id.activity_satellite_detail_del)
    Button mDel;
    /**
     * Created only in getSatelliteData, so onEventMqtt ignores every message until satellite data
     * has arrived.
     */
    private Gson mGson;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.activity_satellite_detail_switch)
    Switch mDetailSwitch;
    @BindView(R.id.ly_main_actionbar)
    FrameLayout lyMainActionbar;
    /**
     * Static, so this and sn outlive this activity instance and stay readable until the next
     * getSatelliteData overwrites them.
     */
    public static String msgCenterLan;
    public static String sn;

    /**
     * Recreated with the satellite id and sn on each data event. The rename dialog adds the new
     * name and sends it.
     */
    private HelperSatelliteDetail detail;

    /**
     * Wraps detail so the request body serializes as a JSON array holding one object.
     */
    private List<HelperSatelliteDetail> mData;
    /**
     * Taken from the data map of a 200 response. Only a taskRes whose from equals this value ends
     * the pending operation.
     */
    private String taskId;
    private String satelliteSn;
    /**
     * Set before each request is sent. It tells onEventMqtt whether to finish the activity
     * (delete) or show success (rename).
     */
    private boolean isDelSatellite = false;


    @Override
    public int initView() {
        return R.layout.activity_satellite_detail;
    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.extender_detail));
        setStatusBarColor(Color.parseColor("#02b6f3"));
    }

    /**
     * Created during construction on the main thread, so posted runnables show their dialogs on
     * the UI thread.
     */
    public Handler mHandler = new Handler();
    /**
     * Failure action for both requests. It is posted at once on a request error and 10 s after an
     * accepted request. It is removed on rename success, on a new request and in onDestroy.
     */
    public Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            progressDialogDismiss();
            showStatusDialog(getString(R.string.operation_fail), R.drawable.operationfail);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so that no failure dialog fires for a destroyed activity.
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 接受mqtt消息
     *
     * @param message 返回消息的实体
     * @throws IllegalStateException
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) throws IllegalStateException {
        LogUtils.d(message.toString());
        // Paho's toString gives the payload as a string, so an empty payload is skipped before
        // parsing.
        if (!TextUtils.isEmpty(message.toString())) {
            // Until a request has returned a taskId, there is nothing to match the message
            // against.
            if (mGson != null && !TextUtils.isEmpty(taskId)) {
                SyncBaseBean jsonData = mGson.fromJson(message.toString(), SyncBaseBean.class);

                // Messages with another action, or a taskRes for another task, are ignored and
                // leave the timeout running.
                if (jsonData.getAction().equals("taskRes")) {
                    if (jsonData.getFrom().equals(taskId)) {
                        progressDialogDismiss();
                        if (isDelSatellite) {
                            // The pending timeout is not removed here; onDestroy removes it when
                            // the activity finishes.
                            finish();
                        } else {
                            // Cancels the timeout before the success dialog, so that a failure
                            // dialog cannot follow it.
                            if (mHandler != null && mRunnable != null) {
                                mHandler.removeCallbacks(mRunnable);
                            }
                            showStatusDialog(R.string.change_successful, R.drawable.operationsuccessful);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sticky, so a F1HomeBean posted before this activity registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getSatelliteData(F1HomeBean data) {
        if (data != null) {
            /**
             * 卫星昵称
             */
            if (!TextUtils.isEmpty(data.getName())) {
                mName.setText(data.getName());
            } else {
                mName.setText(data.getSn());
            }

            // The label is rebuilt as HTML-escaped text followed by an img tag whose src is the
            // drawable resource id in decimal. The ImageGetter parses that id back and loads the
            // icon at its intrinsic size. For example, the name "A&B" becomes "A&amp;B<img …>", so
            // the ampersand still shows literally.
            String htmlBody = mName.getText().toString();
            String text = TextUtils.htmlEncode(htmlBody)
                    + "<img src='" + R.mipmap.f1_satellite_edit + "'>";
            mName.setText(Html.fromHtml(text, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    int i = Integer.parseInt(source);
                    Drawable d = getResources().getDrawable(i);
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));


            detail=new HelperSatelliteDetail();
            detail.setSatelliteId(data.getId());
            detail.setSatelliteSn(data.getSn());
            // Two different serials are stored: customSn is sent as the F1 serial with both
            // requests, and the satellite's own sn identifies which unit to delete.
            sn = data.getCustomSn();
            satelliteSn = data.getSn();
            msgCenterLan = data.getMsg_center_lan();



            /**
             * 卫星型号
             */
            mDetailType.setText(data.getModel());
            /**
             * MAC
             */
            mDetailMac.setText(data.getMac());
            /**
             * SN
             */
            mDetailSn.setText(data.getSn());
            /**
             * 版本
             */
            mDetailVersion.setText(data.getFirmware());
            /**
             * IP
             */
            mGson = new Gson();
            // details holds a JSON object string. If it has no "ip" key, get returns null and the
            // IP label is set to empty.
            if (!TextUtils.isEmpty(data.getDetails())) {
                Map<String, String> map = mGson.fromJson(data.getDetails(), new
                        TypeToken<Map<String, String>>() {
                        }
                        .getType());
                map.containsKey("ip");
                mDetailIp.setText(map.get("ip"));
            }

            //判断是否显示顶部编辑删除按钮
            if (data.getOnline() != null && data.getOnline().equals("1")) {
                imgEdit.setVisibility(View.GONE);
            } else {
                imgEdit.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Besides the title, this sets the top action's label to the delete string and colours the
     * toolbar and action bar. It needs imgEdit, toolbar and lyMainActionbar to be bound before it
     * is called.
     */
    public void setTitle(String tilte) {
        if (title != null) {
            title.setText(tilte);
        }

        imgEdit.setText(getString(R.string.app_common_delete));
        toolbar.setBackgroundResource(R.color.bg_02b6f3);
        lyMainActionbar.setBackgroundResource(R.color.bg_02b6f3);

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.activity_satellite_detail_name, R.id.img_back, R.id.img_edit, R.id.activity_satellite_detail_switch})
    public void onViewClicked(View view) {
        // The switch id is registered above but has no case here, so clicks on it take no action
        // in this method.
        switch (view.getId()) {
            case R.id.activity_satellite_detail_name:
                new EditDialogOne(this, R.style.dialog, new EditDialogOne.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, String name) {
                        if (confirm) {
                            // A blank name only shows a toast, and the dialog is still dismissed
                            // below.
                            if (TextUtils.isEmpty(name)) {
                                ToastUtils.showShort(R.string.the_content_can_not_be_blank);
                            } else {
                                // The label is rebuilt the same way as in getSatelliteData so that
                                // the edit icon stays after the name.
                                mName.setText(name);
                                String htmlBody = mName.getText().toString();
                                String text = TextUtils.htmlEncode(htmlBody)
                                        + "<img src='" + R.mipmap.f1_satellite_edit + "'>";
                                mName.setText(Html.fromHtml(text, new Html.ImageGetter() {
                                    @Override
                                    public Drawable getDrawable(String source) {
                                        int i = Integer.parseInt(source);
                                        Drawable d = getResources().getDrawable(i);
                                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                                        return d;
                                    }
                                }, null));

                                detail.setName(name);
                                mData=new ArrayList<>();
                                mData.add(detail);

                                Gson gson=new Gson();
                                String adddata=gson.toJson(mData);
                                // If any of these is empty, only the label changes and no request
                                // is sent.
                                if (!TextUtils.isEmpty(adddata) && !TextUtils.isEmpty(msgCenterLan)&&!TextUtils.isEmpty(sn)){

                                    // The progress dialog stays up until the MQTT reply, a non-200
                                    // result, an error or the timeout dismisses it.
                                    showProgressDialogNoText();
                                    changeData(adddata, sn, msgCenterLan);
                                }
                            }
                            dialog.dismiss();

                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setNegativeButton(getString(R.string.Cancel)).setPositiveButton(getString(R.string.makesure)).show();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.app_router_satellite_confirm_to_delete_expander))
                        .negativeColorRes(R.color.dialog_btn_negative_color)
                        .positiveColorRes(R.color.dialog_btn_positive_color)
                        .title(R.string.Tips)
                        .negativeText(R.string.Cancel)
                        .positiveText(R.string.makesure)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // A confirmed delete is sent only when all three identifiers are
                                // known. Otherwise the dialog just closes.
                                if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(msgCenterLan) && !TextUtils.isEmpty(satelliteSn)) {

                                    showProgressDialogNoText();
                                    delSatellite(sn, msgCenterLan, satelliteSn);
                                }
                            }
                        })
                        .show();
                break;

        }
    }

    /**
     * The detail parameter is the JSON body and shadows the field of the same name. The request
     * runs on an IO thread, its results arrive on the main thread, and the subscription is tied to
     * the activity's lifecycle.
     */
    public void changeData(String detail, String sn, String msgCenterLan) {
        isDelSatellite = false;
        mUserService.changeSatellite(detail, sn, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Removing before posting leaves only one pending copy, so the failure
                        // dialog runs once and right away.
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // A 200 result only means the task was accepted. The real outcome arrives
                        // by MQTT, with a 10 * 1000 = 10000 ms timeout armed meanwhile.
                        if (baseJson.getResult_code() == 200) {
                            Map<String, String> totalData = (Map<String, String>) baseJson.getData();
                            taskId = totalData.get("taskId");
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable, 10 * 1000);
                        } else {
                            // A rejected request ends at once with the server's description, and
                            // no timeout is armed.
                            progressDialogDismiss();
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }

    @Override
    public void changeToolbarColor() {
    }

    /**
     * f1Sn receives customSn and satelliteSerial receives sn. A matching taskRes for
     * this request finishes the activity.
     */
    public void delSatellite(String f1Sn, String msgCenterLan, String satelliteSerial) {
        // Set before the request so that the matching taskRes finishes the activity instead of
        // showing the rename success dialog.
        isDelSatellite = true;
        mUserService.deleteSatellite(f1Sn, msgCenterLan, satelliteSerial)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Same handling as changeData: accepted means waiting for the MQTT reply
                        // under the 10 s timeout, and anything else dismisses the progress dialog
                        // and shows a toast.
                        if (baseJson.getResult_code() == 200) {
                            Map<String, String> totalData = (Map<String, String>) baseJson.getData();
                            taskId = totalData.get("taskId");
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable, 10 * 1000);
                        } else {
                            progressDialogDismiss();
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }
}
