/*
 * Edits a device's wifi name, password and broadcast flag and saves them. A sticky F1HomeBean
 * supplies the device id, the msg_center_lan value and the configs JSON, whose wifiSimpleCfg map
 * fills the fields. The next button validates the input, writes it into that same map and
 * serializes the map with Gson. It then passes the JSON to requestSave under the key
 * wifiSimpleCfg, and a 200 result closes the activity. initData creates the service that
 * requestSave uses.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.Filter.F1SSIDInputfilter;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.MqttConfigBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;
import cn.soltera.marshmallow_family.widget.ClearEditText;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWifiSeting extends BaseFragment {
    @BindView(R.id.fragment_wifi_setting_name)
    ClearEditText mName;
    @BindView(R.id.fragment_wifi_setting_password)
    PasswordEditText mPassword;
    @BindView(R.id.fragment_wifi_setting_next)
    Button mNext;
    @BindView(R.id.fragment_wifi_setting_cb_broadcast)
    CheckBox mCbBroadcast;

    /**
     * Holds wifiSimpleCfg from the device configs. onViewClicked writes into this same map, and
     * creates it when the configs held none.
     */
    private Map<String, Object> map;

    private boolean isAccess=false;
    /**
     * JSON of the map as last built by onViewClicked.
     */
    private String details;
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    private Gson mGson;
    private F1HomeBean f1HomeBean;

    private String taskId;
    /**
     * Must be non-empty, together with deviceId, before a save is sent.
     */
    private String msgCenterLan;
    private String deviceId;
    private MqttConfigBean mMqttConfigBean;


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_wifi_setting, null, false);
        return view;
    }

    /**
     * Sticky, so the device is delivered even if it was posted before this fragment registered.
     * Runs on the main thread because it writes to views.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventDetails(F1HomeBean f1ConfigBean) {
        f1HomeBean=f1ConfigBean;
        deviceId=f1ConfigBean.getId();
        msgCenterLan=f1ConfigBean.getMsg_center_lan();
        mGson = new Gson();
        //过滤特殊字符
        mName.setFilters(new InputFilter[]{new F1SSIDInputfilter(32)});

        if(!TextUtils.isEmpty(f1ConfigBean.getConfigs())){
            // Gson reads JSON numbers in an Object-valued map as Double, which is why broadcast is
            // tested for Double below.
            F1ConfigBean f1ConfigBeans=mGson.fromJson(f1ConfigBean.getConfigs(),F1ConfigBean.class);
            map = f1ConfigBeans.getWifiSimpleCfg();
            if(map!=null&&map.size()>0){
                //ssid
                mName.setText((String) map.get("ssid"));
                //密码
                mPassword.setText((String) map.get("pass"));

                // The checkbox is shown only when the stored config has a broadcast key. Even when
                // it is hidden, onViewClicked still writes broadcast from its checked state.
                if(map.containsKey("broadcast")){
                    //广播
                    mCbBroadcast.setVisibility(View.VISIBLE);
                    if(map.get("broadcast") instanceof Double){
                        // Example: a stored 0 arrives as 0.0, becomes "0" and checks the box,
                        // while 1 leaves it unchecked. A checked box therefore means a broadcast
                        // value of 0.
                        String broadcast=""+((Double) map.get("broadcast")).intValue();

                        LogUtils.e(broadcast+"=======================");
                        mCbBroadcast.setChecked("0".equals(broadcast));
                    }else if(map.get("broadcast") instanceof String){
                        mCbBroadcast.setChecked("0".equals((String) map.get("broadcast")));
                    }
                }else{
                    //广播
                    mCbBroadcast.setVisibility(View.GONE);
                }
            }
        }

        mPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Every char of the whole text is tested against U+4E00 to U+9FA5. The first hit
                // drops that char and moves the cursor to its position. Setting the text fires this
                // watcher again, and the return ends the current scan.
                char[] charArray = sequence.toString().toCharArray();
                for (int j = 0; j < charArray.length; j++) {
                    String s = new String(String.valueOf(charArray[j]));
                    //正则表达式 [\u4e00-\u9fa5] 是基于unicode编码 判断是否为汉字
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher matcher = pattern.matcher(s);
                    if (matcher.matches()) {
                        // Example: "ab中c" hits at j = 2 and becomes "abc", with the cursor at 2.
                        mPassword.setText(new StringBuilder(mPassword.getText().toString()).deleteCharAt(j).toString());
                        mPassword.setSelection(j);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Logs each MQTT message; nothing else in this fragment reacts to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage mqttMessage) throws IllegalStateException {
        LogUtils.d(mqttMessage.toString());
    }

    @Override
    public void initData() {
        // Creates the service before any click can reach requestSave.
        mManager=ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        mMqttConfigBean = new MqttConfigBean();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Three cases after trimming, where whitespace-only input counts as empty. With a name and a
     * password, the password must be 8 to 63 chars of 0-9, a-z, A-Z, _ and #, so "abc_1234" passes
     * and "abc123" gets the limit toast. With a name only, an empty pass is saved. With no name, a
     * toast asks for one.
     */
    @OnClick(R.id.fragment_wifi_setting_next)
    public void onViewClicked() {
        String name = mName.getText().toString().trim();
        String password = mPassword.getText().toString().trim();
        // Reusing the loaded map keeps any other wifiSimpleCfg keys and sends them back unchanged.
        if (map == null) {
            map = new HashMap<>();
        }
        if(!TextUtils.isEmpty(name)&&!TextUtils.isEmpty(password)){
             //密码为0-9a-zA-Z_#  8-63
            if (password.matches("^[0-9a-zA-Z_#]{8,63}$")) {
                map.put("ssid", name);
                map.put("pass", password);
                //广播
                if(mCbBroadcast.isChecked()){
                    // Written as an Integer that Gson emits as 0; on the next load it reads back
                    // as 0.0 and checks the box again.
                    map.put("broadcast", 0);
                }else{
                    map.put("broadcast", 1);
                }

                //把map集合转换为json字符串
                details = new Gson().toJson(map);

                // With no device id or msg_center_lan yet, the tap does nothing and shows no
                // message.
                if(!TextUtils.isEmpty(details)&&!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(msgCenterLan)){
                        requestSave("wifiSimpleCfg",details,deviceId,msgCenterLan);
                }
            }else {
                ToastUtils.showShort(R.string.app_router_wifi_set_password_limit);
            }
        }else if(!TextUtils.isEmpty(name)){
                map.put("ssid", name);
                map.put("pass","");
                //广播
                if(mCbBroadcast.isChecked()){
                    map.put("broadcast", 0);
                }else{
                    map.put("broadcast", 1);
                }
                //把map集合转换为json字符串
                details = new Gson().toJson(map);

                if(!TextUtils.isEmpty(details)&&!TextUtils.isEmpty(deviceId)&&!TextUtils.isEmpty(msgCenterLan)){
                        requestSave("wifiSimpleCfg",details,deviceId,msgCenterLan);
                }
        }else{
            ToastUtils.showShort(R.string.app_router_please_enter_name);
        }
    }

    /**
     * Sends the config under key on an IO thread and handles the result on the main thread. A 200
     * result closes the host activity; any other result shows the server's result_desc as a toast.
     */
    public void requestSave(String key,String details,String deviceId,String msgCenterLan){
        mUserService.getFoneConfig(key,details,deviceId,msgCenterLan)
            .subscribeOn(Schedulers.io())
            .compose(this.bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseSubscriber<BaseJson>() {
                @Override
                public void onNext(BaseJson baseJson) {
                    if (baseJson.getResult_code() == 200) {
                        getActivity().finish();
                    }else {
                        ToastUtils.showShort(baseJson.getResult_desc());
                    }

                }
        });
    }
}
