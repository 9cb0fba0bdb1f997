/*
 * Shows the channels of a multi-channel switch as a horizontal row of toggles and keeps them in
 * step with the device. The device arrives through sticky EventBus events, either as an owned
 * device (rows of type "0") or as a shared one (type "1"), and initData builds the list from
 * whichever field is set, so those events must be delivered before initData runs. A tap sends
 * setSwitch over HTTP, and a 200 reply arms a 5-second timeout. An MQTT message for the same
 * device cancels that timeout and applies the reported channel states. If no message arrives, the
 * timeout shows a failure toast and redraws the list.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseActivity;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseStatus;
import cn.soltera.marshmallow_family.bean.ChoiceServiceShareRoomData;
import cn.soltera.marshmallow_family.bean.HelperFreepData;
import cn.soltera.marshmallow_family.bean.HomeBean;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.bean.SyncFreepData;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.ui.adapter.SwitchAdapter;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SwitchActivity extends BaseActivity implements SwitchAdapter.OnClickListener {
    @BindView(R.id.activity_switch_back)
    TextView mBack;
    @BindView(R.id.activity_switch_title)
    TextView mTitle;
    @BindView(R.id.activity_switch_name)
    TextView mName;
    @BindView(R.id.activity_switch_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.textView1)
    TextView mTips;
    //自己创建的
    private ChoiceServiceShareRoomData.Data data;
    private LinearLayoutManager mLayoutManager;
    private List<HelperFreepData> mLists;
    private MqttConfigBean mMqttConfigBean;
    private Gson mGson;
    private SwitchAdapter mAdapter;
    /**
     * The shared device from the second sticky event; it is checked first when MQTT messages are
     * matched.
     */
    private HomeBean.ShareUserSensorList data1;
    //Retrofit
    private ConfigRetrofitManager mManager;
    private UserService mUserService;

    public Handler mHandler=new Handler();
    /**
     * Timeout action for a switch command: it shows the failure toast and asks the adapter to
     * rebind every row from its data. The tap in onClick changes only the view background, not the
     * row's open flag.
     */
    public Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShort(getString(R.string.operation_fail));
            mAdapter.notifyDataSetChanged();
        }
    };
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int initView() {
        return R.layout.activity_single_switch;
    }

    @Override
    public void onClick(android.view.View v) {
    }

    @Override
    public void initData() {
        setStatusBarColor(Color.parseColor("#31b573"));
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        // Horizontal, so the channels sit side by side.
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mMqttConfigBean = new MqttConfigBean();
        // If both devices are set, shareData runs last and its new list and adapter replace the
        // ones that selfData built.
        selfData();
        shareData();
        connectMQTT();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending timeout stops the toast and the adapter call from running after the
        // screen is gone.
        mHandler.removeCallbacks(mRunnable);
        try {
            // The MQTT manager is a process-wide singleton, so this screen's connection is dropped
            // here; a failure is only printed.
            MqttManager.getInstance().disConnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Being sticky, this subscriber still receives an event that was posted before the activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData(ChoiceServiceShareRoomData.Data data) {
        this.data = data;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getFreepData1(HomeBean.ShareUserSensorList data1) {
        this.data1 = data1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage message) {
        LogUtils.d(message.toString());
        Gson gson = new Gson();
        SyncFreepData data = gson.fromJson(message.toString(), SyncFreepData.class);
        if (data1 != null && data1.getSensorIdentify().equals(data.getDeviceIdentify())) {
            mHandler.removeCallbacks(mRunnable);
            factoryMesssge(data);
        } else if (this.data != null && this.data.getSensorIdentify().equals(data.getDeviceIdentify())) {
            mHandler.removeCallbacks(mRunnable);
            factoryMesssge(data);
        }
    }

    public void factoryMesssge(SyncFreepData message) {
        // ret maps channel keys to states. Example: {"ID":"7","sw1":"off","sw2":"on"} closes the
        // sw1 row and opens the sw2 row, and rows whose channel is absent stay unchanged. Any
        // value other than "off" counts as on.
        if (message.getRet() != null && message.getRet().size() > 0) {
        if (mAdapter == null)
            return;
        else if (mAdapter.getData()==null)
            return;
        else if (mAdapter.getData().size()<=0)
            return;
            Map<String, String> map = message.getRet();
            // The ID entry is not a channel, so it is removed from the message's own map before
            // matching.
            map.remove("ID");
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (map.keySet().contains(mAdapter.getData().get(i).getSensorsw())) {
                    if (map.get(mAdapter.getData().get(i).getSensorsw()).equals("off")) {
                        mAdapter.getData().get(i).setOpen(false);
                    } else {
                        mAdapter.getData().get(i).setOpen(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    @OnClick(R.id.activity_switch_back)
    public void onViewClicked() {
        finish();
    }

    public void connectMQTT() {
        // Connects only when the config bean has a non-empty host and group id; the client id is
        // the group id with Installation.id appended.
        if (mMqttConfigBean != null && !TextUtils.isEmpty(mMqttConfigBean.getHost()) && !TextUtils.isEmpty(mMqttConfigBean.getGroupId())) {
            MqttManager.getInstance().creatConnect(mMqttConfigBean.getHost(), mMqttConfigBean.getGroupId() + Installation.id(getApplicationContext()), getApplicationContext());
        }
    }

    /**
     * Builds one row per entry of the owned device's sensor content, which maps a channel key to
     * its state. Display names come from sensorSwName, a JSON object string that maps the same
     * keys to names; a key missing there gives a null name. The subtitle depends on the channel
     * count: 1, 2 and 3 have their own strings, and any other count, including 0, uses the generic
     * one.
     */
    public void selfData() {
        if (data != null) {
            mLists = new ArrayList<>();
            mGson = new Gson();
            Map<String, String> sensorSwName;
            sensorSwName = mGson.fromJson(data.getSensorSwName(), new TypeToken<Map<String, String>>() {
            }.getType());
            Map<String, String> sensorContent = data.getSensorContent();
            mTitle.setText(data.getSensorName());
            if (sensorContent.size() == 1) {
                mName.setText(R.string.app_single_open_switch);
            } else if (sensorContent.size() == 2) {
                mName.setText(R.string.app_double_open_switch);
            } else if (sensorContent.size() == 3) {
                mName.setText(R.string.app_three_open_switch);
            } else {
                mName.setText(R.string.Intelligent_switch);
            }
            Iterator iter = sensorContent.entrySet().iterator();
            while (iter.hasNext()) {
                // This local variable shadows the field, which is why the field is reached through
                // SwitchActivity.this.data below.
                HelperFreepData data = new HelperFreepData();
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();//sensorsw
                String val = (String) entry.getValue();
                data.setSensorsw(key);
                // Only the exact value "off" makes a row closed; every other state string,
                // including unknown ones, shows it as open.
                if (val.equals("off")) {
                    data.setOpen(false);
                } else {
                    data.setOpen(true);
                }
                data.setSensorid(SwitchActivity.this.data.getSensorId());
                data.setSensoridentify(SwitchActivity.this.data.getSensorIdentify());
                data.setName(sensorSwName.get(key));
                data.setType("0");
                mLists.add(data);
            }
            configRecycler();
        }
    }

    public void shareData() {
        // Same construction as selfData, but for the shared device: rows get type "1" and the tips
        // text is hidden.
        if (data1 != null) {
            mLists = new ArrayList<>();
            mGson = new Gson();
            mTips.setVisibility(View.INVISIBLE);
            Map<String, String> sensorSwName;
            sensorSwName = mGson.fromJson(data1.getSensorSwName(), new TypeToken<Map<String, String>>() {
            }.getType());
            Map<String, String> sensorContent = data1.getSensorContent();
            mTitle.setText(data1.getSensorName());
            if (sensorContent.size() == 1) {
                mName.setText(R.string.app_single_open_switch);
            } else if (sensorContent.size() == 2) {
                mName.setText(R.string.app_double_open_switch);
            } else if (sensorContent.size() == 3) {
                mName.setText(R.string.app_three_open_switch);
            } else {
                mName.setText(R.string.Intelligent_switch);
            }
            Iterator iter = sensorContent.entrySet().iterator();
            while (iter.hasNext()) {
                HelperFreepData data = new HelperFreepData();
                Map.Entry entry = (Map.Entry) iter.next();
                String key = (String) entry.getKey();//sensorsw
                String val = (String) entry.getValue();
                data.setSensorsw(key);
                if (val.equals("off")) {
                    data.setOpen(false);
                } else {
                    data.setOpen(true);
                }
                data.setSensorid(SwitchActivity.this.data1.getSensorId());
                data.setSensoridentify(SwitchActivity.this.data1.getSensorIdentify());
                data.setName(sensorSwName.get(key));
                data.setType("1");
                mLists.add(data);
            }
            configRecycler();
        }
    }

    public void runSwitch(String identify, String id, String sw, String state) {
        // A 200 result re-arms the 5-second wait for MQTT confirmation. Any other result shows the
        // server's description and sets no timeout. A network error posts the failure action at
        // once. Each path removes the pending callback before posting, so at most one timeout is
        // pending.
        mUserService.setSwitch(identify, id, sw, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseStatus>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                    }

                    @Override
                    public void onNext(BaseStatus status) {
                        if (status.getResult_code() == 200) {
                            mHandler.removeCallbacks(mRunnable);
                            mHandler.postDelayed(mRunnable,5000);
                        } else {
                            ToastUtils.showShort(status.getResult_desc());
                        }
                    }
                });
    }

    public void configRecycler() {
        // With an empty list no adapter is created, and factoryMesssge then returns early because
        // mAdapter is null.
        if (mLists != null && mLists.size() > 0) {
            mAdapter = new SwitchAdapter(0, mLists, this);
            mRecycler.setLayoutManager(mLayoutManager);
            mRecycler.setAdapter(mAdapter);
        }
    }

    @Override
    public void onClick(String identify, String id, String sw, String state, ImageView v) {
        // Before the request is sent, the tapped view's background changes at once: "on" gets
        // switch_uncheck_press, and any other state gets switch_check_press.
        if ("on".equals(state)) {
            v.setBackgroundResource(R.drawable.switch_uncheck_press);
        } else {
            v.setBackgroundResource(R.drawable.switch_check_press);
        }
        runSwitch(identify, id, sw, state);

    }
}
