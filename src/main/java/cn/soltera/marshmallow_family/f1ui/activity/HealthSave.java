/*
 * Shows one device's power-saving schedule and lets the user add, edit or delete entries. Loading
 * fetches the device list for deviceId, puts entries that have a parent device id into satellites
 * and keeps the one without as the controller, then parses the controller's JSON config string
 * into the rows the adapter shows. A delete resends the whole schedule minus one entry as the
 * "powerSave" config, and it counts as done only when an MQTT message whose "from" equals the
 * returned taskId arrives within 10 seconds. Add and edit hand data to AddAction through sticky
 * EventBus events and reload on RESULT_OK.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.HelperFoneAddAction;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.f1ui.adapter.HealthSaveAdapter;
import cn.soltera.marshmallow_family.messageEvent.AddActionEvent;
import cn.soltera.marshmallow_family.messageEvent.AddActionOneEvent;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description 健康省电
 */
public class HealthSave extends SmartActivity implements HealthSaveAdapter.OnCallBackListener {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.activity_health_save_refresh)
    SwipeRefreshLayout mRefresh;

    @BindView(R.id.activity_health_save_recycler)
    RecyclerView mRecycler;

    @BindView(R.id.activity_health_save_add_action)
    Button mAddAction;

    /**
     * Row taps come back to this activity through onCall, because the adapter is built with this
     * as its listener.
     */
    private HealthSaveAdapter mAdapter;

    private View mHeaderView;

    // 获取登陆设备的id
    private String deviceId;

    /**
     * The last entry of the loaded list with an empty parent device id; if a reload has no such
     * entry, the previous value stays.
     */
    private F1HomeBean f1HomeBean;

    /**
     * Request body rebuilt on every assembleData call; its only key is "list".
     */
    public Map<String, List<HelperFoneAddAction>> details;

    /**
     * The same list object as powerSave.getList(), so rows shown by the adapter and the schedule
     * posted to AddAction share items.
     */
    private List<F1ConfigBean.PowerSaveData> mSaveData;

    private LinearLayoutManager manager;

    // 产生请求协议的辅助类
    private Gson mGson;

    // 请求序列号
    private String taskId;

    // 接收到mqtt回馈表示成功
    public boolean isAccess = false;

    // 卫星列表
    private List<F1HomeBean> satellites;

    // 控制中心lan
    private String msgCenterLan;

    // 健康省电数据实体类
    private F1ConfigBean.PowerSave powerSave;

    /**
     * Parsed a second time from the same config JSON, so delete requests read from objects that
     * are separate from the adapter rows, which get satellite lists attached.
     */
    private F1ConfigBean.PowerSave helperPowerSave;

    /**
     * Created at the end of initData; the load callbacks check it for null before switching
     * between the content and empty pages.
     */
    public PageManager mPageManager;

    // 删除的position
    public int deletePosition = -1;

    /**
     * Opts in to EventBus delivery, which onEventMqtt needs to receive save confirmations.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView() {
        return R.layout.activity_health_save;
    }

    @Override
    public void initData() {
        super.initData();

        setTitle(getString(R.string.health_save));
        setStatusBarColor(Color.parseColor("#02b6f3"));

        // Pull-to-refresh is off; reloads only come from the empty page, an MQTT confirmation or
        // an AddAction result.
        mRefresh.setEnabled(false);
        mHeaderView = getLayoutInflater().inflate(R.layout.item_health_save_header_view, null, false);

        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("deviceId");
        }

        manager = new LinearLayoutManager(this);
        // Starts with no data; configData fills it with setNewData once the device list has
        // loaded.
        mAdapter = new HealthSaveAdapter(0, null, this);

        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);

        // Starts the first load; without a deviceId extra nothing is requested and the list stays
        // blank.
        checkNullRequestParameter();

        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onEmtptyViewClicked(View view) {
                // Tapping the empty page reloads; onRetry does nothing.
                checkNullRequestParameter();
            }

            @Override
            public void onRetry(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setTitle(String s) {
        if (title != null)
            title.setText(s);
    }

    /**
     * 请求接口成功后收到的mqtt消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttMessage) throws IllegalStateException {
        // Only a message whose parsed "from" equals the taskId of the last save request counts, so
        // messages before any request (empty taskId) or before a config was parsed (mGson still
        // null) are ignored.
        LogUtils.d(mqttMessage.toString());

        if (!TextUtils.isEmpty(mqttMessage.toString()) && mGson != null) {
            if (!TextUtils.isEmpty(taskId)) {
                if ((mGson.fromJson(mqttMessage.toString(), SyncBaseBean.class)).getFrom().equals(taskId)) {
                    // 接收到
                    isAccess = true;
                    progressDialogDismiss();

                    showStatusDialog(getString(R.string.delete_successful),
                            R.drawable.operationsuccessful);
                    // Reloads from the server so the deleted entry disappears from the list.
                    checkNullRequestParameter();
                }
            }
        }
    }

    @OnClick({R.id.img_back, R.id.activity_health_save_add_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.activity_health_save_add_action:
                // Clears every sticky event, including an AddActionEvent left from an earlier row
                // tap, before posting the add event with the current schedule and satellites.
                EventBus.getDefault().removeAllStickyEvents();
                AddActionOneEvent event = new AddActionOneEvent();
                event.setPowerSave(powerSave);
                event.setSatellites(satellites);
                EventBus.getDefault().postSticky(event);
                jumpActivity();
                break;

            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * deviceId here is the controller id that configData stored, not necessarily the id from the
     * launch extras; request code 0 is the one onActivityResult checks.
     */
    public void jumpActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("deviceId", deviceId);
        bundle.putString("msgCenterLan", msgCenterLan);
        startActivityForResult(bundle, 0, AddAction.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // AddAction reported a change, so the schedule is fetched again.
                    checkNullRequestParameter();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void getData() {

        // Fetched on an IO thread and delivered on the main thread, bound to the activity
        // lifecycle; the progress dialog opened by checkNullRequestParameter closes on completion
        // or on error.
        mUserService.getF1homeBean(deviceId)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<List<F1HomeBean>>>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<List<F1HomeBean>> listBaseJson) {
                        if (listBaseJson.getResult_code() == 200) {
                            // A successful but empty list changes nothing: adapter, page state and
                            // the stored controller all keep their previous values.
                            if (listBaseJson.getData() != null && listBaseJson.getData().size() > 0) {

                                if(mPageManager != null)
                                    mPageManager.showContent();

                                // Rebuilt on every load so satellites from an earlier response
                                // don't linger.
                                satellites = new ArrayList<>();
                                // 过滤得出主机信息
                                for (int i = 0; i < listBaseJson.getData().size(); i++) {
                                    // 卫星的父设备id不是null
                                    if (!TextUtils.isEmpty(listBaseJson.getData().get(i).getParent_device_id())) {
                                        // 放卫星
                                        satellites.add(listBaseJson.getData().get(i));
                                    } else {
                                        // If several entries lack a parent id, the last one wins.
                                        f1HomeBean = listBaseJson.getData().get(i);
                                    }
                                }

                                configData();
                            }
                        } else {
                            ToastUtils.showShort(listBaseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 解析配置数据
     */
    public void configData() {
        // Without a controller entry there is no config to parse, so the screen stays as it was.
        if (f1HomeBean == null) return;
        // 拿到控制者id
        deviceId = f1HomeBean.getId();
        // 拿到控制中心lan
        msgCenterLan = f1HomeBean.getMsg_center_lan();

        // From here on getData, jumpActivity and requestSave use the controller's own id and
        // message-center LAN value.
        if (!TextUtils.isEmpty(f1HomeBean.getConfigs())) {
            // mGson is only created here, so onEventMqtt ignores every message until a config
            // string has been parsed.
            mGson = new Gson();
            try {
                F1ConfigBean f1ConfigBean = mGson.fromJson(f1HomeBean.getConfigs(), F1ConfigBean.class);
                F1ConfigBean helperBean = mGson.fromJson(f1HomeBean.getConfigs(), F1ConfigBean.class);
                // A non-empty schedule fills the adapter; an empty list clears both schedule
                // fields and the adapter and shows the empty page.
                if (f1ConfigBean.getPowerSave().getList() != null && f1ConfigBean.getPowerSave().getList().size() > 0) {

                    helperPowerSave = helperBean.getPowerSave();
                    powerSave = f1ConfigBean.getPowerSave();

                    mSaveData = powerSave.getList();
                    // Each row receives two satellite sources: the controller's own satellites
                    // field and the list filtered out in getData.
                    for (int i = 0; i < mSaveData.size(); i++) {
                        mSaveData.get(i).setSatelistes(f1HomeBean.getSatellites());
                        mSaveData.get(i).setSatelist(satellites);
                    }
                    mAdapter.setNewData(mSaveData);
                } else {
                    powerSave = null;
                    helperPowerSave = null;
                    mAdapter.setNewData(null);

                    if (mPageManager != null)
                        mPageManager.showEmpty();
                }
            } catch (JsonParseException e) {
                // A parse error is only printed; the adapter and page keep their earlier state.
                e.printStackTrace();
            }
        } else {
            if (mPageManager != null)
                mPageManager.showEmpty();
        }
    }


    /**
     * 组装数据，发送请求
     */
    public void assembleData(F1ConfigBean.PowerSaveData powerSaveData) {
        // The config protocol carries the entire schedule, so deleting means resending every entry
        // except one; with 3 entries and deletePosition 1, the list sent holds entries 0 and 2.
        details = new HashMap<>();

        // 组装协议
        List<HelperFoneAddAction> list = new ArrayList<>();

        int skipPosition = -1;

        // 当前操作是删除情况
        if (powerSaveData != null && (helperPowerSave != null && helperPowerSave.getList() != null && helperPowerSave.getList().size() > 0)) {

            // 没有要删除的位置
            if (deletePosition == -1) {
                // Leaves without sending and without opening a progress dialog.
                return;
            }
            // 把其中一个删除
            skipPosition = deletePosition;
        }

        // With a null powerSaveData nothing is skipped and the full schedule is resent; with no
        // stored schedule an empty "list" is sent.
        if (helperPowerSave != null && helperPowerSave.getList() != null && helperPowerSave.getList().size() > 0) {
            int size = helperPowerSave != null ? helperPowerSave.getList().size() : 0;
            for (int i = 0; i < size; i++) {
                if (i == skipPosition) continue;
                // 提交协议数据的实体类
                HelperFoneAddAction foneAddAction = new HelperFoneAddAction();
                foneAddAction.setPorts(helperPowerSave.getList().get(i).getPorts());
                foneAddAction.setAction(helperPowerSave.getList().get(i).getAction());
                foneAddAction.setEnd_hour(helperPowerSave.getList().get(i).getEnd_hour());
                foneAddAction.setEnd_min(helperPowerSave.getList().get(i).getEnd_min());
                foneAddAction.setStart_hour(helperPowerSave.getList().get(i).getStart_hour());
                foneAddAction.setStart_min(helperPowerSave.getList().get(i).getStart_min());
                list.add(foneAddAction);
            }
        }

        details = new HashMap<>();
        details.put("list", list);

        String params = mGson.toJson(details);
        // Sent only when the controller id and LAN value are known; otherwise nothing happens and
        // no dialog appears.
        if (!TextUtils.isEmpty(params) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(msgCenterLan)) {
            // 发送配置请求
            showProgressDialogNoText();
            requestSave("powerSave", params, deviceId, msgCenterLan);
        }
    }

    public void requestSave(String type, String configs, String deviceId, String msgCenterLan) {
        // onCompleted is not overridden, so after a 200 the progress dialog stays open until the
        // MQTT confirmation or the timeout closes it.
        mUserService.getFoneConfig(type, configs, deviceId, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        showStatusDialog(getString(R.string.delete_fail),
                                R.drawable.operationfail);
                    }

                    @Override
                    public void onNext(BaseJson objectBaseJson) {
                        if (objectBaseJson.getResult_code() == 200) {
                            // 拿到下发命令成功后返回的taskId
                            Map objectMap = (Map) objectBaseJson.getData();
                            // A 200 only means the command was accepted; the taskId it returns is
                            // what onEventMqtt matches against.
                            taskId = (String) objectMap.get("taskId");
                            // Captured so a timeout can tell whether a newer request has replaced
                            // taskId since this one was sent.
                            final String requestTaskId = taskId;

                            // Reset so a confirmation from an earlier request isn't taken as this
                            // one's.
                            isAccess = false;
                            // mqtt是否回馈
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 超时仍未收到回馈
                                    if (!isAccess && TextUtils.equals(requestTaskId, taskId)) {
                                        progressDialogDismiss();
                                        showStatusDialog(getString(R.string.delete_fail),
                                                R.drawable.operationfail);
                                    }
                                }
                            }, 10000);
                        } else {
                            progressDialogDismiss();
                            showStatusDialog(getString(R.string.delete_fail),
                                    R.drawable.operationfail);
                        }
                    }
                });
    }

    /**
     * 检查null的条件
     */
    public void checkNullRequestParameter() {
        // Without a deviceId no load is attempted and no dialog is shown.
        if (deviceId != null) {
            showProgressDialogNoText();
            getData();
        }
    }

    @Override
    public void onCall(List<F1ConfigBean.PowerSaveData> list, View view, int position) {
        // Checks that position is a valid index, that is position < size.
        if (list != null && list.size() >= position + 1) {
            // * 删除请求
            if (view instanceof Button) {
                F1ConfigBean.PowerSaveData powerSaveData = list.get(position);
                deletePosition = position;
                assembleData(powerSaveData);
            } else {
                F1ConfigBean.PowerSaveData powerSaveData = list.get(position);
                AddActionEvent addActionEvent = new AddActionEvent();
                // With no stored schedule no event is posted, yet AddAction still opens.
                if (powerSave != null) {
                    // 参数1 详细数据(data)，参数2：父层数据
                    addActionEvent.setData(powerSaveData);
                    addActionEvent.setPowerSave(powerSave);
                    EventBus.getDefault().postSticky(addActionEvent);
                }
                jumpActivity();
            }
        }
    }

    @Override
    public void changeToolbarColor() {
    }
}
