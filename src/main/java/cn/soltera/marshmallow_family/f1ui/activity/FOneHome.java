/*
 * Android screen for one F1 router and its satellite devices, opened with the device id, name and
 * serial number in intent extras or restored from saved state. On start it loads the device list
 * from the user service, keeps the entry without a parent id as the router, shows the others in a
 * two-column grid and asks the service to start a speed task. EventBus delivers MQTT messages that
 * update the download speed and online label. On every resume it checks whether the phone sits on
 * the router's own network, which gates the network-setting tile. Six tiles open feature screens,
 * passing data in bundles or as sticky events.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.bean.QueryFone;
import cn.soltera.marshmallow_family.bean.SyncBaseBean;
import cn.soltera.marshmallow_family.bean.SyncInternalSpeed;
import cn.soltera.marshmallow_family.bean.Syncf1Speed;
import cn.soltera.marshmallow_family.f1ui.adapter.FOneHomeAdapter;
import cn.soltera.marshmallow_family.mqtt.Installation;
import cn.soltera.marshmallow_family.mqtt.MqttManager;
import cn.soltera.marshmallow_family.utils.NumberUtil;
import cn.soltera.marshmallow_family.utils.RxTimerUtil;
import cn.soltera.marshmallow_family.utils.WeActivity;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.SureDialog;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * F1路由主页
 **/

public class FOneHome extends WeActivity implements RxTimerUtil.IRxNext {


