/*
 * Lets the user view and change how a router reaches the internet: PPPoE dial-up, DHCP or a static
 * address. A sticky EventBus event supplies the device id and the message-center value, and
 * initData then calls getData if the id is already known. getData loads the stored config into the
 * shared map1, records its mode in both type and style, and shows the matching rows. The bottom
 * dialog changes only type and reshapes the form, so on save type differs from style once the user
 * has picked another mode. onViewClicked turns the form into JSON via map1, checks static
 * addresses with regexInput, and requestSave posts the JSON under the internalCfg key.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1ConfigBean;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.shaohui.bottomdialog.BottomDialog;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * F1路由器，上网设置界面的 Fragment
 */

public class FragmentNetSetting extends BaseFragment {

    @BindView(R.id.fragment_net_setting_ip_account)
    EditText mAccount;
    @BindView(R.id.fragment_net_setting_account_pass)
    EditText mAccountpass;
    @BindView(R.id.fragment_net_setting_child_net)
    EditText mChildNet;
    @BindView(R.id.fragment_net_setting_gateway)
    EditText mGateway;
    @BindView(R.id.fragment_net_setting_first_dns)
    EditText mFirstDns;
    @BindView(R.id.fragment_net_setting_last_dns)
    EditText mLastDns;
    @BindView(R.id.fragment_net_setting_connect_style)
    RelativeLayout mConnectStyle;
    @BindView(R.id.fragment_net_setting_save)
    Button mSave;
    /**
     * mOne and mTwo are set INVISIBLE in PPPoE mode, which keeps their space, but GONE in DHCP
     * mode; mOne through mFive are all visible only in static mode.
     */
    @BindView(R.id.relativelayout)
    RelativeLayout mOne;
    @BindView(R.id.relativelayout1)
    RelativeLayout mTwo;
    @BindView(R.id.relativelayout2)
    RelativeLayout mThree;
    @BindView(R.id.relativelayout3)
    RelativeLayout mFour;
    @BindView(R.id.relativelayout5)
    RelativeLayout mFive;
    /**
     * Row that shows regexInput's error text; typePppoe and typeDhcp hide it again, typeStatic
     * leaves it as it was.
     */
    @BindView(R.id.relativelayout_tip)
    RelativeLayout mTipsLayout;
    @BindView(R.id.fragment_net_setting_ip_address)
    EditText mIpAddress;
    @BindView(R.id.fragment_net_setting_connect_tv_style)
    TextView mTvStyle;
    @BindView(R.id.fragment_net_setting_tip)
    TextView mTips;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.textView2)
    TextView mTextView2;
    /**
     * Account and password rows, visible only after typePppoe.
     */
    @BindView(R.id.relativelayout11)
    RelativeLayout mBohaoaccount;
    @BindView(R.id.relativelayout12)
    RelativeLayout mBohanopass;
    /**
     * First set by the sticky event, then replaced in getData by the list entry that has no parent
     * device id.
     */
    private F1HomeBean f1HomeBean;
    /**
     * Set only by the sticky event; both getData and the save request are skipped while it is
     * empty.
     */
    private String deviceId;
    private BottomDialog bottomDialog;
    /**
     * Mode chosen now ("pppoe", "dhcp" or "static"), set by getData and by the dialog's confirm
     * button.
     */
    private String type;
    /**
     * Created only in getData once a non-empty config string is parsed; every save branch builds
     * details only when this is non-null, so nothing is sent before a config has loaded.
     */
    private Gson mGson;
    /**
     * Mode loaded from the server; the dialog never changes it, so comparing it with type tells
     * the save code whether the user switched modes.
     */
    private String style;
    /**
     * Internal config from the server; the save code writes form values into it and typeDhcp
     * empties it. Keys from another mode stay in it unless typeDhcp ran, so they travel in the
     * JSON too.
     */
    private Map<String, String> map1;
    /**
     * JSON body for the save request; it stays null whenever a branch rejects the input, which
     * blocks the request.
     */
    private String details;
    private ConfigRetrofitManager mManager;
    private UserService mUserService;
    /**
     * Taken from the sticky event and passed unchanged to the save request.
     */
    private String msgCenterLan;
    private boolean isAccess = false;
    private String taskId;

    @Override
    public View initView() {
        // Inflated without attaching to a parent; the returned view is the fragment's root.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_net_setting, null, false);
        return inflate;
    }

    @Override
    public void initData() {
        // The service must exist before getData or requestSave run, since both call mUserService.
        mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
        mUserService = mManager.create(UserService.class);
        // getData runs only if the sticky event has already filled deviceId by this point;
        // otherwise no config loads, mGson stays null and saving never sends anything.
        if (!TextUtils.isEmpty(deviceId)) {
            getData();
        }

        // Watches the password field so typed or pasted characters in the filtered range are
        // stripped at once.
        mAccountpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character in U+4E00–U+9FA5 is removed from the field. setText fires this
                // watcher again, but the new text has no character in that range left.
                char[] chars = s.toString().toCharArray();
                for (char aChar : chars) {
                    String s1 = new String(String.valueOf(aChar));
                    Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
                    Matcher matcher = p.matcher(s1);
                    if (matcher.matches()) {
                        mAccountpass.setText(s.toString().replaceAll("[\u4E00-\u9FA5]", ""));
                        // The rewrite moves the cursor to the end, so typing continues after the
                        // remaining text.
                        mAccountpass.setSelection(mAccountpass.getText().toString().length());
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Sticky, so the most recent F1HomeBean posted is delivered even if it was posted before this
     * fragment subscribed; it runs on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventDetails(F1HomeBean f1HomeBean) {
        this.f1HomeBean = f1HomeBean;
        deviceId = f1HomeBean.getId();
        msgCenterLan = f1HomeBean.getMsg_center_lan();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMqtt(MqttMessage msg) throws IllegalStateException {
        // MQTT messages are only logged here and do not change the form.
        LogUtils.d(msg.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.fragment_net_setting_connect_style, R.id.fragment_net_setting_ip_address, R.id.fragment_net_setting_child_net, R.id.fragment_net_setting_gateway, R.id.fragment_net_setting_first_dns, R.id.fragment_net_setting_last_dns, R.id.fragment_net_setting_save})
    public void onViewClicked(View view) {
        // Only the mode row and the save button have cases; the other bound fields fall through to
        // default.
        switch (view.getId()) {
            //上网方式
            case R.id.fragment_net_setting_connect_style:
                initDialog();
                break;
            case R.id.fragment_net_setting_save:
                // Cleared on every save so JSON from an earlier tap cannot be sent again.
                details = null;
                // With no loaded mode or no chosen mode, no branch runs, details stays null and
                // the request below is skipped.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(style)) {

                } else if (type.equals(style)) {
                    // Same mode as on the server: a blank account or password leaves the stored
                    // value in map1, so only changed fields need typing. Example: new account,
                    // blank password means the stored password is resent.
                    if (type.equals("pppoe")) {
                        map1.put("type", "pppoe");
                        String ip_account = mAccount.getText().toString();
                        String pppoe_child_net = mAccountpass.getText().toString();

                        if (!TextUtils.isEmpty(ip_account)) {
                            map1.put("username", ip_account);
                        }
                        if (!TextUtils.isEmpty(pppoe_child_net)) {
                            map1.put("password", pppoe_child_net);
                        }
                        if (mGson != null) {
                            details = new Gson().toJson(map1);
                        }

                    } else if (type.equals("static")) {
                        map1.put("type", "static");
                        String ip_address = mIpAddress.getText().toString();
                        String child_net = mChildNet.getText().toString();
                        String gateway = mGateway.getText().toString();
                        String first_dns = mFirstDns.getText().toString();
                        String last_dns = mLastDns.getText().toString();
                        // All four required fields must be filled; if any is blank nothing is
                        // built and no message is shown.
                        if (TextUtils.isEmpty(ip_address) || TextUtils.isEmpty(child_net) || TextUtils.isEmpty(gateway) || TextUtils.isEmpty(first_dns)) {

                        } else {
                            switch (regexInput(ip_address, child_net, gateway, first_dns, last_dns)) {
                                case 0:
                                    map1.put("ip", ip_address);
                                    map1.put("mask", child_net);
                                    map1.put("gateway", gateway);
                                    map1.put("dns1", first_dns);
                                    if (!TextUtils.isEmpty(last_dns)) {
                                        map1.put("dns2", last_dns);
                                    }
                                    regexInput(ip_address, child_net, gateway, first_dns, last_dns);

                                    if (mGson != null) {
                                        details = new Gson().toJson(map1);
                                    }
                                    break;
                                case 1:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_one);
                                    break;
                                case 2:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_two);
                                    break;
                                case 3:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_three);
                                    break;
                                case 4:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_four);
                                    break;
                                case 5:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_five);
                                    break;
                                default:
                                    break;

                            }
                        }
                    } else if (type.equals("dhcp")) {
                        // getData ran typeDhcp, which cleared map1, so the body here is just
                        // {"type":"dhcp"}.
                        map1.put("type", "dhcp");
                        if (mGson != null) {
                            details = new Gson().toJson(map1);
                        }
                    }

                } else {
                    // After a mode switch both account and password are needed; if either is blank
                    // nothing is sent and no message appears.
                    if (type.equals("pppoe")) {
                        map1.put("type", "pppoe");
                        String ip_account = mAccount.getText().toString();
                        String pppoe_child_net = mAccountpass.getText().toString();

                        if (TextUtils.isEmpty(ip_account) || TextUtils.isEmpty(pppoe_child_net)) {
                        } else {
                            map1.put("username", ip_account);
                            map1.put("password", pppoe_child_net);
                            if (mGson != null) {
                                details = new Gson().toJson(map1);
                            }
                        }

                    } else if (type.equals("static")) {
                        map1.put("type", "static");
                        String ip_address = mIpAddress.getText().toString();
                        String child_net = mChildNet.getText().toString();
                        String gateway = mGateway.getText().toString();
                        String first_dns = mFirstDns.getText().toString();
                        String last_dns = mLastDns.getText().toString();

                        if (!TextUtils.isEmpty(ip_address) && !TextUtils.isEmpty(child_net) && !TextUtils.isEmpty(gateway) && !TextUtils.isEmpty(first_dns) || !TextUtils.isEmpty(last_dns)) {
                            map1.put("ip", ip_address);
                            map1.put("mask", child_net);
                            map1.put("gateway", gateway);
                            map1.put("dns1", first_dns);
                            if (!TextUtils.isEmpty(last_dns)) {
                                map1.put("dns2", last_dns);
                            }
                            // Same result codes and error texts as the unchanged-mode static
                            // branch above.
                            switch (regexInput(ip_address, child_net, gateway, first_dns, last_dns)) {
                                case 0:
                                    map1.put("ip", ip_address);
                                    map1.put("mask", child_net);
                                    map1.put("gateway", gateway);
                                    map1.put("dns1", first_dns);
                                    if (!TextUtils.isEmpty(last_dns)) {
                                        map1.put("dns2", last_dns);
                                    }
                                    regexInput(ip_address, child_net, gateway, first_dns, last_dns);

                                    if (mGson != null) {
                                        details = new Gson().toJson(map1);
                                    }

                                    if (mGson != null) {
                                        details = new Gson().toJson(map1);
                                    }
                                    break;
                                case 1:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_one);
                                    break;
                                case 2:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_two);
                                    break;
                                case 3:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_three);
                                    break;
                                case 4:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_four);
                                    break;
                                case 5:
                                    mTipsLayout.setVisibility(View.VISIBLE);
                                    mTips.setText(R.string.app_router_config_net_error_five);
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            // Shown when the form does not hold enough to build a static config.
                            ToastUtils.showShort(R.string.app_common_please_improve_all_information);
                        }
                    } else if (type.equals("dhcp")) {
                        map1.put("type", "dhcp");
                        // typeDhcp cleared map1 when DHCP was chosen, so the JSON holds only the
                        // type key.
                        if (mGson != null) {
                            details = new Gson().toJson(map1);
                        }
                    }
                }

                // A request goes out only when the mode, the JSON, the map, the device id and the
                // message-center value are all present.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(details) || map1.size() <= 0 || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(msgCenterLan)) {

                } else {
                    requestSave("internalCfg", details, deviceId, msgCenterLan);
                }
                break;
            default:
                break;
        }

    }

    public void requestSave(String configKey, String configJson, String deviceId, String msgCenterLan) {
        // Runs the request on an IO thread, delivers the result on the main thread, and binds the
        // subscription to the fragment's lifecycle.
        mUserService.getFoneConfig(configKey, configJson, deviceId, msgCenterLan).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onNext(BaseJson baseJson) {
                // Only result code 200 closes the screen; any other code leaves the form open as
                // it is.
                if (baseJson.getResult_code() == 200){
                    FragmentNetSetting.this.getActivity().finish();
                }
            }
        });
    }

    /**
     * 上网设置的Dialog
     */
    public void initDialog() {
        // The dialog is rebuilt on every tap of the mode row, so its checked button always
        // reflects the current type.
        bottomDialog = BottomDialog.create(getFragmentManager());
        bottomDialog.setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                RadioGroup group = (RadioGroup) v.findViewById(R.id.dialog_network_setting_group);
                TextView dialog_cancle = (TextView) v.findViewById(R.id.dialog_network_setting_cancel);
                TextView dialog_sure = (TextView) v.findViewById(R.id.dialog_network_setting_sure);
                // 初始化默认选中的按钮
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("pppoe")) {
                        group.check(R.id.dialog_network_setting_poe);
                    } else if (type.equals("dhcp")) {
                        group.check(R.id.dialog_network_setting_dhcp);
                    } else if (type.equals("static")) {
                        group.check(R.id.dialog_network_setting_immobilization);
                    }
                }

                dialog_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialog.dismiss();
                    }
                });
                dialog_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing checked this is -1, no branch matches and the dialog closes
                        // with type unchanged.
                        int checkedRadioButtonId = group.getCheckedRadioButtonId();
                        if (checkedRadioButtonId == R.id.dialog_network_setting_poe) {
                            type = "pppoe";
                            // Only type changes here; style keeps the server mode, so the next
                            // save takes the mode-switch path.
                            typePppoe();
                        } else if (checkedRadioButtonId == R.id.dialog_network_setting_dhcp) {
                            type = "dhcp";
                            typeDhcp();
                        } else if (checkedRadioButtonId == R.id.dialog_network_setting_immobilization) {
                            type = "static";
                            typeStatic();
                        }
                        bottomDialog.dismiss();
                    }
                });
            }
        }).setLayoutRes(R.layout.dialog_network_setting).setCancelOutside(true).show();
    }

    /**
     * PPPoE拨号
     */
    public void typePppoe() {
        //隐藏原始数据
        mTipsLayout.setVisibility(View.INVISIBLE);
        // PPPoE shows only the dial-up rows; mThree to mFive are removed from the layout.
        mBohaoaccount.setVisibility(View.VISIBLE);
        mBohanopass.setVisibility(View.VISIBLE);
        mOne.setVisibility(View.INVISIBLE);
        mTwo.setVisibility(View.INVISIBLE);
        mThree.setVisibility(View.GONE);
        mFour.setVisibility(View.GONE);
        mFive.setVisibility(View.GONE);

        //重新设置Pppoe需要的数据
        mTvStyle.setText(R.string.app_router_pppoe);
        // Restores account and password when map1 has a username; otherwise it clears the IP and
        // mask fields and leaves the account fields as they were.
        if (map1 != null) {
            if (!TextUtils.isEmpty(map1.get("username"))) {
                mAccount.setText(map1.get("username"));
                mAccountpass.setText(map1.get("password"));
            } else {
                mIpAddress.setText(null);
                mChildNet.setText(null);
            }
        }

    }

    /**
     * DHCP自动获取
     */
    public void typeDhcp() {
        //隐藏原始数据
        mTipsLayout.setVisibility(View.INVISIBLE);
        // DHCP needs no input, so every input row is removed.
        mBohaoaccount.setVisibility(View.GONE);
        mBohanopass.setVisibility(View.GONE);
        mOne.setVisibility(View.GONE);
        mTwo.setVisibility(View.GONE);
        mThree.setVisibility(View.GONE);
        mFour.setVisibility(View.GONE);
        mFive.setVisibility(View.GONE);

        mTvStyle.setText(R.string.app_router_dhcp);
        if (map1 != null) {
            // Emptying map1 drops the stored PPPoE and static values, so switching back to another
            // mode afterwards shows empty fields.
            map1.clear();
        }
    }

    /**
     * 静态IP地址
     */
    public void typeStatic() {
        // Unlike the other two modes, this does not hide the tip row, so an earlier address error
        // stays visible.
        mBohaoaccount.setVisibility(View.GONE);
        mBohanopass.setVisibility(View.GONE);
        mOne.setVisibility(View.VISIBLE);
        mTwo.setVisibility(View.VISIBLE);
        mThree.setVisibility(View.VISIBLE);
        mFour.setVisibility(View.VISIBLE);
        mFive.setVisibility(View.VISIBLE);
        mTvStyle.setText(R.string.app_router_fixed_address);
        // Sets the labels of the first two rows to IP address and subnet mask.
        mTextView1.setText(R.string.app_router_ip_address);
        mTextView2.setText(R.string.app_router_subnet_mask);

        if (map1 != null) {
            // Presence of an "ip" value decides between filling the five fields from map1 and
            // clearing all of them.
            if (!TextUtils.isEmpty(map1.get("ip"))) {
                mIpAddress.setText(map1.get("ip"));
                mChildNet.setText(map1.get("mask"));
                mGateway.setText(map1.get("gateway"));
                mFirstDns.setText(map1.get("dns1"));
                mLastDns.setText(map1.get("dns2"));
            } else {
                mIpAddress.setText(null);
                mChildNet.setText(null);
                mGateway.setText(null);
                mFirstDns.setText(null);
                mLastDns.setText(null);
            }
        }
    }

    /**
     * 自动获取一级路由器的信息
     */
    public void getData() {
        // Fetches the device list for deviceId on an IO thread; the result is handled on the main
        // thread and the subscription is bound to the fragment's lifecycle.
        mUserService.getF1homeBean(deviceId).subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson<List<F1HomeBean>>>() {
            @Override
            public void onNext(BaseJson<List<F1HomeBean>> listBaseJson) {
                if (listBaseJson.getResult_code() == 200) {
                    if (listBaseJson.getData() != null && listBaseJson.getData().size() > 0) {
                        for (int i = 0; i < listBaseJson.getData().size(); i++) {
                            // The last entry with an empty parent device id wins; if none matches,
                            // f1HomeBean keeps the bean from the sticky event. Example: [A(parent
                            // ""), B(parent "x")] selects A.
                            if (TextUtils.isEmpty(listBaseJson.getData().get(i).getParent_device_id())) {
                                f1HomeBean = listBaseJson.getData().get(i);
                            }
                        }
                        //设备配置
                        if (!TextUtils.isEmpty(f1HomeBean.getConfigs())) {
                            //用Gson类进行解析
                            mGson = new Gson();
                            // The configs string is JSON; its internalCfg part becomes map1 and
                            // holds the mode plus that mode's fields.
                            F1ConfigBean fromJson = mGson.fromJson(f1HomeBean.getConfigs(), F1ConfigBean.class);
                            map1 = fromJson.getInternalCfg();
                            type = map1.get("type");
                            // style records the server's mode so later saves can tell whether the
                            // user switched.
                            style = type;
                            // A type other than the three known modes calls no layout method, so
                            // the form keeps its initial layout.
                            if (type.equals("pppoe")) {
                                typePppoe();
                            } else if (type.equals("dhcp")) {
                                typeDhcp();
                            } else if (type.equals("static")) {
                                typeStatic();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 正则表达式验证输入的数字
     *
     * @return 0 表示全部有效，否则为第一个无效输入的序号
     */
    public int regexInput(String ipString, String chidNet, String gateWay, String firstDns, String lastDns) {
        String ip = "^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\." + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\." + "(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$";
        // A mask is valid only if it equals one entry of the child_hiden string array exactly; it
        // is not checked with the IP pattern.
        String[] childHidenArray = getResources().getStringArray(R.array.child_hiden);
        if (ipString.matches(ip)) {
            if (getRegex(childHidenArray, chidNet)) {
                if (gateWay.matches(ip)) {
                    if (firstDns.matches(ip)) {
                        // The second DNS is optional: blank passes, and only a non-blank value
                        // that fails the pattern gives 5.
                        if (!TextUtils.isEmpty(lastDns) && !lastDns.matches(ip)) {
                            return 5;
                        } else {
                            return 0;
                        }
                    } else {
                        return 4;
                    }
                } else {
                    return 3;
                }
            } else {
                return 2;
            }
        } else {
            return 1;
        }
    }

    /**
     * Exact, case-sensitive membership test; an empty array or a string not listed gives false.
     */
    private boolean getRegex(String[] strings, String str) {
        for (String string : strings) {
            if (string.equals(str))
                return true;
        }
        return false;
    }
}
