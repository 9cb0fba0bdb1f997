/*
 * Lets the user create or edit one power-saving action for a device's four PoE ports: a time
 * window, a set of ports and either a shutdown or an LED-off action. A sticky event opens the
 * screen with the device's current power-save list and, when editing, the entry being changed.
 * initViewConfig then builds the port list, a header with start and end time pickers and a footer
 * with the action radio group. On save, the other entries are indexed by port and checked for time
 * overlaps with the new entry, and the full list is sent as JSON through the user service. Success
 * is confirmed only when an MQTT message whose sender matches the returned task id arrives within
 * ten seconds.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.HelperAddAction;
import cn.soltera.marshmallow_family.bean.HelperFoneAddAction;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.f1ui.adapter.AddActionAdapter;
import cn.soltera.marshmallow_family.messageEvent.AddActionEvent;
import cn.soltera.marshmallow_family.messageEvent.AddActionOneEvent;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.SureDialog;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddAction extends SmartActivity {
    @BindView(R.id.relativelayout3)
    RelativeLayout relativelayout3;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_add_action_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_add_action_save)
    Button mSave;
    @BindView(R.id.activity_add_action_tip)
    TextView mTip;
    /**
     * Created in initData; onEventMqtt only parses replies once it is non-null, and onViewClicked
     * uses it to serialize the list.
     */
    private Gson mGson;
    /**
     * deviceId and msgCenterLan come from the launching intent's extras and must both be
     * non-empty, or the save request is never sent.
     */
    private String deviceId;
    private String msgCenterLan;
    /**
     * Task id returned by a successful save request; an MQTT message whose getFrom() equals it
     * confirms the save.
     */
    private String taskId;
    private LinearLayoutManager manager;
    private AddActionAdapter mAdapter;
    private View mEmptyView;
    private View mHeaderView;
    private View mFooterView;
    public TextView startTime;
    public TextView endTime;
    public RelativeLayout start;
    public RelativeLayout end;
    public RadioGroup radioGroup;
    /**
     * The four selectable ports, rebuilt unchecked by every initViewConfig call.
     */
    private List<HelperAddAction> portList;
    /**
     * Entry being edited, or null when adding a new action; it is removed from powerSave's list
     * before saving so it is neither checked against itself nor sent twice.
     */
    public F1ConfigBean.PowerSaveData data;
    /**
     * Whole power-save configuration from the sticky event; its list is what gets sent back, with
     * the new entry appended.
     */
    private F1ConfigBean.PowerSave powerSave;
    private TimePickerView mPickerView;
    /**
     * Holds the request body: a single key "list" mapped to every entry to save.
     */
    public Map<String, List<HelperFoneAddAction>> details;
    /**
     * Entry built from the current screen state on each save click.
     */
    public HelperFoneAddAction newhelperFoneAddAction;
    /**
     * Existing entries indexed by port number string, filled by factoryData; an entry covering
     * several ports is listed under each of them.
     */
    public Map<String, List<F1ConfigBean.PowerSaveData>> poeData;
    /**
     * Set by onEventMqtt when the confirmation arrives; the ten-second timeout posted in
     * requestSave reports failure only while it is still false.
     */
    public boolean isAccess = false;

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_add_action;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        setStatusBarColor(Color.parseColor("#02b6f3"));
        mGson = new Gson();
        // Both extras are read unguarded, so the activity expects to be started with an extras
        // bundle.
        deviceId = getIntent().getExtras().getString("deviceId");
        msgCenterLan = getIntent().getExtras().getString("msgCenterLan");
    }

    public void setTitle(String resName) {
        if (title != null) {
            title.setText(resName);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the inflated header, footer and empty views so they are not held after the
        // activity is destroyed.
        mEmptyView = null;
        mHeaderView = null;
        mFooterView = null;

    }

    /**
     * Handles device replies delivered over MQTT on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttMessage)throws IllegalStateException {
        LogUtils.d(mqttMessage.toString());
        // Replies are ignored until a save request has produced a taskId, so messages arriving
        // before any save cannot close the screen.
        if (!TextUtils.isEmpty(mqttMessage.toString()) && mGson != null && !TextUtils.isEmpty(taskId)) {
            SyncBaseBean object = new Gson().fromJson(mqttMessage.toString(),SyncBaseBean.class);
            if (object.getFrom().equals(taskId)) {
                isAccess = true;
                ToastUtils.showShort(R.string.app_router_save_config_success);
                // -1 is Activity.RESULT_OK, telling the caller the configuration was saved before
                // this screen finishes.
                setResult(-1);
                finish();
            }
        }
    }

    /**
     * Sticky edit event: supplies an existing entry and prefills the form from it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPowerSaveData(AddActionEvent event) {
        data = event.getData();
        powerSave = event.getPowerSave();
        if (data !=null){
            // Must run first, since it creates startTime, endTime, radioGroup and portList, which
            // the following lines fill in.
            initViewConfig();
            startTime.setText( data.getStart_hour()+":"+data.getStart_min());
            endTime.setText( data.getEnd_hour()+":"+data.getEnd_min());
            // Only the two known action strings select a radio button and title; any other value
            // keeps the default shutdown selection set in initViewConfig.
            if (data.getAction().equals("shutdown")){
                setTitle(getString(R.string.app_router_turn_off_the_expander));
                radioGroup.check(R.id.item_a1add_action_footer_shutdown);
            }else if (data.getAction().equals("turn_off_led")){
                setTitle(getString(R.string.app_router_only_turn_off_the_expander_indicator));
                radioGroup.check(R.id.item_a1add_action_footer_turn_off_led);
            }
            // Ports are stored as a comma-joined list of port numbers, e.g. "0,2" checks the first
            // and third ports, while a single value such as "1" has no comma and takes the other
            // branch.
            if (data.getPorts().contains(",")){
                String[] split = data.getPorts().split(",");
                for (String s:split){
                    for (int i=0;i<portList.size();i++){
                        if (portList.get(i).getPortNum().equals(s)){
                            portList.get(i).setCheck(true);
                        }
                    }
                }
            }else {
                for (int i=0;i<portList.size();i++){
                    if (portList.get(i).getPortNum().equals(data.getPorts())){
                        portList.get(i).setCheck(true);
                        return;
                    }
                }
            }

            if (portList != null && portList.size() > 0) {
                mAdapter.setNewData(portList);
            }
        }

    }

    /**
     * Sticky add event: only the power-save list is given, so data stays null and save appends a
     * brand-new entry.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventSatellites(AddActionOneEvent event) {
        powerSave = event.getPowerSave();
        setTitle(getString(R.string.app_new_actions));
        initViewConfig();
    }


    @OnClick({R.id.activity_add_action_save, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_add_action_save:
                // Hides any earlier validation tip; each failed check below shows it again with
                // its own message.
                relativelayout3.setVisibility(View.INVISIBLE);
                details = new HashMap<>();
                List<HelperFoneAddAction> list = new ArrayList<>();
                if (data != null && powerSave != null && powerSave.getList() != null && powerSave.getList().size() > 0) {
                    // Takes the edited entry out of the list being rebuilt, so the new values
                    // replace it rather than joining it.
                    powerSave.getList().remove(data);
                }
                //把相同的端口，在时间段内的动作都添加进去
                factoryData();
                if (powerSave != null && powerSave.getList().size() > 0) {
                    int size = powerSave.getList().size();
                    // Copies every remaining entry into the outgoing list field by field.
                    for (int i = 0; i < size; i++) {
                        HelperFoneAddAction addAction = new HelperFoneAddAction();
                        addAction.setPorts(powerSave.getList().get(i).getPorts());
                        addAction.setAction(powerSave.getList().get(i).getAction());
                        addAction.setEnd_hour(powerSave.getList().get(i).getEnd_hour());
                        addAction.setEnd_min(powerSave.getList().get(i).getEnd_min());
                        addAction.setStart_hour(powerSave.getList().get(i).getStart_hour());
                        addAction.setStart_min(powerSave.getList().get(i).getStart_min());
                        list.add(addAction);
                    }
                }
                newhelperFoneAddAction = new HelperFoneAddAction();
                // The new entry is validated and added only when the adapter has rows; otherwise
                // just the copied entries are sent.
                if (mAdapter != null && mAdapter.getData().size() > 0) {
                    if (startTime != null && endTime != null) {
                        String time1 = startTime.getText().toString();
                        String time2 = endTime.getText().toString();
                        // A window whose start equals its end, e.g. 08:00 to 08:00, is rejected
                        // with the first tip.
                        if (time1.equals(time2)) {
                            relativelayout3.setVisibility(View.VISIBLE);
                            mTip.setText(R.string.app_router_action_config_tip_one);
                            return;
                        } else {
                            // Times are displayed as "hour:minute", so index 0 is the hour and
                            // index 1 the minute.
                            String[] split = time1.split(":");
                            String[] split1 = time2.split(":");
                            newhelperFoneAddAction.setStart_hour(split[0]);
                            newhelperFoneAddAction.setStart_min(split[1]);
                            newhelperFoneAddAction.setEnd_hour(split1[0]);
                            newhelperFoneAddAction.setEnd_min(split1[1]);
                        }
                    }
                    // The adapter's selection is treated as port numbers, comma-joined when
                    // several are checked; an empty selection shows the second tip and stops.
                    if (!TextUtils.isEmpty(mAdapter.getMacs())) {
                        newhelperFoneAddAction.setPorts(mAdapter.getMacs());
                    } else {
                        relativelayout3.setVisibility(View.VISIBLE);
                        mTip.setText(R.string.app_router_action_config_tip_two);
                        return;
                    }

                    if (radioGroup != null) {
                        switch (radioGroup.getCheckedRadioButtonId()) {
                            case R.id.item_a1add_action_footer_shutdown://关闭拓展器
                                newhelperFoneAddAction.setAction("shutdown");
                                break;
                            case R.id.item_a1add_action_footer_turn_off_led://关闭拓展器亮灯
                                newhelperFoneAddAction.setAction("turn_off_led");
                                break;
                        }
                    }

                    //判断是否有时间段冲突
                    if (newhelperFoneAddAction.getPorts().contains(",")) {
                        String[] split2 = newhelperFoneAddAction.getPorts().split(",");
                        for (String s : split2) {
                            if (poeData != null && poeData.containsKey(s)) {
                                List<F1ConfigBean.PowerSaveData> listData = poeData.get(s);
                                int size = listData.size();
                                for (int i = 0; i < size; i++) {
                                    if (listData.get(i).getAction().equals(newhelperFoneAddAction.getAction())) {
                                        // Joining hour and minute turns a time into an HHMM number
                                        // when both parts are two digits, e.g. "08" and "30" give
                                        // 830, so the windows compare numerically.
                                        String newStart = newhelperFoneAddAction.getStart_hour() + newhelperFoneAddAction.getStart_min();
                                        String newEnd = newhelperFoneAddAction.getEnd_hour() + newhelperFoneAddAction.getEnd_min();
                                        String oldStart = listData.get(i).getStart_hour() + listData.get(i).getStart_min();
                                        String oldEnd = listData.get(i).getEnd_hour() + listData.get(i).getEnd_min();
                                        int startOne = Integer.parseInt(newStart);
                                        int endOne = Integer.parseInt(newEnd);
                                        int startTwo = Integer.parseInt(oldStart);
                                        int endTwo = Integer.parseInt(oldEnd);
                                        // Flags overlap when the new window covers the old start,
                                        // covers the old end, or lies inside the old window; e.g.
                                        // new 0800-1000 against old 0900-1100 gives 1000 > 900 and
                                        // 800 <= 900, a conflict.
                                        if ((endOne > startTwo && startOne <= startTwo) || ((startOne < endTwo && endOne >= endTwo)) || ((startOne >= startTwo && endOne <= endTwo))) {

                                            if ("shutdown".equals(newhelperFoneAddAction.getAction())) {
                                                // Port numbers start at 0 but are shown from 1, so
                                                // port "0" is reported as PoE1, together with the
                                                // conflicting window and its action.
                                                initDialog("PoE" + (Integer.parseInt(s)+1) + getString(R.string.app_router_action_config_set) + listData.get(i).getStart_hour() + ":" + listData.get(i).getStart_min() + "-" + listData.get(i).getEnd_hour() + ":" + listData.get(i).getEnd_min() + getString(R.string.app_router_turn_off_the_expander));
                                            } else {
                                                initDialog("PoE" + (Integer.parseInt(s)+1) + getString(R.string.app_router_action_config_set) + listData.get(i).getStart_hour() + ":" + listData.get(i).getStart_min() + "-" + listData.get(i).getEnd_hour() + ":" + listData.get(i).getEnd_min() + getString(R.string.app_router_turn_off_the_expander_indicator));
                                            }
                                            // The first conflict found stops the save; nothing is
                                            // sent and the dialog explains which existing window
                                            // clashes.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Same overlap test for a single selected port, keyed by the whole port
                        // string.
                        if (poeData != null && poeData.containsKey(newhelperFoneAddAction.getPorts())) {
                            List<F1ConfigBean.PowerSaveData> listData = poeData.get(newhelperFoneAddAction.getPorts());
                            int size = listData.size();
                            for (int i = 0; i < size; i++) {
                                if (listData.get(i).getAction().equals(newhelperFoneAddAction.getAction())) {
                                    String newStart = newhelperFoneAddAction.getStart_hour() + newhelperFoneAddAction.getStart_min();
                                    String newEnd = newhelperFoneAddAction.getEnd_hour() + newhelperFoneAddAction.getEnd_min();
                                    String oldStart = listData.get(i).getStart_hour() + listData.get(i).getStart_min();
                                    String oldEnd = listData.get(i).getEnd_hour() + listData.get(i).getEnd_min();
                                    int startOne = Integer.parseInt(newStart);
                                    int endOne = Integer.parseInt(newEnd);
                                    int startTwo = Integer.parseInt(oldStart);
                                    int endTwo = Integer.parseInt(oldEnd);
                                    if ((endOne > startTwo && startOne <= startTwo) || ((startOne < endTwo && endOne >= endTwo)) || ((startOne >= startTwo && endOne <= endTwo))) {
                                        if ("shutdown".equals(newhelperFoneAddAction.getAction())) {
                                            initDialog("PoE" + (Integer.parseInt(newhelperFoneAddAction.getPorts())+1) + getString(R.string.app_router_action_config_set) + listData.get(i).getStart_hour() + ":" + listData.get(i).getStart_min() + "-" + listData.get(i).getEnd_hour() + ":" + listData.get(i).getEnd_min() + getString(R.string.app_router_turn_off_the_expander));
                                        } else {
                                            initDialog("PoE" + (Integer.parseInt(newhelperFoneAddAction.getPorts())+1) + getString(R.string.app_router_action_config_set) + listData.get(i).getStart_hour() + ":" + listData.get(i).getStart_min() + "-" + listData.get(i).getEnd_hour() + ":" + listData.get(i).getEnd_min() + getString(R.string.app_router_turn_off_the_expander_indicator));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when no conflict was found; the new entry goes last in the
                    // list.
                    list.add(newhelperFoneAddAction);
                }
                details = new HashMap<>();
                details.put("list", list);
                // Produces a body of the form {"list":[...]}.
                String s = mGson.toJson(details);

                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(msgCenterLan)) {
                    //保存网络
                    showProgressDialogNoText();
                    requestSave("powerSave", s, deviceId, msgCenterLan);

                }
                break;
            case R.id.img_back:
                finish();
                break;

        }

    }


    /**
     * Builds a fresh hour and minute picker whose selection is written into the given TextView as
     * two-digit "HH:mm".
     */
    public void initPickerView(final TextView delayTime) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //起始时间
        Calendar calendar = Calendar.getInstance();
        // Only the hour and minute fields matter here; the range runs from 00:00 to 23:59 of the
        // same day.
        calendar.set(0, 0, 0, 0, 0);
        startDate.set(0, 0, 0, 0, 0);
        endDate.set(0, 0, 0, 23, 59);
        mPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
                String hour = simpleDateFormat.format(date);
                simpleDateFormat = new SimpleDateFormat("mm");
                String minute = simpleDateFormat.format(date);
                delayTime.setText(hour + ":" + minute);
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setCancelText(getString(R.string.Cancel))
                .setSubmitText(getString(R.string.makesure))
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText(getString(R.string.Choice_Time))
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setRangDate(calendar, endDate)
                .setLabel(getString(R.string.app_common_year), getString(R.string.app_common_month), getString(R.string.app_common_day), getString(R.string.app_common_hour_), getString(R.string.app_common_min), getString(R.string.app_common_second))
                .isCenterLabel(false)
                .isDialog(false)
                .build();


    }

    /**
     * funcName selects the config section on the device.
     */
    public void requestSave(String funcName, String param, String deviceId, String msgCenterLan) {
        // The request runs on the IO scheduler, is tied to the activity lifecycle and delivers its
        // result on the main thread.
        mUserService.getFoneConfig(funcName, param, deviceId, msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<Map<String, String>>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<Map<String, String>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures dismiss the progress dialog right away. On success it
                        // stays up until the MQTT reply arrives or the timeout fires.
                        progressDialogDismiss();

                    }

                    @Override
                    public void onNext(BaseJson<Map<String, String>> mapBaseJson) {
                        // A result code of 200 only means the request was accepted; the device's
                        // confirmation comes later over MQTT.
                        if (mapBaseJson.getResult_code() == 200) {
                            Map<String, String> data = mapBaseJson.getData();
                            // Stored so onEventMqtt can match the reply; isAccess is reset so a
                            // confirmation from an earlier save cannot suppress this timeout.
                            taskId = data.get("taskId");
                            isAccess = false;
                            Handler handler = new Handler();
                            // After ten seconds without a matching MQTT reply, the dialog is
                            // dismissed and a failure toast is shown.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isAccess) {
                                        progressDialogDismiss();
                                        ToastUtils.showShort(R.string.app_router_save_config_fail);
                                    }
                                }
                            }, 10000L);

                        } else {
                            progressDialogDismiss();
                            ToastUtils.showShort(R.string.app_router_save_config_fail);
                        }
                    }
                });
    }

    /**
     * Rebuilds the whole list UI from scratch: fresh port data, a new adapter, and newly inflated
     * header and footer whose views replace the public fields.
     */
    public void initViewConfig() {
        creatPortData();
        manager = new LinearLayoutManager(this);
        mAdapter = new AddActionAdapter(0, null);
        mRecycler.setLayoutManager(manager);
        mRecycler.setAdapter(mAdapter);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.f1_empty_view, null, false);
        mHeaderView = LayoutInflater.from(this).inflate(R.layout.item_f1add_action_header, null, false);
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_f1add_action_footer, null, false);
        startTime = mHeaderView.findViewById(R.id.item_f1add_action_header_start_times);
        endTime = mHeaderView.findViewById(R.id.item_f1add_action_header_end_times);
        start = mHeaderView.findViewById(R.id.item_f1add_action_header_start_time);
        end = mHeaderView.findViewById(R.id.item_f1add_action_header_end_time);
        radioGroup = mFooterView.findViewById(R.id.item_a1add_action_footer_group);
        // Shutdown is the default action until an edit event selects otherwise.
        radioGroup.check(R.id.item_a1add_action_footer_shutdown);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new picker bound to the tapped time field, so the chosen time
                // lands in the right TextView.
                initPickerView(startTime);
                mPickerView.show();
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPickerView(endTime);
                mPickerView.show();
            }
        });

        // Header and footer are attached only when there are ports to show; otherwise the empty
        // view is shown and the save button hidden.
        if (portList != null && portList.size() > 0) {
            mAdapter.setNewData(portList);
            mAdapter.addHeaderView(mHeaderView);
            mAdapter.addFooterView(mFooterView);
        } else {
            mAdapter.setEmptyView(mEmptyView);
            mSave.setVisibility(View.INVISIBLE);
        }

    }

    // Builds the four selectable PoE ports, all unchecked
    public void creatPortData() {
        portList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            HelperAddAction detailsBeanF = new HelperAddAction();
            detailsBeanF.setCheck(false);
            detailsBeanF.setPortNum("" + i);
            portList.add(detailsBeanF);
        }

    }

    /**
     * Shows a one-button tip dialog with the given message; confirming only closes it.
     */
    public void initDialog(String message) {
        final SureDialog normalDialog = new SureDialog(this, R.style.dialog,
                message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.cancel();
            }
        }).setPositiveButton(getString(R.string.makesure)).setTitle(getString(R.string.Tips));
        normalDialog.show();
    }

    /**
     * Indexes each power-save entry under every port it names, e.g. an entry with ports "0,2" is
     * added to both the "0" and "2" lists, creating a list on the first use of a key.
     */
    public void factoryData() {
        if (poeData == null) {
            poeData = new HashMap<>();
        }
        if (powerSave != null && powerSave.getList().size() > 0) {
            int size = powerSave.getList().size();
            for (int i = 0; i < size; i++) {
                F1ConfigBean.PowerSaveData detailsBean = powerSave.getList().get(i);
                if (detailsBean.getPorts().contains(",")) {
                    String ports = detailsBean.getPorts();
                    String[] split2 = ports.split(",");
                    for (String s : split2) {
                        if (poeData.containsKey(s)) {
                            // The same entry object is stored in each port's list rather than a
                            // copy.
                            poeData.get(s).add(powerSave.getList().get(i));
                        } else {
                            poeData.put(s, new ArrayList<>());
                            poeData.get(s).add(powerSave.getList().get(i));
                        }
                    }
                } else {
                    if (poeData.containsKey(detailsBean.getPorts())) {
                        poeData.get(detailsBean.getPorts()).add(powerSave.getList().get(i));
                    } else {
                        poeData.put(detailsBean.getPorts(), new ArrayList<>());
                        poeData.get(detailsBean.getPorts()).add(powerSave.getList().get(i));
                    }
                }
            }
        }


    }

}