	@BindView(R.id.activity_fone_home_recycler)
	RecyclerView mRecycler;
	@BindView(R.id.activity_fone_home_connect)
	TextView mConnect;
	@BindView(R.id.activity_fone_home_speed)
	TextView mSpeed;
	@BindView(R.id.activity_fone_home_speed_type)
	TextView mSpeedType;
	@BindView(R.id.activity_fone_home_one)
	RelativeLayout mOne;
	@BindView(R.id.activity_fone_home_two)
	RelativeLayout mTwo;
	@BindView(R.id.activity_fone_home_three)
	RelativeLayout mThree;
	@BindView(R.id.activity_fone_home_four)
	RelativeLayout mFour;
	@BindView(R.id.activity_fone_home_five)
	RelativeLayout mFive;
	@BindView(R.id.activity_fone_home_six)
	RelativeLayout mSix;
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.imageView8)
	ImageView networkSetting;

	private FOneHomeAdapter mAdapter;

	private GridLayoutManager manager;
	private List<F1HomeBean> satellites;
	private F1HomeBean f1Data;
	private Gson mGson;
	private MqttConfigBean mMqttConfigBean;
	private String deviceId,f1Name,coll_interval,sn;
	private Bundle bundle;
	private String taskId;
	private Bundle savedInstanceState;
	//是否链接FONE的WIFI
	private boolean isConnectF1Wifi =false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Assigned before super.onCreate, so it is already set if the base class runs initData
		// during creation and initData needs the saved values.
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initData() {
		super.initData();
		mGson = new Gson();
		mMqttConfigBean = new MqttConfigBean();
		// Intent extras win over saved state; onSaveInstanceState writes the same three keys, so a
		// recreated screen gets its id, name and serial back.
		bundle = getIntent().getExtras();
		if (bundle!=null){
			deviceId = bundle.getString("id");
			f1Name = bundle.getString("name");
			sn = bundle.getString("sn");
		}else if (savedInstanceState!=null){
			deviceId = savedInstanceState.getString("id");
			f1Name = savedInstanceState.getString("name");
			sn = savedInstanceState.getString("sn");
		}
		connectMQTT();
		setTitle(f1Name);
		manager = new GridLayoutManager(this, 4);
		// With a span count of 4 and every item taking 2 spans, each row holds exactly two cards,
		// e.g. four satellites make two rows.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				return 2;
			}
		});
		mAdapter = new FOneHomeAdapter(0, null);
		mRecycler.setLayoutManager(manager);
		mRecycler.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				F1HomeBean data=(F1HomeBean) adapter.getData().get(position);
				// The clicked satellite travels as a sticky event for the detail screen; getData
				// has already copied the router's msg_center_lan and serial onto it.
				EventBus.getDefault().postSticky(data);
				startActivity(SatelliteDetail.class);
			}
		});
		// Every 60000 ms doNext restarts the speed task. onStop cancels it and onStart starts it again.
		RxTimerUtil.timer(60000,this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// With no device id there is nothing to query, so the list and speed task are not
		// requested.
		if(!TextUtils.isEmpty(deviceId)) {
			getData();
		}
		RxTimerUtil.timer(60000,this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//检测是否连接上F1的WIFI
		checkHasF1Servcie();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Keys match the fallback reads in initData; they must stay in step or a restored screen
		// loses its device.
		outState.putString("id",deviceId);
		outState.putString("name",f1Name);
		outState.putString("sn",sn);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		RxTimerUtil.cancel();
	}

	@Override
	public int initView() {
		return R.layout.activity_fone_home;
	}

	@Override
	public void onClick(View view) {

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMqtt(MqttMessage msg) throws IllegalStateException {
		LogUtils.d(msg.toString());
		if (!TextUtils.isEmpty(msg.toString()))
			if (mGson!=null&&!TextUtils.isEmpty(taskId)){
				SyncBaseBean<SyncInternalSpeed> bean=mGson.fromJson(msg.toString(), new TypeToken<SyncBaseBean<SyncInternalSpeed>>() {}.getType());
				// A speed update counts only when its sender equals this router's serial; an
				// onlineStatus message is taken from any sender.
				if (bean.getAction().equals("internalSpeed")&&
						bean.getFrom().equals(sn)
						) {
					Map<String,String> internalSpeed = bean.getContent().getInternal();
					if (internalSpeed.containsKey("downSpeed")) {
						String downSpeed = internalSpeed.get("downSpeed");
						if (!TextUtils.isEmpty(downSpeed)) {
							// The reported figure is multiplied by 8 and divided by 1000, then
							// kept to two decimals: a downSpeed of "125000" gives 125000 * 8 /
							// 1000 = 1000.0.
							double value = NumberUtil.getTwoDecimal(Double.parseDouble(downSpeed) * 8.0 / 1000);
							mSpeed.setText(value + "");
							mSpeedType.setText(R.string.app_router_download_rate_unit);
						}
					}
				}else if (bean.getAction().equals("onlineStatus")){
					// Code "1" shows connected, "0" offline; any other code leaves the label as it
					// was.
					if (bean.getCode().equals("1")){
						mConnect.setText(R.string.app_router_connected);
					}else if (bean.getCode().equals("0")){
						mConnect.setText(R.string.app_router_offline);
					}
				}
			}
	}
	@Override
	public boolean useEventBus() {
		return true;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Guarded because title is a bound view and may still be null when this runs.
	 */
	public void setTitle(String title) {
		if (this.title!=null){
			this.title.setText(title);
		}

	}

	@OnClick({R.id.activity_fone_home_five, R.id.activity_fone_home_four,
			R.id.activity_fone_home_one, R.id.activity_fone_home_six,
			R.id.activity_fone_home_three, R.id.activity_fone_home_two,R.id.img_back})
	public void onViewClicked(View view) {
		// Every tile except five and back needs f1Data, so taps before getData succeeds do
		// nothing; tile five uses the deviceId from the extras instead.
		switch (view.getId()) {
			case R.id.activity_fone_home_five:
				Bundle fiveBundle = new Bundle();
				fiveBundle.putString("deviceId",deviceId);
				startActivity(fiveBundle,HealthSave.class);
				break;
			case R.id.activity_fone_home_four:

				Bundle fourBundle = new Bundle();
				if (f1Data != null){
					fourBundle.putString("deviceId", f1Data.getId());
					fourBundle.putString("deviceSn", f1Data.getSn());
					fourBundle.putString("msgCenterLan", f1Data.getMsg_center_lan());
					startActivity(fourBundle,PatriarchControl.class);
				}
				break;
			case R.id.activity_fone_home_one:
				if (f1Data != null){
					Bundle oneBundle = new Bundle();
					oneBundle.putString("deviceSn", f1Data.getSn());
					oneBundle.putString("msgCenterLan", f1Data.getMsg_center_lan());
					startActivity(oneBundle, FlowActivity.class);
				}
				break;
			case R.id.activity_fone_home_six:
				if (f1Data != null){
					EventBus.getDefault().postSticky(f1Data);
					startActivity(SystemMaintain.class);
				}

				break;
			case R.id.activity_fone_home_three:
				// The network-setting screen opens only when the router was found on the local
				// network; otherwise a one-button tip dialog explains why.
				if (isConnectF1Wifi){
					if (f1Data != null){
						EventBus.getDefault().postSticky(f1Data);
						startActivity(NetworkSetting.class);
					}
				}else {
					new SureDialog(FOneHome.this,R.style.dialog, getString(R.string.app_router_not_connect_fone_tips), new CommomDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							dialog.dismiss();
						}
					})
							.setPositiveButton(getString(R.string.makesure)).setTitle(getString(R.string.Tips))
							.show();
				}
				break;
			case R.id.activity_fone_home_two:
				Bundle twoBundle = new Bundle();
				if (f1Data != null){
					twoBundle.putString("deviceId",f1Data.getId());
					twoBundle.putString("deviceSn", f1Data.getSn());
					twoBundle.putString("msgCenterLan", f1Data.getMsg_center_lan());
					startActivity(twoBundle, TerminalInformation.class);
				}
				break;
			case R.id.img_back:
				finish();
				break;
		}
	}

	public void getData() {
		// The request is tied to the activity lifecycle and delivers its result on the main
		// thread, so the views can be updated directly in onNext.
		mUserService.getF1homeBean(deviceId)
				.subscribeOn(Schedulers.io())
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseJson<List<F1HomeBean>>>() {


					@Override
					public void onNext(BaseJson<List<F1HomeBean>> result) {
						// Nothing changes unless the call returns 200 with at least one device; an
						// empty list keeps the previous grid.
						if (result.getResult_code() == 200 && result.getData() != null &&
								result.getData().size() > 0) {
							satellites = new ArrayList<>();
							for (int i = 0; i < result.getData().size(); i++) {

								//卫星
								if (!TextUtils.isEmpty(result.getData().get(i).getParent_device_id())) {
									satellites.add(result.getData().get(i));

								} else {
									//F1
									f1Data = result.getData().get(i);
									// Only an explicit "0" sets the offline label; the connected
									// label comes from MQTT onlineStatus messages.
									if (f1Data.getOnline() != null&&
											f1Data.getOnline().equals("0")){
										mConnect.setText(R.string.app_router_offline);
									}
									//校验参数，不然不能实时测速
									if (f1Data!=null
											&&!TextUtils.isEmpty(f1Data.getSn())
											&&!TextUtils.isEmpty(f1Data.getMsg_center_lan())) {
										requestSpeed(f1Data.getSn(),f1Data.getMsg_center_lan());
									}
								}


							}
							if (satellites.size()>0){
								for (int i = 0; i < satellites.size(); i++) {
									// Satellites have no message-center address or router serial
									// of their own, so they inherit the router's values before
									// they are shown.
									satellites.get(i).setMsg_center_lan(f1Data.getMsg_center_lan());
									satellites.get(i).setCustomSn(f1Data.getSn());
								}
								mAdapter.setNewData(satellites);
							}else {
								// Passing null clears the grid when the router has no satellites.
								mAdapter.setNewData(null);
							}
						}
					}
				});
	}

	/**
	 * 发起实时网速的请求
	 *
	 *  @param deviceSn
	 *  @param msgCenterLan
	 */


	public void requestSpeed(String deviceSn,String msgCenterLan) {

		mUserService.startF1Speed(deviceSn,msgCenterLan)
				.subscribeOn(Schedulers.io())
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<BaseJson<Syncf1Speed>>(){

					@Override
					public void onNext(BaseJson<Syncf1Speed> json) {
						// On success the returned taskId lets onEventMqtt start handling messages;
						// coll_interval is read from the terminal speed map and stored.
						if(json.getResult_code()==200){
							taskId=json.getData().getTaskId();
							coll_interval=json.getData().getTerminalSpeed().get("coll_interval");

						}
					}
				});
	}

	public void connectMQTT() throws IllegalArgumentException {
		// Connects only when both host and group id are present; the client id is the group id
		// joined with this installation's id.
		if (mMqttConfigBean != null &&
				!TextUtils.isEmpty(mMqttConfigBean.getHost())
				&&!TextUtils.isEmpty(mMqttConfigBean.getGroupId())){
			// The device id is handed to the manager before the connection is created.
			MqttManager.getInstance().setDeviceId(deviceId);
			MqttManager.getInstance().creatConnect(
					mMqttConfigBean.getHost(),
					mMqttConfigBean.getGroupId()+ Installation.id(getApplicationContext()),getApplicationContext());
		}
	}

	/**
	 * Timer callback: it repeats the speed request with the latest router data, so nothing is sent
	 * until getData has filled f1Data.
	 */
	@Override
	public void doNext(long number) {
		//参数加上非空判断
		if (f1Data!=null
				&&!TextUtils.isEmpty(f1Data.getSn())
				&&!TextUtils.isEmpty(f1Data.getMsg_center_lan())) {
			requestSpeed(f1Data.getSn(),f1Data.getMsg_center_lan());
		}

	}
	public void checkHasF1Servcie() {
		// Called from onResume, so the flag and icon are refreshed each time the screen comes back
		// to the front.
		mUserService.getFoneConfigs("http://my.router.example/getDeviceInfo.htm")
				.subscribeOn(Schedulers.io())
				.compose(bindToLifecycle())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseSubscriber<QueryFone>(){
					@Override
					public void onError(Throwable e) {
						reConfigNetworking();
					}

					@Override
					public void onNext(QueryFone fone) {
						//判断是否在F1的局域网
						if (fone.getDeviceSn().equals(sn)){
							isConnectF1Wifi = true;
							networkSetting.setImageResource(R.mipmap.fhome4);
						}else{
							reConfigNetworking();
						}
					}
				});
	}

	/**
	 * Shared by the error path and the mismatch path so both leave the flag false and the grey
	 * icon shown.
	 */
	private void reConfigNetworking() {
		isConnectF1Wifi = false;
		networkSetting.setImageResource(R.mipmap.fhome4_gray);
	}
}
