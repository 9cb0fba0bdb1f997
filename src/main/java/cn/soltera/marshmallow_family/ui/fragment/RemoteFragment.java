/*
 * Drives an air-conditioner remote panel. It loads IR code data for a remote id through
 * KookongSDK, wraps it in a KKACZipManagerV2 that holds the AC state, and restores any state saved
 * in the "airCondition" preferences. Depending on flags, it then registers or updates the remote
 * on the server and renders the panel. Each panel click changes the state in the manager, redraws,
 * saves the state and sends the encoded key to the server. A bottom sheet lists learned custom
 * buttons fetched from the server, and adding one opens a learning-guide dialog that stays up
 * until the request ends, with a retry offered on timeout.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;
import cn.soltera.marshmallow_family.bean.RemoteControlId;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
import cn.soltera.marshmallow_family.ui.activity.AirConditionElectricityActivity;
import cn.soltera.marshmallow_family.ui.adapter.RemoteBtDialogAdapter;
import cn.soltera.marshmallow_family.utils.ColorUtil;
import cn.soltera.marshmallow_family.utils.MD5Util;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartFragment;
import cn.soltera.marshmallow_family.utils.StringUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hzy.tvmao.KKACZipManagerV2;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.hzy.tvmao.ir.ac.ACStateV2;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RemoteFragment extends SmartFragment {

    @BindView(R.id.air_condition_fragment_tem_plus)
    ImageView mTemPlus;
    @BindView(R.id.air_condition_fragment_tem_subtract)
    ImageView mTemSubtract;
    @BindView(R.id.air_condition_fragment_tem)
    TextView mTem;
    @BindView(R.id.air_condition_fragment_create_ice)
    RelativeLayout mCreateIce;
    @BindView(R.id.air_condition_fragment_create_ice_iv)
    ImageView mCreateIceIv;
    @BindView(R.id.air_condition_fragment_create_hot)
    RelativeLayout mCreateHot;
    @BindView(R.id.air_condition_fragment_create_hot_iv)
    ImageView mCreateHotIv;
    @BindView(R.id.air_condition_fragment_mode)
    RelativeLayout mMode;
    @BindView(R.id.air_condition_fragment_mode_iv)
    ImageView mModeIv;
    @BindView(R.id.air_condition_fragment_mode_image)
    ImageView mModeImage;
    @BindView(R.id.air_condition_fragment_swing_flap)
    RelativeLayout mSwingFlap;
    @BindView(R.id.air_condition_fragment_swing_flap_iv)
    ImageView mSwingFlapIv;
    @BindView(R.id.air_condition_fragment_swingflap_image)
    ImageView mSwingflapImage;
    @BindView(R.id.air_condition_fragment_wind_direction)
    RelativeLayout mWindDirection;
    @BindView(R.id.air_condition_fragment_wind_direction_iv)
    ImageView mWindDirectionIv;
    @BindView(R.id.air_condition_fragment_wind_direction_image)
    ImageView mWindDirectionImage;
    @BindView(R.id.air_condition_fragment_blast_capacity)
    RelativeLayout mBlastCapacity;
    @BindView(R.id.air_condition_fragment_blast_capacity_iv)
    ImageView mBlastCapacityIv;
    @BindView(R.id.air_condition_fragment_blast_capacity_image)
    ImageView mBlastCapacityImage;
    @BindView(R.id.air_condition_fragment_power_supply)
    RelativeLayout mPowerSupply;
    @BindView(R.id.air_condition_fragment_power_supply_iv)
    ImageView mPowerSupplyIv;
    /**
     * Energy row. It is made visible only for "air" remotes outside test mode, and is hidden in
     * test mode and for "control".
     */
    @BindView(R.id.fragment_remote_ele)
    LinearLayout mEle;
    @BindView(R.id.air_condition_fragment_electricity_today)
    TextView mElectricityToday;
    @BindView(R.id.air_condition_fragment_electricity_month)
    TextView mElectricityMonth;
    @BindView(R.id.air_condition_fragment_power_at_present)
    TextView mPowerAtPresent;
    /**
     * Opens the custom-button bottom sheet. Its text depends on airOrControl, and it is hidden in
     * test mode.
     */
    @BindView(R.id.app_fragment_remote_tv_pull_up)
    TextView mTvPullUp;
    Unbinder unbinder;

    /**
     * First IR entry from the lookup, with keys set to null. It stays null until the lookup
     * succeeds, and getAirCode serializes it as the controlCode sent to the server.
     */
    private IrData mIrData = null;// 红外数据
    /**
     * Holds the current AC state (power, mode, temperature, wind). It is null until IR data loads,
     * and every use except the click handler first checks for null or runs only after loading.
     */
    private KKACZipManagerV2 mKKACManager = null;
    /**
     * Learning-guide dialog created by showAddGuideDialog and dismissed when the addCustomCode
     * request completes or fails.
     */
    protected MaterialDialog dialog;

    /**
     * Along with sensoridentify, forms the preferences key for the saved AC state, for example
     * sensoridentify "abc" and id 12 give "abc12".
     */
    private int mRemoteId;// 遥控器ID
    private String mBrandId;// 品牌ID
    /**
     * sensorid, sensoridentify and wifi go to SensorUtil.factoryUpDataMap to address every command
     * and registration request.
     */
    private String sensorid;
    private String sensoridentify;
    private String wifi;
    /**
     * Taken from the arguments and replaced by the server's id after addRemote succeeds. When
     * empty, a "control" remote is registered anew instead of edited.
     */
    private String controlId;//超级遥控器的id
    private String remoteName;//遥控器名字
    private int deviceType;//设备类型
    /**
     * Only "air" and "control" are acted on: they pick the endpoints, texts and guide images. With
     * any other value sendRemoteCommand sends nothing.
     */
    private String airOrControl;//判断是红外空调还是自定义控制
    /**
     * When true, a successful IR load also saves the state and registers or updates the remote on
     * the server.
     */
    private boolean isSaveRemoteId = false;//判断是否存储
    /**
     * Configuration from the arguments that StringUtil.factoryACStateString merges with the saved
     * state string before it is applied to the manager.
     */
    private Map<String, Object> airConfigMap;
    private Map<String, String> upDataMap;
    private Bundle mBundle;
    /**
     * Test mode hides the pull-up and energy views, skips custom-button fetching and asks the host
     * to show its remote choice dialog on every panel click.
     */
    private boolean isTest = false;
    /**
     * Tip header view. It stays null when the tip has been turned off, so callers check it before
     * hiding it.
     */
    private View addView = null;
    /**
     * Auto-hide task for the tip header. It is kept so onDestroyView can cancel it.
     */
    private Runnable mRunnable;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     */
    private Handler mHandler = new Handler();
    private BottomSheetDialog mBottomDialog;
    private RemoteBtDialogAdapter adapter;
    /**
     * Custom buttons from the last getCustomCode call. The list is kept across sheet openings and
     * cleared and refilled in place on each fetch.
     */
    private List<HelperRemoteCodeBean> mBottomDialogData;
    private LinearLayout bottomView;


    /**
     * Inflates the panel layout and lets wrapView add the optional tip header above it.
     */
    @Override
    public View initView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_remote, null, false);
        return wrapView(contentView);
    }

    /**
     * When preference "isShowRemoteTip" is "0", returns the content unchanged and leaves addView
     * null. Otherwise, including on first run where the default "1" applies, stacks the tip header
     * above the content in a vertical layout filling its parent. It also schedules the header to
     * hide after 10 seconds. Tapping the close icon hides the header at once and writes "0", so
     * later instances skip the tip.
     */
    protected View wrapView(View contentView) {
        LinearLayout llTips = new LinearLayout(getActivity());
        if ("0".equals(SPUtils.getInstance().getString("isShowRemoteTip", "1")))
            return contentView;
        {
            addView = LayoutInflater.from(getActivity()).inflate(R.layout.app_header_tips, null);
            llTips.setOrientation(LinearLayout.VERTICAL);
            llTips.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_f7f7f7));
            LinearLayoutCompat.LayoutParams llParams = new LinearLayoutCompat.LayoutParams
                    (LinearLayoutCompat.LayoutParams.MATCH_PARENT, LinearLayoutCompat.LayoutParams.MATCH_PARENT);
            llTips.setLayoutParams(llParams);
            llTips.addView(addView);
            llTips.addView(contentView);
            ImageView imageView = (ImageView) addView.findViewById(R.id.imageView);
            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other users of the same drawable.
            imageView.setImageDrawable(ColorUtil.tintDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.cancel_dialog).mutate(),
                    ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.tv_e39657))));
        }
        hiddenHeaderTips(addView);
        addView.findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addView.setVisibility(View.GONE);
                SPUtils.getInstance().put("isShowRemoteTip", "0");
            }
        });
        return llTips;
    }

    /**
     * Posts a task that hides the given view after 10000 ms. The task is stored in mRunnable so
     * onDestroyView can remove it before it runs against a destroyed view.
     */
    protected void hiddenHeaderTips(View view) {
        if (mHandler == null)
            return;
        mRunnable = new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);

            }
        };
        mHandler.postDelayed(mRunnable, 10000);
    }


    /**
     * Reads the launch arguments, then sets up the pull-up text, tip and energy row visibility.
     * Both test and normal mode load IR data through getTestACRemote, so the panel stays empty
     * until that callback arrives. Missing int and boolean arguments read as 0 and false, and
     * missing strings read as null.
     */
    @Override
    public void initData() {
        super.initData();
        mBundle = getArguments();
        if (mBundle != null) {
            mRemoteId = mBundle.getInt("remoteId");
            isTest = mBundle.getBoolean("isTest");
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            isSaveRemoteId = mBundle.getBoolean("isSaveRemoteId");
            mBrandId = mBundle.getString("brandId");
            wifi = mBundle.getString("wifi");
            // Unchecked cast of the serialized config. If "airConfig" is absent, null is passed on
            // to StringUtil.factoryACStateString.
            airConfigMap = (Map<String, Object>) mBundle.getSerializable("airConfig");
            controlId = mBundle.getString("controlId");
            deviceType = mBundle.getInt("deviceType");
            remoteName = mBundle.getString("remoteName");
            airOrControl = mBundle.getString("airOrControl");
        }
        // For "air" remotes the tip header is hidden straight away, even if the preference would
        // show it.
        if ("air".equals(airOrControl)) {
            mTvPullUp.setText(getString(R.string.app_remote_custom_button1));
            if (addView != null)
                addView.setVisibility(View.GONE);
        } else {
            mTvPullUp.setText(getString(R.string.app_remote_custom_button));
        }
        if (isTest) {
            mTvPullUp.setVisibility(View.GONE);
            mEle.setVisibility(View.GONE);
            // The int id becomes its decimal string, for example 1234 becomes "1234", as the SDK
            // lookup takes a string.
            getTestACRemote(mRemoteId + "");
        } else {
            mTvPullUp.setVisibility(View.VISIBLE);
            if ("control".equals(airOrControl)) {
                mEle.setVisibility(View.GONE);
            } else if ("air".equals(airOrControl)) {
                mEle.setVisibility(View.VISIBLE);
            }
            getTestACRemote(mRemoteId + "");
        }

    }

    /**
     * Refetches the custom buttons each time the fragment starts, outside test mode. This way
     * buttons added elsewhere appear after returning to this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!isTest) {
            getCustomCode(controlId);
        }
    }

    /**
     * Fills the energy row. Each value must be a Double or a String and is shown with its unit
     * appended, for example 1.5 becomes "1.5kw·h" and "230" becomes "230W". Any other type,
     * including null, leaves that text as it was.
     */
    public void setEleData(Object day, Object month, Object power) {
        if (day instanceof Double) {
            mElectricityToday.setText(day + "kw·h");
        } else if (day instanceof String) {
            mElectricityToday.setText(day + "kw·h");
        }
        if (month instanceof Double) {
            mElectricityMonth.setText(month + "kw·h");
        } else if (month instanceof String) {
            mElectricityMonth.setText(month + "kw·h");
        }
        if (power instanceof Double) {
            mPowerAtPresent.setText(power + "W");
        } else if (power instanceof String) {
            mPowerAtPresent.setText(power + "W");
        }
    }

    /**
     * Forwards resume to the manager once IR data has loaded, before the base class resumes.
     */
    @Override
    public void onResume() {
        if (mKKACManager != null) {
            mKKACManager.onResume();
        }
        super.onResume();
    }

    /**
     * Forwards pause to the manager first, mirroring onResume.
     */
    @Override
    public void onPause() {
        if (mKKACManager != null) {
            mKKACManager.onPause();
        }
        super.onPause();
    }

    /**
     * Saves the AC state on every stop so the next load of the same sensor and remote restores it.
     */
    @Override
    public void onStop() {
        saveACState();
        super.onStop();
    }

    /**
     * Removes the pending tip-hide task so it cannot run after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
    }

    /**
     * Stores the manager's state string in the "airCondition" preferences under sensoridentify +
     * mRemoteId. getACRemote and getTestACRemote read this same key. Before IR data loads it does
     * nothing.
     */
    private void saveACState() {
        if (mKKACManager != null) {
            String acStateInString = mKKACManager.getACStateV2InString();
            SPUtils instance = SPUtils.getInstance("airCondition");
            instance.put(sensoridentify + mRemoteId, acStateInString);
        }
    }

    /**
     * Sends a learned custom button. Only customMark is set in the data, and config is an empty
     * string, giving JSON shaped like {"data":{...},"config":""}.
     */
    private void sendIr(String customMark) {
        //获取发送时候的参数
        RmoteExecCommandBean.RemoteCommandBean remoteCommandBean = new RmoteExecCommandBean.RemoteCommandBean();
        remoteCommandBean.setCustomMark(customMark);
        Map<String, Object> map = new HashMap<>();
        map.put("data", remoteCommandBean);
        map.put("config", "");
        String param = new Gson().toJson(map);
        sendRemoteCommand(param, SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
    }

    /**
     * Sends the current AC key. The remote id and the hex forms of the key IR bytes and AC params
     * go in "data", and the state map from StringUtil.factoryUpACStateString goes in "config". It
     * needs a loaded manager and is only called from the click handler after its null guard.
     */
    private void sendIr() {
        int remoteId = mKKACManager.getRemoteId();
        byte[] acKeyIr = mKKACManager.getACKeyIr();
        //获取发送时候的参数
        RmoteExecCommandBean.RemoteCommandBean remoteCommandBean = new RmoteExecCommandBean.RemoteCommandBean();
        remoteCommandBean.setRemote_id("" + remoteId);
        remoteCommandBean.setKey_args(StringUtil.byte2Hexstr(acKeyIr));
        remoteCommandBean.setCrl_args(StringUtil.byte2Hexstr(mKKACManager.getAcParams()));
        Map<String, String> stringStringMap = StringUtil.factoryUpACStateString(mKKACManager);
        Map<String, Object> map = new HashMap<>();
        map.put("data", remoteCommandBean);
        map.put("config", stringStringMap);
        String param = new Gson().toJson(map);
        sendRemoteCommand(param, SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
    }

    /**
     * Same flow as getTestACRemote, but fetches through KookongSDK.getIRDataById. It takes the
     * first IR entry, drops its keys, builds the manager, applies the saved state merged with
     * airConfigMap, optionally registers the remote, and then redraws. An empty result returns
     * without building a manager, so the panel stays inert.
     */
    private void getACRemote(final String remoteId) {
        KookongSDK.getIRDataById(remoteId, 5, true, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String tag, IrDataList irDataList) {
                List<IrData> irDatas = irDataList.getIrDataList();
                if (irDatas.size() <= 0) {
                    return;
                }
                mIrData = irDatas.get(0);

                mIrData.keys = null;// 去掉冗余数据
                mKKACManager = new KKACZipManagerV2();
                mKKACManager.initIRData(mIrData);
                int remoteId = mKKACManager.getRemoteId();
                byte[] acParams = mKKACManager.getAcParams();
                SPUtils spUtils_airCondition = SPUtils.getInstance("airCondition");
                // The empty default covers the first load for this sensor and remote pair.
                String s = spUtils_airCondition.getString(sensoridentify + mRemoteId, "");
                String param = StringUtil.factoryACStateString(airConfigMap, s);
                mKKACManager.setACStateV2FromString(param);
                // Registration has three paths. A "control" remote with a controlId is edited with
                // the new controlCode, and one without is added with the sensor map plus name,
                // type, remote id, brand and code. An "air" remote is saved with its state JSON as
                // config.
                if (isSaveRemoteId) {
                    Map<String, String> stringStringMap = StringUtil.factoryUpACStateString(mKKACManager);
                    String acState = new Gson().toJson(stringStringMap);
                    saveACState();
                    if ("control".equals(airOrControl)) {
                        if (!TextUtils.isEmpty(controlId)) {
                            Map<String, String> map2 = new HashMap<>();
                            map2.put("controlId", controlId);
                            map2.put("controlCode", getAirCode());
                            editRemoteId(map2);
                        } else {
                            Map<String, String> stringMap = new HashMap<>();
                            stringMap.putAll(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
                            stringMap.put("controlName", remoteName);
                            stringMap.put("controlType", deviceType + "");
                            stringMap.put("controlRemoteId", mRemoteId + "");
                            stringMap.put("controlBrandId", mBrandId);
                            stringMap.put("controlCode", getAirCode());
                            saveRemoteId(stringMap);
                        }
                    } else if ("air".equals(airOrControl)) {
                        saveRemoteId(mRemoteId + "", mBrandId, getAirCode(), acState, SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
                    }
                }
                updateACDisplay();

            }

            @Override
            public void onFail(Integer err_code, String msg) {
                // Error code -3 is dropped silently, and any other failure shows the SDK's
                // message.
                if (err_code == -3)
                    return;
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Adds a custom-control remote. On result 200 it keeps the returned controlId, hands it to the
     * host activity and posts "fresh" on EventBus. The cast needs the host to be an
     * AirConditionActivity. Other result codes only show the server's description.
     */
    protected void saveRemoteId(Map<String, String> map) {
        mUserService.addRemote(map).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<RemoteControlId>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteControlId>>() {
                    @Override
                    public void onNext(BaseJson<RemoteControlId> o) {
                        if (o.getResult_code() == 200) {
                            controlId = o.getData().getControlId();
                            ((AirConditionActivity) getActivity()).setControlId(controlId);
                            EventBus.getDefault().post("fresh");
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Updates the stored code of an existing custom-control remote. Only failures are reported, as
     * a toast.
     */
    protected void editRemoteId(Map<String, String> map) {
        mUserService.editRemote(map).subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson o) {
                        if (o.getResult_code() != 200) {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Gson JSON of the loaded IR data, or an empty string before loading. Gson omits null fields
     * by default, so the keys nulled after loading do not appear in it.
     */
    public String getAirCode() {
        if (mIrData != null) {
            return new Gson().toJson(mIrData);
        }
        return "";
    }

    /**
     * Registers an "air" remote with its remote id, brand, IR code and state JSON as config. Only
     * non-200 results are reported.
     */
    private void saveRemoteId(String controlRemoteId, String controlBrandId, String airCode, String controlConfig, Map<String, String> upDataMap) {
        mUserService.saveRemoteId(controlRemoteId, controlBrandId, airCode, controlConfig, upDataMap)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson o) {
                        if (o.getResult_code() != 200) {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Loads IR data through KookongSDK.testIRDataById. initData uses it in both test and normal
     * mode. The steps after loading match getACRemote, plus a log of the IR JSON.
     */
    private void getTestACRemote(final String remoteId) {
        KookongSDK.testIRDataById(remoteId, 5, true, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String tag, IrDataList irDataList) {
                List<IrData> irDatas = irDataList.getIrDataList();
                if (irDatas.size() <= 0) {
                    return;
                }
                mIrData = irDatas.get(0);
                mIrData.keys = null;// 去掉冗余数据
                mKKACManager = new KKACZipManagerV2();
                mKKACManager.initIRData(mIrData);

                // The restore order matters: the manager must be initialised with the IR data
                // before the saved state string is applied.
                SPUtils spUtils_airCondition = SPUtils.getInstance("airCondition");
                String s = spUtils_airCondition.getString(sensoridentify + mRemoteId, "");
                String param = StringUtil.factoryACStateString(airConfigMap, s);
                Log.e("------------->" + mRemoteId, new Gson().toJson(mIrData));
                mKKACManager.setACStateV2FromString(param);
                if (isSaveRemoteId) {
                    Map<String, String> stringStringMap = StringUtil.factoryUpACStateString(mKKACManager);
                    String acState = new Gson().toJson(stringStringMap);
                    saveACState();
                    if ("control".equals(airOrControl)) {
                        if (!TextUtils.isEmpty(controlId)) {
                            Map<String, String> map2 = new HashMap<>();
                            map2.put("controlId", controlId);
                            map2.put("controlCode", getAirCode());
                            editRemoteId(map2);
                        } else {
                            Map<String, String> stringMap = new HashMap<>();
                            stringMap.putAll(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
                            stringMap.put("controlName", remoteName);
                            stringMap.put("controlType", deviceType + "");
                            stringMap.put("controlRemoteId", mRemoteId + "");
                            stringMap.put("controlBrandId", mBrandId);
                            stringMap.put("controlCode", getAirCode());
                            saveRemoteId(stringMap);
                        }
                    } else if ("air".equals(airOrControl)) {
                        saveRemoteId(mRemoteId + "", mBrandId, getAirCode(), acState, SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
                    }
                }
                updateACDisplay();
            }

            @Override
            public void onFail(Integer err_code, String msg) {
                if (err_code == -3)
                    return;
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Single entry point for redrawing after the state changes.
     */
    private void updateACDisplay() {
        updatePanelDisplay();
    }

    // 开关机 温度 模式 风向 风速
    private void updatePanelDisplay() {
        int powerState = mKKACManager.getPowerState();
        if (powerState == 1) {// 关机状态直接更新开机的那个按钮，下面的都隐藏
            mPowerSupplyIv.setImageResource(R.drawable.power_close_bt);
            mModeImage.setVisibility(View.INVISIBLE);
            mTem.setVisibility(View.INVISIBLE);
            mSwingflapImage.setVisibility(View.INVISIBLE);
            mWindDirectionImage.setVisibility(View.INVISIBLE);
            mBlastCapacityImage.setVisibility(View.INVISIBLE);
            changeEnableButton(false);
            return;
        } else {
            mPowerSupplyIv.setImageResource(R.drawable.power_open_bt);
            changeEnableButton(true);
        }

        mModeImage.setVisibility(View.VISIBLE);
        // 0 marks "no icon chosen", so an unknown mode leaves the current image untouched.
        int modeResId = 0;
        switch (mKKACManager.getCurModelType()) {
            case 0:
                modeResId = R.drawable.refrigeration_status;
                break;
            case 1:
                modeResId = R.drawable.hoting_status;
                break;
            case 2:
                modeResId = R.drawable.aircirculation_status;
                break;
            case 3:
                modeResId = R.drawable.naturalwind_status;
                break;
            case 4:
                modeResId = R.drawable.humiture_status;
                break;
            default:
                break;
        }
        if (modeResId != 0) {
            mModeImage.setImageResource(modeResId);
        }

        updateWindSpeedDisplay();
        updateTmpDisplay();
        updateUDWindDirectDisplay();
    }

    /**
     * Hides the wind-speed icon when the remote has no speed control. Speeds 0 to 3 map to auto
     * and levels one to three. Unlike the mode icon, an unknown speed still passes 0 to
     * setImageResource.
     */
    private void updateWindSpeedDisplay() {
        if (mKKACManager.isWindSpeedCanControl()) {
            mBlastCapacityImage.setVisibility(View.VISIBLE);
        } else {
            mBlastCapacityImage.setVisibility(View.INVISIBLE);
            return;
        }
        int windResId = 0;
        switch (mKKACManager.getCurWindSpeed()) {
            case 0:
                windResId = R.drawable.blastcapacity_status_auto;
                break;
            case 1:
                windResId = R.drawable.blastcapacity_status_one;
                break;
            case 2:
                windResId = R.drawable.blastcapacity_status_two;
                break;
            case 3:
                windResId = R.drawable.blastcapacity_status_three;
                break;
            default:
                break;
        }
        mBlastCapacityImage.setImageResource(windResId);
    }

    /**
     * Always shows the temperature field when on, for example 26 as "26°", or "NA" when the remote
     * cannot set temperature.
     */
    private void updateTmpDisplay() {
        mTem.setVisibility(View.VISIBLE);
        if (mKKACManager.isTempCanControl()) {
            mTem.setText(mKKACManager.getCurTemp() + "°");
        } else {
            mTem.setText("NA");
        }
    }

    /**
     * Draws vertical wind direction by remote type. For FULL, direct 0 shows only the swing icon
     * in its open form. Any other value shows only the direction icon: 1 to 3 pick their images
     * and others fall back to the first. ONLY_FIX shows the swing icon without changing its image
     * for 0, hides both icons for -1, and otherwise draws like FULL. ONLY_SWING hides both icons.
     */
    private void updateUDWindDirectDisplay() {
        ACStateV2.UDWindDirectType directType = mKKACManager.getCurUDDirectType();
        switch (directType) {

            case UDDIRECT_FULL: {// 摇摆 定风向 按钮
                int direct = mKKACManager.getCurUDDirect();
                if (direct == 0) {// 表示在扫风状态
                    mWindDirectionImage.setVisibility(View.INVISIBLE);
                    mSwingflapImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setImageResource(R.drawable.swingflap_open_status);
                } else {
                    // These visibility calls are overridden by every branch below. The net result
                    // for a nonzero direction is a visible direction icon, with the flap icon
                    // hidden but carrying the close image.
                    mWindDirectionImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setImageResource(R.drawable.swingflap_close_status);
                    if (direct == 1) {
                        mWindDirectionImage.setVisibility(View.VISIBLE);
                        mSwingflapImage.setVisibility(View.INVISIBLE);
                        mWindDirectionImage.setImageResource(R.drawable.winddirection_status_one);
                    } else if (direct == 2) {
                        mWindDirectionImage.setVisibility(View.VISIBLE);
                        mSwingflapImage.setVisibility(View.INVISIBLE);
                        mWindDirectionImage.setImageResource(R.drawable.winddirection_status_two);
                    } else if (direct == 3) {
                        mWindDirectionImage.setVisibility(View.VISIBLE);
                        mSwingflapImage.setVisibility(View.INVISIBLE);
                        mWindDirectionImage.setImageResource(R.drawable.winddirection_status_three);
                    } else {
                        mWindDirectionImage.setVisibility(View.VISIBLE);
                        mSwingflapImage.setVisibility(View.INVISIBLE);
                        mWindDirectionImage.setImageResource(R.drawable.winddirection_status_one);
                        // 默认就是上
                    }
                }
                break;
            }
            case UDDIRECT_ONLY_FIX: {// 只有定风向
                int direct = mKKACManager.getCurUDDirect();
                if (direct == 0) {
                    mWindDirectionImage.setVisibility(View.INVISIBLE);
                    mSwingflapImage.setVisibility(View.VISIBLE);
                    break;
                }
                if (direct == -1) {
                    mWindDirectionImage.setVisibility(View.INVISIBLE);
                    mSwingflapImage.setVisibility(View.INVISIBLE);
                    break;
                }
                if (direct == 1) {
                    mWindDirectionImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setVisibility(View.INVISIBLE);
                    mWindDirectionImage.setImageResource(R.drawable.winddirection_status_one);
                } else if (direct == 2) {
                    mWindDirectionImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setVisibility(View.INVISIBLE);
                    mWindDirectionImage.setImageResource(R.drawable.winddirection_status_two);
                } else if (direct == 3) {
                    mWindDirectionImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setVisibility(View.INVISIBLE);
                    mWindDirectionImage.setImageResource(R.drawable.winddirection_status_three);
                } else {
                    mWindDirectionImage.setVisibility(View.VISIBLE);
                    mSwingflapImage.setVisibility(View.INVISIBLE);
                    mWindDirectionImage.setImageResource(R.drawable.winddirection_status_one);
                    // 默认就是上
                }

                break;
            }
            case UDDIRECT_ONLY_SWING: {// 只有扫风
                mWindDirectionImage.setVisibility(View.INVISIBLE);
                mSwingflapImage.setVisibility(View.INVISIBLE);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Toggles every control except power, so an AC that is off can still be switched back on.
     */
    public void changeEnableButton(boolean isEnable) {
        mMode.setEnabled(isEnable);
        mCreateHot.setEnabled(isEnable);
        mCreateIce.setEnabled(isEnable);
        mTemPlus.setEnabled(isEnable);
        mTemSubtract.setEnabled(isEnable);
        mSwingFlap.setEnabled(isEnable);
        mBlastCapacity.setEnabled(isEnable);
        mWindDirection.setEnabled(isEnable);
    }

    /**
     * Opens the energy screen for today's consumption of this sensor.
     */
    @OnClick(R.id.air_condition_fragment_electricity_today_ll)
    public void onViewClicked() {
        Bundle b = new Bundle();
        b.putString("sensorid", sensorid);
        b.putString("sensoridentify", sensoridentify);
        // Both energy entries open the same screen. "eleIsTodayOrMonth" is "0" here and "1" in
        // onClickedMonth; onClickedPower opens it with "eleOrPower" "1".
        b.putString("eleOrPower", "0");
        b.putString("eleIsTodayOrMonth", "0");
        b.putString("wifi", wifi);
        startActivity(b, AirConditionElectricityActivity.class);
    }

    @OnClick(R.id.air_condition_fragment_electricity_month_ll)
    public void onClickedMonth() {
        Bundle b = new Bundle();
        b.putString("sensorid", sensorid);
        b.putString("sensoridentify", sensoridentify);
        b.putString("eleOrPower", "0");
        b.putString("eleIsTodayOrMonth", "1");
        b.putString("wifi", wifi);
        startActivity(b, AirConditionElectricityActivity.class);
    }

    /**
     * Opens the custom-button bottom sheet.
     */
    @OnClick(R.id.app_fragment_remote_tv_pull_up)
    public void onClicks() {
        showBottomDialog();
    }

    /**
     * Opens the same energy screen in power mode.
     */
    @OnClick(R.id.air_condition_fragment_power_at_present_ll)
    public void onClickedPower() {
        Bundle b = new Bundle();
        b.putString("sensorid", sensorid);
        b.putString("sensoridentify", sensoridentify);
        b.putString("eleOrPower", "1");
        b.putString("eleIsTodayOrMonth", "0");
        b.putString("wifi", wifi);
        startActivity(b, AirConditionElectricityActivity.class);
    }

    /**
     * Ignores clicks until IR data and state exist. Each branch checks that the AC is on (power
     * state not 1) and that the feature is supported, and returns before anything is saved or sent
     * if not. Only the power button works while the AC is off. Cooling and heating buttons force
     * target modes 0 and 1, matching the mode icons drawn for those values. After a branch
     * completes, the state is saved and the key is sent.
     */
    @OnClick({R.id.air_condition_fragment_power_supply, R.id.air_condition_fragment_mode, R.id.air_condition_fragment_create_ice, R.id.air_condition_fragment_create_hot, R.id.air_condition_fragment_tem_subtract, R.id.air_condition_fragment_tem_plus, R.id.air_condition_fragment_swing_flap, R.id.air_condition_fragment_wind_direction, R.id.air_condition_fragment_blast_capacity})
    public void onViewClicked(View view) {
        if (mKKACManager == null || mKKACManager.stateIsEmpty() || mIrData == null)
            return;
        // In test mode the host activity is asked to show its choice dialog on every click, and
        // the command is still applied and sent. The cast needs the host to be an
        // AirConditionActivity.
        if (isTest) {
            ((AirConditionActivity) getActivity()).showChoiceRemoteDialog(false, mRemoteId + "");
        }
        switch (view.getId()) {
            case R.id.air_condition_fragment_power_supply:
                mKKACManager.changePowerState();
                updateACDisplay();
                break;
            case R.id.air_condition_fragment_mode: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                mKKACManager.changeACModel();
                updateACDisplay();
                break;
            }
            case R.id.air_condition_fragment_create_ice: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (!mKKACManager.isContainsTargetModel(0))
                    return;
                mKKACManager.changeACTargetModel(0);
                updateACDisplay();
                break;
            }
            case R.id.air_condition_fragment_create_hot: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (!mKKACManager.isContainsTargetModel(1))
                    return;
                mKKACManager.changeACTargetModel(1);
                updateACDisplay();
                break;
            }
            case R.id.air_condition_fragment_tem_subtract: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (!mKKACManager.isTempCanControl())
                    return;
                mKKACManager.decreaseTmp();
                updatePanelDisplay();
                break;
            }
            case R.id.air_condition_fragment_tem_plus: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (!mKKACManager.isTempCanControl())
                    return;
                mKKACManager.increaseTmp();
                updatePanelDisplay();
                break;
            }
            // Swing is refused only for fixed-only remotes, which return before anything is saved
            // or sent.
            case R.id.air_condition_fragment_swing_flap: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (mKKACManager.getCurUDDirectType() == ACStateV2.UDWindDirectType.UDDIRECT_ONLY_FIX) {
                    return;
                }
                mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_SWING);
                updatePanelDisplay();
                break;
            }
            case R.id.air_condition_fragment_wind_direction: {
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (mKKACManager.getCurUDDirectType() == ACStateV2.UDWindDirectType.UDDIRECT_ONLY_SWING) {
                    return;
                }
                mKKACManager.changeUDWindDirect(ACStateV2.UDWindDirectKey.UDDIRECT_KEY_FIX);
                updatePanelDisplay();
                break;
            }
            case R.id.air_condition_fragment_blast_capacity:
                if (mKKACManager.getPowerState() == 1)
                    return;
                if (!mKKACManager.isWindSpeedCanControl())
                    return;
                mKKACManager.changeWindSpeed();
                updatePanelDisplay();
                break;
            default:
                break;
        }
        // Saving comes before sending, so the stored state matches the last command even if the
        // request fails.
        saveACState();
        sendIr();
    }

    /**
     * Routes the command JSON to the super-remote endpoint for "control" and to the AC endpoint
     * for "air". Only non-200 results are reported, as toasts.
     */
    private void sendRemoteCommand(String param, Map<String, String> updataMap) {
        if ("control".equals(airOrControl)) {
            mUserService.executSuperRemoteCommand(param, updataMap).subscribeOn(Schedulers.io())
                    .compose(this.<BaseJson>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseJson>() {
                        @Override
                        public void onNext(BaseJson o) {
                            if (o.getResult_code() != 200) {
                                ToastUtils.showShort(o.getResult_desc());
                            }
                        }
                    });
        } else if ("air".equals(airOrControl)) {
            mUserService.executRemoteCommand(param, updataMap).subscribeOn(Schedulers.io())
                    .compose(this.<BaseJson>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseJson>() {
                        @Override
                        public void onNext(BaseJson o) {
                            if (o.getResult_code() != 200) {
                                ToastUtils.showShort(o.getResult_desc());
                            }
                        }
                    });
        }
    }

    /**
     * Builds a fresh bottom sheet with a 3-column grid on each call and stores the new adapter in
     * the field, so getCustomCode updates the sheet that is showing. The header view acts as the
     * grid's empty view. Tapping it or the footer row opens the name dialog, and the top icon only
     * dismisses the sheet. Tapping an item's child view sends that item's custom mark, and items
     * without a custom key are ignored.
     */
    protected void showBottomDialog() {
        mBottomDialog = new BottomSheetDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.app_dialog_bottom_sheet_remote_custom_learn, null);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null);
        ImageView iv_tip = (ImageView) headerView.findViewById(R.id.item_empty_view_iv);
        TextView tv_tip = (TextView) headerView.findViewById(R.id.item_empty_view_tv_tip);
        bottomView = (LinearLayout) view.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_ll);
        ImageView iv_add = (ImageView) view.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_iv);
        TextView tv_add = (TextView) view.findViewById(R.id.app_recycle_item_footer_add_tv_action);
        tv_tip.setText(getString(R.string.app_remote_add_button));
        iv_tip.setImageResource(R.drawable.big_add);
        tv_add.setText(getString(R.string.app_remote_add_button));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_recycler);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        adapter = new RemoteBtDialogAdapter(0, null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomDialog.isShowing())
                    mBottomDialog.dismiss();
            }
        });
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInputDialog();
            }
        });
        bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInputDialog();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (((HelperRemoteCodeBean) adapter.getData().get(position)).getCustomKey() != null)
                    sendIr(((HelperRemoteCodeBean) adapter.getData().get(position)).getCustomKey().getCustomMark());
            }
        });
        // With saved buttons, the list and the footer row are shown. Otherwise the footer is
        // hidden and the empty view offers to add the first button.
        if (mBottomDialogData != null && mBottomDialogData.size() >= 1) {
            bottomView.setVisibility(View.VISIBLE);
            adapter.setNewData(mBottomDialogData);
        } else {
            adapter.setNewData(null);
            bottomView.setVisibility(View.GONE);
            adapter.setEmptyView(headerView);
        }
        mBottomDialog.setContentView(view);
        // Makes the sheet container transparent so only the inflated layout's own background
        // shows.
        mBottomDialog.getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet)
                .setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        mBottomDialog.show();
    }

    /**
     * Asks for a required button name of 1 to 10 characters and submits it with a fresh custom
     * mark. customType is airOrControl, and controlId is concatenated with "" so a null id is sent
     * as the text "null".
     */
    protected void showEditInputDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_remote_set_button_name)
                .titleColorRes(R.color.tv_333333)
                .negativeColorRes(R.color.tv_31b573)
                .positiveColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.makesure)
                .inputRange(1, 10)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        //判断基础红外设备还是终极遥控器
                        Map<String, String> params = new HashMap<>();
                        params.put("customMark", createCustomMark());
                        params.put("customType", airOrControl);
                        params.put("controlId", controlId + "");
                        params.put("customName", input.toString());
                        addCustomCode(params);
                    }
                }).build().show();
    }

    /**
     * Builds the mark by hashing sensoridentify, controlId and the current time in milliseconds
     * joined with "_", for example "abc_7_1000". The timestamp makes marks created at different
     * milliseconds differ.
     */
    private String createCustomMark() {
        return MD5Util.encrypt32(sensoridentify + "_" + controlId + "_" + TimeUtils.getNowMills());
    }

    /**
     * Submits a new custom button and shows the learning guide while the request runs.
     * doOnSubscribe sits below subscribeOn, so the dialog is shown on the subscribing thread
     * rather than the IO thread. The guide closes on completion or error. Result 200 refetches the
     * buttons, 408 offers a retry with the same params and therefore the same mark, and anything
     * else shows the server's description.
     */
    protected void addCustomCode(final Map<String, String> params) {
        mUserService.addRemoteCustomCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showAddGuideDialog();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseJson o) {
                        if (o.getResult_code() == 200) {
                            getCustomCode(controlId);
                        } else if (o.getResult_code() == 408) {
                            showOverTimeDialog(params);
                        } else {
                            ToastUtils.showShort(o.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Fetches the custom buttons for controlId, passing "0" as the second argument. On result 200
     * it rebuilds mBottomDialogData in place from the returned list. Only a non-empty result
     * refreshes a sheet that is showing: an adapter that already has data is notified, while an
     * empty one gets the list and its footer row is shown.
     */
    protected void getCustomCode(String controlId) {
        mUserService.getRemoteCustomButtonData(controlId, "0")
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<RemoteCustomButtonBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteCustomButtonBean>>() {
                    @Override
                    public void onNext(BaseJson<RemoteCustomButtonBean> o) {
                        if (o.getResult_code() == 200) {
                            // The same list instance is reused and cleared rather than replaced.
                            if (mBottomDialogData != null) {
                                mBottomDialogData.clear();
                            } else {
                                mBottomDialogData = new ArrayList<>();
                            }
                            if (o.getData() != null && o.getData().getCustomKeyList() != null && o.getData().getCustomKeyList().size() > 0) {
                                for (RemoteCustomButtonBean.CustomKeyListBean customKeyListBean : o.getData().getCustomKeyList()) {
                                    HelperRemoteCodeBean codeBean = new HelperRemoteCodeBean();
                                    codeBean.setCustomKey(customKeyListBean);
                                    mBottomDialogData.add(codeBean);
                                }
                                if (mBottomDialog != null && mBottomDialog.isShowing()) {
                                    if (adapter != null && adapter.getData().size() > 0) {
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        if (mBottomDialogData != null && mBottomDialogData.size() > 0) {
                                            adapter.setNewData(mBottomDialogData);
                                            bottomView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the learning-guide dialog and keeps it in the dialog field so addCustomCode's
     * subscriber can dismiss it. Touching outside does not cancel it, only the Cancel button does.
     * The guide image and tip text are chosen by airOrControl, and other values keep the layout's
     * defaults.
     */
    protected void showAddGuideDialog() {
        dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.Tips)
                .customView(R.layout.app_custom_dialog_remote_learn, true)
                .canceledOnTouchOutside(false)
                .negativeText(R.string.Cancel)
                .negativeColorRes(R.color.tv_31b573)
                .build();
        ImageView iv_learn = (ImageView) dialog.getCustomView().findViewById(R.id.app_custom_dialog_remote_learn_iv);
        TextView tv_learn_tip = (TextView) dialog.getCustomView().findViewById(R.id.app_custom_dialog_remote_learn_tv_tip);
        if ("air".equals(airOrControl)) {
            iv_learn.setImageResource(R.drawable.app_ac_learn_guide);
            tv_learn_tip.setText(R.string.app_air_condition_learn_tip);
        } else if ("control".equals(airOrControl)) {
            iv_learn.setImageResource(R.drawable.app_remote_learn_guide);
            tv_learn_tip.setText(R.string.app_remote_learn_tip);
        }
        dialog.show();
    }

    /**
     * Shown when learning times out (result 408). Choosing repeat resubmits the same params, so
     * the retry keeps the original name and custom mark.
     */
    protected void showOverTimeDialog(final Map<String, String> params) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Tips)
                .content(R.string.app_remote_learn_code_over_item)
                .positiveColorRes(R.color.tv_31b573)
                .negativeColorRes(R.color.tv_31b573)
                .positiveText(R.string.app_common_repeat)
                .negativeText(R.string.Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        addCustomCode(params);
                    }
                }).show();
    }

}
