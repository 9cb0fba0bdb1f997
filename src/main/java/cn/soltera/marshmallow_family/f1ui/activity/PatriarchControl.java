/*
 * Lists the terminals attached to one device and lets the user edit, unbind or delete each of
 * them. Loading runs from checkNullRequestParameter into requestData, which fetches the terminals,
 * sorts them, sets each item's view type and hands them to the adapter with a header. Unbind and
 * delete each send a request whose reply carries a task id, kept in taskId. The activity then
 * waits for an MQTT message, delivered through EventBus, sent from that id. A matching message
 * sets isAccess, shows success and reloads the list; otherwise a ten-second timer reports failure
 * for the task that is still current.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperPatriarch;
import cn.soltera.marshmallow_family.bean.HelperTerminalTime;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.bean.PatriarchControlBean;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.f1ui.adapter.PatriarchControlAdapter;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PatriarchControl extends SmartActivity implements PatriarchControlAdapter.ControlCall {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_patriarch_control_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_patriarch_control_fresh)
    SwipeRefreshLayout mRefresh;
    private PatriarchControlAdapter mAdatper;
    private Gson mGson;
    private MqttConfigBean mMqttConfigBean;
    /**
     * Rebuilt from scratch on each successful load and then handed to the adapter.
     */
    private List<MultiItemEntity> data;
    private PageManager mPageManager;
    /**
     * Id of the most recent pending task. Each new unbind or delete overwrites it, so timers
     * started for older tasks see a mismatch and stay silent.
     */
    private String taskId;
    /**
     * Set true when the MQTT reply for taskId arrives and reset to false when a new task starts.
     * The ten-second timers read it to decide whether to report failure.
     */
    private boolean isAccess=false;
    private String details;
    private LinearLayoutManager manager;
    /**
     * deviceId and deviceSn come from the intent extras. Without both, no load is ever started;
     * unbind and delete also need msgCenterLan.
     */
    private String deviceSn;
    private String deviceId;
    private String msgCenterLan;
    /**
     * Inflated once and attached to the adapter each time a non-empty list arrives.
     */
    private View headerView;
    @Override
    public int initView() {
        return R.layout.activity_patricrch_control;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.Parental_control));
        setStatusBarColor(Color.parseColor("#02b6f3"));
        // Pull-to-refresh is off. The list reloads only on a RESULT_OK return from the editor, a
        // tap on the empty view, or a matching MQTT reply.
        mRefresh.setEnabled(false);
        mGson = new Gson();
        mMqttConfigBean = new MqttConfigBean();
        headerView=getLayoutInflater().inflate(R.layout.item_patriarch_control_header,null,false);
        if (getIntent().getExtras() != null) {
            deviceId = getIntent().getExtras().getString("deviceId");
            deviceSn = getIntent().getExtras().getString("deviceSn");
            msgCenterLan = getIntent().getExtras().getString("msgCenterLan");
        }
        manager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(manager);
        mRecycler.setHasFixedSize(true);
        // Passing this activity as the ControlCall routes the unbind and delete actions of list
        // items to onCallUnbind and onCalldelete.
        mAdatper = new PatriarchControlAdapter(null,this);
        mRecycler.setAdapter(mAdatper);
        // Starts the first load. The result arrives later on the main thread, and the result
        // handler checks mPageManager for null before using it.
        checkNullRequestParameter();
        mPageManager= PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {

            }

            @Override
            public void onEmtptyViewClicked(View view) {
                mPageManager.showContent();
                checkNullRequestParameter();
            }
        });
        mAdatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every entry in the adapter data is a PatriarchControlBean,
                // which holds because requestData fills it only with those.
                PatriarchControlBean item= (PatriarchControlBean) adapter.getData().get(position);
                Bundle bundle=new Bundle();
                bundle.putString("msgCenterLan",msgCenterLan);
                bundle.putString("deviceSn",deviceSn);
                bundle.putString("id",item.getId());
                bundle.putString("mac",item.getMac());
                bundle.putString("name",item.getName());
                bundle.putString("brand",item.getBrand());
                bundle.putString("use_control_sw",item.getUse_control_sw());
                bundle.putString("use_control",item.getUse_control());
                // Request code 0 pairs with the check in onActivityResult, so a confirmed edit
                // triggers a reload.
                startActivityForResult(bundle,0,EditActivity.class);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from request 0 reloads. A cancelled edit leaves the list as it
        // was.
        if (requestCode==0&&resultCode==RESULT_OK){
            checkNullRequestParameter();
        }

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttBaseBean) throws IllegalStateException {
        LogUtils.d(mqttBaseBean.toString());
        // An empty taskId means no unbind or delete is pending, so every message is ignored.
        if (!TextUtils.isEmpty(mqttBaseBean.toString()) && mGson != null && !TextUtils.isEmpty(taskId)) {
            SyncBaseBean mqttUpStatus = mGson.fromJson(mqttBaseBean.toString(), SyncBaseBean.class);
            // Both the action "taskRes" and a sender equal to the current taskId are needed.
            // Replies to superseded tasks do not count.
            if (mqttUpStatus.getAction().equals("taskRes") && mqttUpStatus.getFrom().equals(taskId)) {
                // Setting the flag before the timer fires stops that timer from also showing a
                // failure.
                isAccess=true;
                progressDialogDismiss();
                showStatusDialog(getString(R.string.operation_successful), R.drawable.operationsuccessful);
                checkNullRequestParameter();
            }
        }
    }
    @Override
    public void changeToolbarColor() {

    }

    public void setTitle(String title1){
        if (title !=null){
            title.setText(title1);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    public void requestData(String deviceId,String deviceSn) {
        // The fetch and the sorting in map run on an io thread; only the subscriber callbacks run
        // on the main thread.
        mUserService.getTerminalsInfo(deviceId,deviceSn,null).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(Schedulers.io()).map(new Func1<BaseJson<List<PatriarchControlBean>>, List<PatriarchControlBean>>() {
            @Override
            public List<PatriarchControlBean> call(BaseJson<List<PatriarchControlBean>> baseJson) {
                // A result code other than 200 maps to null, which onNext handles like an empty
                // list: the adapter is cleared and the empty view is shown.
                if (baseJson.getResult_code()==200) {
                    List<PatriarchControlBean> list=new ArrayList<>();
                    if (baseJson.getData() != null && baseJson.getData().size() > 0) {
                       int size=baseJson.getData().size();
                        // Order: controlled online, controlled offline, uncontrolled online, uncontrolled offline
                        for (int i = 0; i <size ; i++) {
                            // Each pass keeps the server order within its group. For example,
                            // C(switch 1, online 1), A(1, 0), B(0, 1) come out as C, A, B. An item
                            // whose switch or online value is neither "0" nor "1" matches no pass
                            // and is dropped.
                            if ("1".equals(baseJson.getData().get(i).getUse_control_sw())&&"1".equals(baseJson.getData().get(i).getOnline())){
                                list.add(baseJson.getData().get(i));
                            }
                        }
                        for (int i = 0; i <size ; i++) {
                            if ("1".equals(baseJson.getData().get(i).getUse_control_sw())&&"0".equals(baseJson.getData().get(i).getOnline())){
                                list.add(baseJson.getData().get(i));
                            }
                        }

                        for (int i = 0; i <size ; i++) {
                            if ("0".equals(baseJson.getData().get(i).getUse_control_sw())&&"1".equals(baseJson.getData().get(i).getOnline())){
                                list.add(baseJson.getData().get(i));
                            }
                        }
                        for (int i = 0; i <size ; i++) {
                            if ("0".equals(baseJson.getData().get(i).getUse_control_sw())&&"0".equals(baseJson.getData().get(i).getOnline())){
                                list.add(baseJson.getData().get(i));
                            }
                        }

                    }
                    return list;
                }
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<PatriarchControlBean>>() {
            @Override
            public void onError(Throwable e) {
                // A failed fetch only hides the progress dialog; the list keeps its previous
                // contents.
                super.onError(e);
                progressDialogDismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                progressDialogDismiss();
            }

            @Override
            public void onNext(List<PatriarchControlBean> patriarchControlBeans) {
                data=new ArrayList<>();
                if (patriarchControlBeans != null && patriarchControlBeans.size() > 0) {
                    if (mPageManager !=null){
                        mPageManager.showContent();
                    }
                    for (int i = 0; i < patriarchControlBeans.size(); i++) {
                        PatriarchControlBean mPatriarchControlBean=patriarchControlBeans.get(i);
                        // How the view type is chosen. A use_control JSON with both a start and an
                        // end time gives TYPE_LEVEL_0. A use_control missing either time leaves
                        // the bean's existing type unchanged. Without use_control, online "1" or
                        // an empty online gives TYPE_LEVEL_0, and any other online value gives
                        // TYPE_LEVEL_1; for example, online "0" gives TYPE_LEVEL_1.
                        if(!TextUtils.isEmpty(mPatriarchControlBean.getUse_control())){
                            HelperTerminalTime patriarchItem = mGson.fromJson(mPatriarchControlBean.getUse_control(), HelperTerminalTime.class);
                            if(!TextUtils.isEmpty(patriarchItem.getEndTime())&&!TextUtils.isEmpty(patriarchItem.getStartTime())){
                                mPatriarchControlBean.setItemType(PatriarchControlAdapter.TYPE_LEVEL_0);
                            }
                        }else {
                            if (!TextUtils.isEmpty(mPatriarchControlBean.getOnline())){
                                if (mPatriarchControlBean.getOnline().equals("1")){
                                    mPatriarchControlBean.setItemType(PatriarchControlAdapter.TYPE_LEVEL_0);
                                }else {
                                    mPatriarchControlBean.setItemType(PatriarchControlAdapter.TYPE_LEVEL_1);
                                }
                            }else {
                                mPatriarchControlBean.setItemType(PatriarchControlAdapter.TYPE_LEVEL_0);
                            }
                        }

                        data.add(mPatriarchControlBean);
                    }
                    if (data.size() > 0) {
                        // The header is attached only together with a non-empty list.
                        mAdatper.setHeaderView(headerView);
                        mAdatper.setNewData(data);
                    } else {
                        if (mPageManager !=null){
                            mPageManager.showEmpty();
                        }
                    }
                } else {
                    // Clearing the adapter keeps terminals from an earlier load from staying on
                    // screen under the empty view.
                    mAdatper.setNewData(null);
                    if (mPageManager !=null){
                        mPageManager.showEmpty();
                    }
                }
            }
        });
    }
    public void checkNullRequestParameter() {
        // Both identifiers are required. If either is missing, no progress dialog is shown and
        // nothing is fetched.
        if (!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(deviceSn)) {
            showProgressDialogNoText();
            requestData(deviceId,deviceSn);
        }
    }



    @Override
    public void onCalldelete(String id) {
        // If deviceSn or msgCenterLan is missing, the tap does nothing, with no dialog or message.
        if(!TextUtils.isEmpty(deviceSn)&&!TextUtils.isEmpty(msgCenterLan)){
            showProgressDialogNoText();
            deleteServcie(id,deviceSn,msgCenterLan);
        }
    }

    @Override
    public void onCallUnbind(PatriarchControlBean item) {
        // Sends a one-element array for this terminal with the control switch set to 0, which
        // turns parental control off for it. The outcome arrives through the taskId/MQTT path
        // rather than in the HTTP reply.
        List<HelperPatriarch> jsonObjects = new ArrayList<>();
        HelperPatriarch jsonObject = new HelperPatriarch();
        jsonObject.setMac(item.getMac());
        jsonObject.setName(item.getName());
        jsonObject.setId(item.getId());
        jsonObject.setUseControlSw(0);
        jsonObjects.add(jsonObject);

        details=new Gson().toJson(jsonObjects);
        if(!TextUtils.isEmpty(details)&&!TextUtils.isEmpty(deviceSn)&&!TextUtils.isEmpty(msgCenterLan)){
            showProgressDialogNoText();
            request(details,deviceSn,msgCenterLan);
        }

    }
    /**
     * Unlike request, this method does not check the result code; the task id is read straight
     * from the reply data.
     */
    public void deleteServcie(String id,String deviceSn,String msgCenterLan){
        mUserService.deleteTerminal(id,deviceSn,msgCenterLan)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        showStatusDialog(getString(R.string.operation_fail), R.drawable.operationfail);
                    }
                    @Override
                    public void onNext(BaseJson o) {
                        Map<String, String> map = (Map<String, String>) o.getData();
                        taskId = map.get("taskId");
                        // The id is captured for the timer. If a later unbind or delete replaces
                        // taskId first, the two differ and the older timer stays silent. For
                        // example, a delete at 0 s starts task A and an unbind at 4 s starts task
                        // B. At 10 s, A's timer sees taskId B and does nothing; B's own timer
                        // decides at 14 s.
                        final String currentTaskId = taskId;
                        isAccess=false;
                        // Report failure if no task response arrives over MQTT within 10 seconds
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Nothing to do here: either the reply arrived or a newer task
                                // took over.
                                if (isAccess || !TextUtils.equals(currentTaskId, taskId)){

                                }else {
                                    progressDialogDismiss();
                                    showStatusDialog(getString(R.string.operation_fail), R.drawable.operationfail);
                                }
                            }
                        },10*1000);
                    }
                });
    }


    public void request(String details1, String deviceSn1, String msgCenterLan1) {
        // Follows the same task, MQTT and timeout flow as deleteServcie, but shows the
        // R.string.failure text instead of operation_fail.
        mUserService.changeTerminal(details1,deviceSn1,msgCenterLan1).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressDialogDismiss();
            }

            @Override
            public void onNext(BaseJson login) {
                // Any code other than 200 fails at once, without waiting for MQTT.
                if (login.getResult_code() == 200) {
                    Map<String, String> map = (Map<String, String>) login.getData();
                    taskId = map.get("taskId");
                    final String currentTaskId = taskId;
                    isAccess=false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isAccess || !TextUtils.equals(currentTaskId, taskId)){

                            }else {
                                progressDialogDismiss();
                                showStatusDialog(getString(R.string.failure), R.drawable.operationfail);
                            }
                        }
                    },10*1000);
                } else {
                    progressDialogDismiss();
                    showStatusDialog(getString(R.string.failure), R.drawable.operationfail);
                }
            }
        });
    }
}
