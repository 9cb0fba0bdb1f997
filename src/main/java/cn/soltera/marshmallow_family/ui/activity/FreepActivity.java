/*
 * Shows the switches of one device as a horizontal list, plus a popup listing what a chosen switch
 * is linked to. The device comes from a sticky event, either an owned device (data) or a shared
 * one (data1). initData turns whichever device has arrived into HelperFreepData items through
 * selfData or shareData, builds the adapter and wires item clicks: tapping an icon sends a run
 * request, tapping text loads that switch's link details into the popup. The last tapped device
 * identifier and switch name stay in fields, so MQTT messages for the same device can reload the
 * popup through requestDetails. The MQTT connection opened in initData is closed in onDestroy.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.FreepData;
import cn.soltera.marshmallow_family.bean.HelperFreepData;
import cn.soltera.marshmallow_family.bean.HomeBean;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.bean.SyncBaseStatus;
import cn.soltera.marshmallow_family.bean.SyncFreepData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.adapter.FreepAdapter;
import cn.soltera.marshmallow_family.ui.adapter.FreepPopAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * FreepAdapter reports a switch name back through onCall, which writes it into the popup title.
 */
public class FreepActivity extends BaseActivity implements FreepAdapter.onFreepSwitchName {
    @BindView(R.id.activity_control_gateway_back)
    TextView mBack;
    @BindView(R.id.activity_control_gateway_title)
    TextView mTitle;
    @BindView(R.id.activity_freep_service_name)
    TextView mName;//服务器名
    @BindView(R.id.activity_freep_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_freep_bind)
    Button mBind;
    @BindView(R.id.relativelayout1)
    RelativeLayout mRelativelayout;
    @BindView(R.id.textView)
    TextView mTips;
    @BindView(R.id.popup_freep_recycler)
    RecyclerView mPopupFreepRecycler;
    @BindView(R.id.popup_freep_name)
    TextView mPopupFreepName;
    @BindView(R.id.activity_freep_pop)
    LinearLayout mFreepPop;
    /**
     * Rebuilt on every successful details response and handed to the popup adapter.
     */
    private List<FreepData.FreepChildData> mChildLists;
    private UserService mUserService;
    /**
     * Set by the sticky getFreepData event and null until it arrives; read by selfData, the MQTT
     * device match and the bind button.
     */
    private ChoiceServiceShareRoomData.Data data;//自购设备
    private ConfigRetrofitManager mManager;
    private Gson mGson;
    /**
     * One item per switch; click positions from the adapter index into this list. selfData and
     * shareData each replace it, and shareData runs second, so its list wins when both events are
     * present.
     */
    private List<HelperFreepData> mLists;
    private FreepAdapter mAdapter;
    private LinearLayoutManager manager;
    private MqttConfigBean mMqttConfigBean;
    /**
     * Identifier and switch of the last tapped item; factoryMessageData reuses them to refresh the
     * popup.
     */
    private String sensoridentify;
    private String freepSwName;//联动开关名称
    /**
     * Shared device set by getFreepData1; when present the tips and bind button are hidden.
     */
    private HomeBean.ShareUserSensorList data1;
    private FreepPopAdapter mPopAdapter;
    private LinearLayoutManager popManager;
    /**
     * Holds the task id from the last run request that returned 200.
     */
    private String taskId;

    @Override
    public int initView() {
        return R.layout.activity_freep;
    }


    @Override
    public void initData() {
        setStatusBarColor(Color.parseColor("#31b573"));
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        // Horizontal layout for the switch list; popManager uses the default vertical layout for
        // the popup.
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        popManager = new LinearLayoutManager(this);
        // Freshly built bean; connectMQTT connects only when its host and group id are both
        // non-empty.
        mMqttConfigBean = new MqttConfigBean();
        // Both run; each does nothing unless its sticky event was delivered before initData, and
        // shareData's result overrides selfData's.
        selfData();
        shareData();
        connectMQTT();
        //点击事件
        if (mAdapter != null) mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Icon taps run the switch and text taps load its details; any other view type
                // skips both calls but still opens the popup.
                if (view instanceof ImageView) {
                    // The content value is sent as an empty string.
                    runFreep(mLists.get(i).getSensorid(), mLists.get(i).getSensoridentify(), mLists.get(i).getSensorsw(), "");
                } else if (view instanceof TextView) {
                    requestDetails(mLists.get(i).getSensoridentify(), mLists.get(i).getSensorsw());
                }
                // Recorded after the requests so a later MQTT sync refreshes the popup for this
                // switch.
                sensoridentify = mLists.get(i).getSensoridentify();
                freepSwName = mLists.get(i).getSensorsw();
                mPopupFreepName.setText(mLists.get(i).getName());
                mFreepPop.setVisibility(View.VISIBLE);

            }
        });
        // Starts with no data; requestDetails fills it or sets an empty view.
        mPopAdapter = new FreepPopAdapter(0, null);
        mPopupFreepRecycler.setLayoutManager(popManager);
        mPopupFreepRecycler.setAdapter(mPopAdapter);

    }


    /**
     * Sticky, so an event posted before this activity registered is still delivered on
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData(ChoiceServiceShareRoomData.Data data) {
        this.data = data;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData1(HomeBean.ShareUserSensorList data) {
        this.data1 = data;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) {
        // The payload text is parsed as JSON; the owned device is matched first, then the shared
        // one, and messages for any other device are ignored.
        SyncFreepData syncFreepData = new Gson().fromJson(message.toString(), SyncFreepData.class);
        if (data != null && data.getSensorIdentify().equals(syncFreepData.getDeviceIdentify())) {
            factoryMessageData(syncFreepData);
        } else if (data1 != null && data1.getSensorIdentify().equals(syncFreepData.getDeviceIdentify())) {
            factoryMessageData(syncFreepData);
        }

    }

    //处理mqtt数据
    public void factoryMessageData(SyncFreepData data) {
        // A non-empty ret list counts as a sync and reloads details for the last tapped switch;
        // before any tap both arguments are null.
        if (data.getRet() != null && data.getRet().size() > 0) {//同步数据
            requestDetails(sensoridentify, freepSwName);
        }
    }

    @OnClick({R.id.activity_control_gateway_back, R.id.activity_freep_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_control_gateway_back:
                finish();
                break;
            // Passes the owned device's identifier and id to ConfigFreep; for shared devices
            // shareData hides this button.
            case R.id.activity_freep_bind:
                Bundle bundle = new Bundle();
                bundle.putString("sensoridentify", data.getSensorIdentify());
                bundle.putString("sensorid", data.getSensorId());
                startActivity(bundle, ConfigFreep.class);
                break;

        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Disconnects the shared MqttManager instance; a failure is only printed.
            MqttManager.getInstance().disConnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }

    }


    /**
     * 请求详细
     */
    public synchronized void requestDetails(String sensoridentify, String freepSwceeName) {
        // Runs the request on an IO thread, drops the result once the activity's lifecycle ends
        // via bindToLifecycle, and handles the response on the main thread.
        mUserService.getFreepDetail(sensoridentify, freepSwceeName).subscribeOn(Schedulers.io()).compose(this.<FreepData>bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<FreepData>() {
            @Override
            public void onNext(FreepData freepData) {
                // 200 fills or empties the popup, 500 shows the server's description, and any
                // other code is ignored.
                if (freepData.getResult_code() == 200) {
                    if (freepData.getData()!=null && freepData.getData().size()>0) {
                        mChildLists = new ArrayList<>();
                        Map<String, FreepData.FreepChildData> data = freepData.getData();
                        // Each non-null value is tagged with its switch name and device identifier
                        // so popup rows know their switch; row order follows the map's key order.
                        for (String key : data.keySet()) {
                            FreepData.FreepChildData value = data.get(key);
                            if (value != null) {
                                value.setFreepSwitchName(freepSwceeName);
                                value.setSensoridentify(sensoridentify);
                                mChildLists.add(value);
                            }

                        }
                        mPopAdapter.setNewData(mChildLists);
                    } else {//没有设备
                        // When the response carries no links, the popup list is cleared and a
                        // centered grey message is shown as its empty view.
                        TextView view = new TextView(FreepActivity.this);
                        view.setTextColor(getResources().getColor(R.color.tv_999999));
                        view.setText(R.string.The_button_is_not_bound_to_switch);
                        view.setGravity(Gravity.CENTER);
                        mPopAdapter.setNewData(new ArrayList<FreepData.FreepChildData>());
                        mPopAdapter.setEmptyView(view);
                    }

                } else if (freepData.getResult_code() == 500) {
                    ToastUtils.showShort(freepData.getResult_desc());
                }

            }
        });

    }

    /**
     * 自购设备数据
     */
    public void selfData() {
        if (data != null) {
            mLists = new ArrayList<>();
            mGson = new Gson();
            // Switch names arrive as a JSON object string mapping switch id to display name.
            Map<String, String> maps = mGson.fromJson(data.getSensorSwName(), new TypeToken<Map<String, String>>() {
            }.getType());
            Map<String, String> sensorContent = data.getSensorContent();
            mTitle.setText(data.getSensorName());//设备名称
            // Example: contents {"sw1":"off","sw2":"on"} with names {"sw1":"Light"} give two
            // items, sw1 closed and named Light, sw2 open with a null name.
            for (Map.Entry<String, String> stringStringEntry : sensorContent.entrySet()) {
                HelperFreepData helperFreepData = new HelperFreepData();
                helperFreepData.setSensorsw(stringStringEntry.getKey());//开关id
                // Only the exact value "off" means closed; every other value is treated as open.
                if (stringStringEntry.getValue().equals("off")) {//判断开关是否打开
                    helperFreepData.setOpen(false);
                } else {
                    helperFreepData.setOpen(true);
                }
                helperFreepData.setSensorid(data.getSensorId());
                helperFreepData.setSensoridentify(data.getSensorIdentify());
                helperFreepData.setName(maps.get(stringStringEntry.getKey()));
                // Type "0" marks an owned device; shareData uses "1".
                helperFreepData.setType("0");
                mLists.add(helperFreepData);
            }
            configRecycler();
        }
    }

    /**
     * 运行频控
     */
    public void runFreep(String sensorid, String sensoridentify, String sensorsw, String sensorContentValue) {
        // observeOn uses the IO scheduler, so onNext here runs on a background thread, not the
        // main thread.
        mUserService.runFreep(sensorid, sensoridentify, sensorsw, sensorContentValue).subscribeOn(Schedulers.io()).compose(this.<SyncBaseStatus>bindToLifecycle()).observeOn(Schedulers.io()).subscribe(new BaseSubscriber<SyncBaseStatus>() {
            @Override
            public void onNext(SyncBaseStatus freepData) {
                if (freepData.getResult_code() == 200) {
                    taskId = freepData.getData().getTaskId();
                } else {
                    ToastUtils.showShort(freepData.getResult_desc());
                }
            }
        });

    }

    /**
     * 分享设备数据
     */
    public void shareData() {
        if (data1 != null) {
            mLists = new ArrayList<>();
            mGson = new Gson();
            // Shared devices get no tips and no bind button.
            mTips.setVisibility(View.INVISIBLE);
            mBind.setVisibility(View.GONE);
            Map<String, String> maps = mGson.fromJson(data1.getSensorSwName(), new TypeToken<Map<String, String>>() {
            }.getType());
            Map<String, String> sensorContent = data1.getSensorContent();
            mTitle.setText(data1.getSensorName());//设备名称
            for (Map.Entry<String, String> stringStringEntry : sensorContent.entrySet()) {
                HelperFreepData helperFreepData = new HelperFreepData();
                helperFreepData.setSensorsw(stringStringEntry.getKey());//开关id
                if (stringStringEntry.getValue().equals("off")) {//判断开关是否打开
                    helperFreepData.setOpen(false);
                } else {
                    helperFreepData.setOpen(true);
                }
                helperFreepData.setSensorid(data1.getSensorId());
                helperFreepData.setSensoridentify(data1.getSensorIdentify());
                helperFreepData.setName(maps.get(stringStringEntry.getKey()));
                helperFreepData.setType("1");
                mLists.add(helperFreepData);
            }
            configRecycler();
        }

    }

    public void configRecycler() {
        // With a null or empty list no adapter is created and mAdapter keeps its previous value.
        if (mLists != null && mLists.size() > 0) {
            mAdapter = new FreepAdapter(0, mLists, this);
            mRecycler.setLayoutManager(manager);
            mRecycler.setAdapter(mAdapter);
        }

    }

    public void connectMQTT() {
        if (mMqttConfigBean != null) {
            if (!TextUtils.isEmpty(mMqttConfigBean.getHost()) && !TextUtils.isEmpty(mMqttConfigBean.getGroupId())) {
                // The client id is the group id followed by this installation's id.
                MqttManager.getInstance().creatConnect(mMqttConfigBean.getHost(), mMqttConfigBean.getGroupId() + Installation.id(getApplicationContext()), getApplicationContext());
            }
        }

    }

    @Override
    public void onCall(String freepName) {
        // Called by FreepAdapter with a switch name to show as the popup title.
        mPopupFreepName.setText(freepName);

    }
}
