/*
 * Shows and edits the scene settings of a smart door lock identified by a sensor id and identify
 * string taken from the launching intent. initData builds a list with a header and one of two
 * footers chosen by the model, then requestData loads a SmartDoorHomeBean. Each successful load
 * stores it in mSceneBean, fills the switches and labels, re-attaches every listener through
 * initListener and hands the care list to the adapter. Each user change goes through a service
 * call signed with a fresh random string encrypted by a private key stored under gwSn. On failure
 * the touched switch is flipped back with its listener detached, so the revert does not send
 * another request.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.DialogConditionBean;
import cn.soltera.marshmallow_family.bean.SmartDoorHomeBean;
import cn.soltera.marshmallow_family.ui.adapter.DialogConditionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.SDSceneSetAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.CameraAlarmTimeDialog;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.security.PrivateKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SDSceneSetActivity extends SmartActivity implements SDSceneSetAdapter.OnCheckCall {

    /**
     * Back control in the title bar; clicking it only closes the activity.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Overrides the base click handler with no action; back navigation goes through onViewClicked
     * instead.
     */
    @Override
    public void onClick(View v) {

    }

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_scene_set_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Extras of the launching intent; when absent the ids below stay null, no data is requested
     * and the controls never get listeners.
     */
    public Bundle mBundle;
    /**
     * Together with sensorIdentify this names the lock in every service call; each action checks
     * that both are non-empty before sending anything.
     */
    public String sensorId;
    public String sensorIdentify;
    public LinearLayoutManager mLayoutManager;
    /**
     * The header is always added to the adapter, while only one of the two footer views below is
     * added, depending on the model.
     */
    public View mHeaderView;
    public View mFooterVeiw;
    public View mSecondFooterView;
    public Switch headerSleepOpen;  //休眠模式开关
    public Switch headerLeaveOpen; //离家防护开关
    public TextView headerSleepTime; //休眠时间
    public LinearLayout headerChoiceTime; //选择时间
    public ImageView headerAdd; //添加布控时间
    public Switch footerHandlerOpen; //关闭手动开门
    public List<SmartDoorHomeBean.SlockInfoBean.SlockCareListBean> data; //列表数据
    public SDSceneSetAdapter mAdapter; //适配器

    public Switch footerDoubleAuth;//双重验证
    /**
     * Rebuilt by initPickerView on every click of the sleep-time row, so each showing starts from
     * a fresh picker bound to headerSleepTime.
     */
    public TimePickerView mPickerView;
    /**
     * Shared by the volume and language dialogs; each new dialog replaces the reference, and their
     * cancel and confirm handlers dismiss whatever it currently holds.
     */
    public BottomDialog mBottomDialog;
    /**
     * Null until the first successful load. The listeners read it, which is why initListener is
     * only called from the success path of requestData.
     */
    public SmartDoorHomeBean mSceneBean;
    //第二版声音免打扰
    public Switch mSwNoVoice;//免打扰开关
    public RelativeLayout mRlSecondNoVoice;//第二版免打扰
    public TextView mTvNoVoiceTime;//免打扰时间
    public RelativeLayout mRlSecondLanguage;//第二版语言切换
    public TextView mTvLanguage;
    /**
     * Index 0 is the all-day choice and index 1 the custom choice; showDialogForVoiceTime branches
     * on exactly this order.
     */
    private String[] dialogString;//声音选择项
    /**
     * Tab labels for the custom quiet-time dialog: tab 0 shows the start picker, tab 1 the end
     * picker.
     */
    private String[] titles;//tab
    /**
     * Device model from the intent; it selects which footer is shown and is forwarded to
     * antiConfig, setCareSwitch and the add screen.
     */
    private String model;
    /**
     * Key under which the "gwData" preferences hold the private key string used to sign every
     * write request.
     */
    public String gwSn;
    /**
     * Held so the cancel and confirm buttons inside the custom quiet-time dialog can dismiss it.
     */
    public CameraAlarmTimeDialog mTimeBottomDialog;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Order matters here: the ids must be read before the request is made, and the adapter must
     * exist before the header and footer are attached.
     */
    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.Scene_Settings));
        // getExtras can return null, so each id is read only inside the null check.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorId = mBundle.getString("sensorid");
            sensorIdentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }
        // Both arrays hold exactly two localized strings; their positions are used as option and
        // tab indexes later.
        dialogString = new String[2];
        titles = new String[2];
        dialogString[0] = getString(R.string.app_common_all_day);
        dialogString[1] = getString(R.string.app_customize);
        titles[0] = getString(R.string.Start_time);
        titles[1] = getString(R.string.End_time);
        mLayoutManager = new LinearLayoutManager(this);
        // Inflated without a parent because the adapter attaches them itself as header and footer
        // rows.
        mHeaderView = getLayoutInflater().inflate(R.layout.header_sd_scene_set, null, false);
        mSecondFooterView = getLayoutInflater().inflate(R.layout.app_recycle_footer_second_sd_scene_set, null, false);
        mFooterVeiw = getLayoutInflater().inflate(R.layout.footer_sd_scene_set, null, false);

        // This header row is hidden for the second-version lock, which uses the second footer's
        // settings instead.
        RelativeLayout relativeLayout1 = (RelativeLayout) mHeaderView.findViewById(R.id.relativelayout1);
        headerChoiceTime = (LinearLayout) mHeaderView.findViewById(R.id.header_sd_scene_set_choice_time);
        headerSleepOpen = (Switch) mHeaderView.findViewById(R.id.header_sd_scene_set_time_switch);
        headerLeaveOpen = (Switch) mHeaderView.findViewById(R.id.header_sd_scene_set_leave_switch);
        headerSleepTime = (TextView) mHeaderView.findViewById(R.id.header_sd_scene_set_time);
        headerAdd = (ImageView) mHeaderView.findViewById(R.id.header_sd_scene_set_add);

        footerDoubleAuth = (Switch) mFooterVeiw.findViewById(R.id.footer_sd_scene_set_auth_switch);
        footerHandlerOpen = (Switch) mFooterVeiw.findViewById(R.id.footer_sd_scene_set_close_switch);

        //第二版
        mRlSecondNoVoice = (RelativeLayout) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_rl_no_voice);
        mRlSecondLanguage = (RelativeLayout) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_rl_language);
        mTvNoVoiceTime = (TextView) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_tv_time);
        mTvLanguage = (TextView) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_tv_language);
        mSwNoVoice = (Switch) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_switch);
        // mRLVolumeSet and mTvVolumeSet are declared further down in the class but must be bound
        // here, before initListener and voiceAndLanguage touch them.
        mRLVolumeSet = (RelativeLayout) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_rl_voice);
        mTvVolumeSet = (TextView) mSecondFooterView.findViewById(R.id.app_recycle_footer_second_sd_scene_set_tv_voice);

        // Starts with no rows; the activity is passed as the OnCheckCall, so toggling a care row's
        // switch comes back to call().
        mAdapter = new SDSceneSetAdapter(0, null, SDSceneSetActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(mHeaderView);
        // For example, a model that SensorUtil.isTheSeondDoor accepts gets the volume, language
        // and quiet-time footer; any other model gets the double-check and manual-open footer.
        if (SensorUtil.isTheSeondDoor(model)) {
            //第二版门锁
            relativeLayout1.setVisibility(View.GONE);
            mAdapter.addFooterView(mSecondFooterView);
        } else {
            relativeLayout1.setVisibility(View.VISIBLE);
            mAdapter.addFooterView(mFooterVeiw);
        }

        // Without both ids nothing is fetched, so the screen keeps its inflated defaults and no
        // progress dialog is shown.
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
            showProgressDialog();
            requestData(sensorId, sensorIdentify);
        }
        // Tapping an existing care entry opens the time choice screen in edit mode ("type" false),
        // passing that entry's care id.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("sensorid", sensorId);
                bundle.putString("sensoridentify", sensorIdentify);
                bundle.putString("slockcareid", mSceneBean.getSlockInfo().getSlockCareList().get(position).getSlockCareId());
                bundle.putString("gwSn", gwSn);
                // Both ids go under the same "id" key, so when an entry has both a key id and a
                // user id, the user id written second wins.
                if (mSceneBean.getSlockInfo().getSlockCareList().get(position).getSlockCareSlockkeyid() != null) {
                    bundle.putString("id", (String) mSceneBean.getSlockInfo().getSlockCareList().get(position).getSlockCareSlockkeyid());
                }
                if (mSceneBean.getSlockInfo().getSlockCareList().get(position).getSlockCareSlockuserid() != null) {
                    bundle.putString("id", (String) mSceneBean.getSlockInfo().getSlockCareList().get(position).getSlockCareSlockuserid());
                }
                bundle.putBoolean("type", false);
                // Request code 0 matches the check in onActivityResult, which reloads the data
                // when that screen returns result code 1.
                startActivityForResult(bundle, 0, SDSceneTimeChoiceActivity.class);
            }
        });
    }

    /**
     * Writes into the bound title view rather than the window title.
     */
    public void setTitle(String s) {
        title.setText(s);
    }

    @Override
    public void changeToolbarColor() {

    }

    /**
     * Layout resource the base class inflates; the views bound above come from it.
     */
    @Override
    public int initView() {
        return R.layout.activity_scene_set;
    }

    // 接收到分发到事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(String event) {
        if ("refresh".equals(event) && (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify))) {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
            requestData(sensorId, sensorIdentify);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == 1) {
            if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                requestData(sensorId, sensorIdentify);
            }
        }
    }

    /**
     * Drops the references to the picker and the inflated views once the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPickerView != null) {
            mPickerView = null;
        }
        mHeaderView = null;
        mFooterVeiw = null;
        mSecondFooterView = null;
    }

    //设置音量
    private void setSecondDoorVolume(final String sensorId, final String sensorIdentify, String volume) {
        // A fresh random string is encrypted with the private key parsed from the string stored
        // under gwSn, and both are sent with the request; the same pattern is repeated in every
        // write method below.
        final String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        // Runs on the IO scheduler, is tied to the activity lifecycle through bindToLifecycle, and
        // delivers results on the main thread so the UI can be updated directly.
        mUserService.setSecondDoorVolume(sensorId, sensorIdentify, volume, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey))
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestData(sensorId, sensorIdentify);
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * The single read path for this screen: every successful change that needs fresh state, and
     * every external refresh, ends up here.
     */
    public void requestData(final String sensorId, final String sensorIdentify) {
        mUserService.getSmartDoorData(sensorId, sensorIdentify, true)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<SmartDoorHomeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartDoorHomeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog is closed on both error and completion, so whichever
                        // way the stream ends, the spinner goes away.
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<SmartDoorHomeBean> sceneBeanBaseJson) {
                        // Code 200 refreshes all the views, 904 goes to needVerify, and any other
                        // code is ignored without a message.
                        if (sceneBeanBaseJson.getResult_code() == 200) {
                            mSceneBean = sceneBeanBaseJson.getData();
                            // Views are filled first and listeners installed afterwards, so on the
                            // first load the initial setChecked calls cannot trigger requests.
                            initAnti();
                            voiceAndLanguage();
                            doubleAuthAndFinger();
                            initListener();
                            // A null or empty care list clears the rows, so no stale entries stay
                            // visible after a reload.
                            if (mSceneBean.getSlockInfo().getSlockCareList() != null && mSceneBean.getSlockInfo().getSlockCareList().size() > 0) {
                                mAdapter.setNewData(mSceneBean.getSlockInfo().getSlockCareList());
                            } else {
                                mAdapter.setNewData(null);
                            }
                        } else if (sceneBeanBaseJson.getResult_code() == 904) {
                            needVerify();
                        }

                    }
                });
    }

    /**
     * Each field is applied only when non-empty, so a missing field leaves the view as it was. The
     * quiet time reads as all day when start equals end or end is "24:00": for example 00:00/24:00
     * shows all day, while 22:00/07:00 shows "22:00-07:00".
     */
    public void voiceAndLanguage() {
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockVoice())) {
            mTvVolumeSet.setText(String.format(getString(R.string.app_door_scene_format_volume_level), mSceneBean.getSlockInfo().getSlockVoice()));
        }
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockSlience())) {
            // Only "1" means quiet mode is on; any other non-empty value turns the switch off.
            if ("1".equals(mSceneBean.getSlockInfo().getSlockSlience())) {
                mSwNoVoice.setChecked(true);
            } else {
                mSwNoVoice.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockLanguage())) {
            // Only "0" is shown as Chinese; every other non-empty value is shown as English, which
            // matches the codes setLanguage sends.
            if ("0".equals(mSceneBean.getSlockInfo().getSlockLanguage())) {
                mTvLanguage.setText(R.string.app_common_chinese);
            } else {
                mTvLanguage.setText(R.string.app_common_english);
            }
        }
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockStime()) && !TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockEtime())) {
            if (mSceneBean.getSlockInfo().getSlockEtime().equals(mSceneBean.getSlockInfo().getSlockStime()) || "24:00".equals(mSceneBean.getSlockInfo().getSlockEtime())) {
                mTvNoVoiceTime.setText(R.string.app_common_all_day);

            } else {
                mTvNoVoiceTime.setText(mSceneBean.getSlockInfo().getSlockStime() + "-" + mSceneBean.getSlockInfo().getSlockEtime());
            }
        }


    }


    /**
     * Only the exact value "on" checks a switch; any other non-empty value unchecks it, and an
     * empty value leaves it alone. The finger config drives footerHandlerOpen.
     */
    public void doubleAuthAndFinger() {
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockAuthConf())) {
            if ("on".equals(mSceneBean.getSlockInfo().getSlockAuthConf())) {
                footerDoubleAuth.setChecked(true);
            } else {
                footerDoubleAuth.setChecked(false);
            }
        }

        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockFingerConf())) {
            if ("on".equals(mSceneBean.getSlockInfo().getSlockFingerConf())) {
                footerHandlerOpen.setChecked(true);
            } else {
                footerHandlerOpen.setChecked(false);
            }
        }
    }

    /**
     * 第二版音量
     */
    public void showSecondVolumeDialogs(final String volume) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager());
        mBottomDialog.setCancelOutside(true)
                .setLayoutRes(R.layout.dialog_control_gateway)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView left = (ImageView) v.findViewById(R.id.dialog_control_gateway_image_left);
                        ImageView right = (ImageView) v.findViewById(R.id.dialog_control_gateway_image_right);
                        SeekBar seekBar = (SeekBar) v.findViewById(R.id.dialog_control_gateway_seekbar);
                        seekBar.setMax(7);
                        seekBar.setProgress(Integer.parseInt(volume) - 1);
                        left.setImageResource(R.mipmap.vol_small);
                        right.setImageResource(R.mipmap.vol_big);
                        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {

                            }

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                // The request is sent only when the finger is lifted, so a drag
                                // produces one request rather than one per step.
                                if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                                    setSecondDoorVolume(sensorId, sensorIdentify, "" + (seekBar.getProgress() + 1));
                                }
                            }
                        });

                    }
                }).show();

    }

    //语音事件
    private RelativeLayout mRLVolumeSet;//音量设置
    private TextView mTvVolumeSet;

    /******************************************
     * 监听
     ********************************************/
    public void initListener() {
        mRlSecondNoVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //免打扰事件
                showDialogForVoiceTime();
            }
        });
        mRLVolumeSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to level "1" when the lock reports no volume, so the dialog still
                // opens at progress 0.
                String volume = "1";
                if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockVoice())) {
                    volume = mSceneBean.getSlockInfo().getSlockVoice();
                }
                showSecondVolumeDialogs(volume);
            }
        });
        mRlSecondLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chinese must stay at index 0 and English at index 1, because the confirm button
                // maps index 0 to "0" and every other index to "1".
                List<DialogConditionBean> dialogConditionBean = new ArrayList<>();
                DialogConditionBean condition0 = new DialogConditionBean();
                condition0.setTitle(getString(R.string.app_common_chinese));
                dialogConditionBean.add(condition0);
                DialogConditionBean condition = new DialogConditionBean();
                condition.setTitle(getString(R.string.app_common_english));
                dialogConditionBean.add(condition);
                // Pre-checks the current language; with no stored value both rows start unchecked.
                if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockLanguage())) {
                    if ("0".equals(mSceneBean.getSlockInfo().getSlockLanguage())) {
                        dialogConditionBean.get(0).setChecked(true);
                    } else {
                        dialogConditionBean.get(1).setChecked(true);
                    }
                }

                showLanguageChoiceDialog(getString(R.string.app_door_scene_language_style), dialogConditionBean);
            }
        });
        //免打扰开关
        mSwNoVoice.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))) {
                    if (isChecked) {
                        Map<String, String> map = new HashMap<>();
                        map.put("slockslience", "1");
                        setVoice(sensorId, sensorIdentify, map);
                    } else {
                        Map<String, String> map = new HashMap<>();
                        map.put("slockslience", "0");
                        setVoice(sensorId, sensorIdentify, map);
                    }
                }
            }
        });

        // A new picker is built on each click and writes the chosen time into headerSleepTime
        // before sending it.
        headerChoiceTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPickerView(headerSleepTime, "");
                mPickerView.show();
            }
        });

        // Opens the time choice screen in add mode ("type" true), with the model included.
        headerAdd.setOnClickListener(new View.OnClickListener() { //添加李家防护
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("sensorid", sensorId);
                bundle.putString("sensoridentify", sensorIdentify);
                bundle.putBoolean("type", true);
                bundle.putString("gwSn", gwSn);
                bundle.putString("model", model);
                startActivityForResult(bundle, 0, SDSceneTimeChoiceActivity.class);
            }
        });
        // The leave switch maps to the third anti parameter and the sleep switch below to the
        // first; each passes itself along so a failure can revert it.
        headerLeaveOpen.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //离家模式
                if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))) {
                    if (isChecked) {
                        showProgressDialogNoText();
                        antiConfig(sensorId, sensorIdentify, null, null, "on", headerLeaveOpen, model);
                    } else {
                        showProgressDialogNoText();
                        antiConfig(sensorId, sensorIdentify, null, null, "off", headerLeaveOpen, model);
                    }
                }
            }
        });

        headerSleepOpen.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //休眠模式
                if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))) {
                    if (isChecked) {
                        showProgressDialogNoText();
                        antiConfig(sensorId, sensorIdentify, "on", null, null, headerSleepOpen, model);
                    } else {
                        showProgressDialogNoText();
                        antiConfig(sensorId, sensorIdentify, "off", null, null, headerSleepOpen, model);
                    }
                }
            }
        });

        // This switch drives the finger config, the first of the two config parameters, while the
        // double-check switch uses the second.
        footerHandlerOpen.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            //关闭手动开门
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))) {
                    if (isChecked) {
                        showProgressDialogNoText();
                        doubleAndFingerSwitch(sensorId, sensorIdentify, "on", null, footerHandlerOpen);
                    } else {
                        showProgressDialogNoText();
                        doubleAndFingerSwitch(sensorId, sensorIdentify, "off", null, footerHandlerOpen);
                    }
                }
            }
        });

        // Turning double verification on must first be confirmed in a dialog; turning it off is
        // sent at once.
        footerDoubleAuth.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
            @Override
            //双重验证
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))) {
                    if (isChecked) {
                        showTipForDoubleSwith();
                    } else {
                        showProgressDialogNoText();
                        doubleAndFingerSwitch(sensorId, sensorIdentify, null, "off", footerDoubleAuth);
                    }
                }
            }
        });

    }

    /**
     * Choosing all day sends 00:00 to 24:00, which voiceAndLanguage later shows as all day;
     * choosing custom opens the time dialog filled from the current stored times.
     */
    private void showDialogForVoiceTime() {
        new MaterialDialog.Builder(this)
                .title(R.string.app_door_scene_second_voice_tips)
                .titleGravity(GravityEnum.CENTER)
                .items(dialogString)
                .itemsGravity(GravityEnum.CENTER)
                .itemsColorRes(R.color.tv_31b573)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            Map<String, String> map = new HashMap<>();
                            map.put("slockstime", "00:00");
                            map.put("slocketime", "24:00");
                            setVoice(sensorId, sensorIdentify, map);
                        } else {
                            //拉起自定义时间dialog
                            showCustomVoiceTime(getString(R.string.Choice_Time),mSceneBean.getSlockInfo().getSlockStime(),mSceneBean.getSlockInfo().getSlockEtime());

                        }
                    }
                })
                .show();
    }

    /**
     * The dialog is the screen width minus 16 dp, converted to pixels with the display density.
     */
    private void showCustomVoiceTime(String titlieString,String startTime,String endTime) {
        mTimeBottomDialog = CameraAlarmTimeDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        , 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.app_dialog_door_second_scene_voice_custom)
                .setViewListener(new CameraAlarmTimeDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        SegmentTabLayout tabLayout = (SegmentTabLayout) v.findViewById(R.id.dialog_bottom_condition_tem_hum_tablayout);
                        ImageView cancel = (ImageView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_cancel);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_tem_hum_sure);
                        TextView title = (TextView) v.findViewById(R.id.dialog_bottom_condition_tem_hum_title);
                        final TimePicker tp_start = (TimePicker) v.findViewById(R.id.app_dialog_door_second_scene_voice_custom_tp_start);
                        final TimePicker tp_end = (TimePicker) v.findViewById(R.id.app_dialog_door_second_scene_voice_custom_tp_end);

                        // Blocking descendant focus keeps the pickers' inner text fields from
                        // taking focus, so times are picked by scrolling only.
                        tp_start.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
                        tp_end.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
                        tp_end.setIs24HourView(true);
                        tp_start.setIs24HourView(true);
                        tabLayout.setTabData(titles);
                        title.setText(titlieString);

                        //回显时间
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                            if (!"24:00".equals(endTime) &&startTime.contains(":")&&endTime.contains(":")){
                                String[] start=startTime.split(":");
                                String[] end=endTime.split(":");
                                // API 23 and later use setHour and setMinute; older versions fall
                                // back to setCurrentHour and setCurrentMinute.
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                                    tp_start.setMinute(Integer.parseInt(start[1]));
                                    tp_start.setHour(Integer.parseInt(start[0]));
                                    tp_end.setMinute(Integer.parseInt(end[1]));
                                    tp_end.setHour(Integer.parseInt(end[0]));
                                }else {
                                    tp_start.setCurrentHour(Integer.parseInt(start[0]));
                                    tp_start.setCurrentMinute(Integer.parseInt(start[1]));
                                    tp_end.setCurrentHour(Integer.parseInt(end[0]));
                                    tp_end.setCurrentMinute(Integer.parseInt(end[1]));
                                }
                            }
                        }
                        // The two pickers share one area, and the selected tab decides which one
                        // is visible.
                        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {
                                if (position == 0) {
                                    tp_start.setVisibility(View.VISIBLE);
                                    tp_end.setVisibility(View.GONE);
                                } else if (position == 1) {
                                    tp_start.setVisibility(View.GONE);
                                    tp_end.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onTabReselect(int position) {

                            }
                        });


                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mTimeBottomDialog != null) {
                                    mTimeBottomDialog.dismiss();
                                }
                            }
                        });
                        // Builds zero-padded "HH:mm" strings from both pickers: hour 7 and minute
                        // 5 give "07:05". Both times go in one map, which makes setVoice reload
                        // the data on success.
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                StringBuffer start = new StringBuffer();
                                StringBuffer end = new StringBuffer();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    if (tp_start.getHour() < 10) {
                                        start.append("0"+tp_start.getHour());
                                    } else {
                                        start.append(""+tp_start.getHour());
                                    }
                                    start.append(":");
                                    if (tp_start.getMinute() < 10) {
                                        start.append("0"+tp_start.getMinute());
                                    } else {
                                        start.append(""+tp_start.getMinute());
                                    }

                                    if (tp_end.getHour() < 10) {
                                        end.append("0"+tp_end.getHour());
                                    } else {
                                        end.append(""+tp_end.getHour());
                                    }
                                    end.append(":");
                                    if (tp_end.getMinute() < 10) {
                                        end.append("0"+tp_end.getMinute());
                                    } else {
                                        end.append(""+tp_end.getMinute());
                                    }
                                } else {
                                    if (tp_start.getCurrentHour() < 10) {
                                        start.append("0"+tp_start.getCurrentHour());
                                    } else {
                                        // Appending the Integer directly gives the same text as
                                        // the string form used in the other branches.
                                        start.append(tp_start.getCurrentHour());
                                    }
                                    start.append(":");
                                    if (tp_start.getCurrentMinute() < 10) {
                                        start.append("0"+tp_start.getCurrentMinute());
                                    } else {
                                        start.append(""+tp_start.getCurrentMinute());
                                    }
                                    if (tp_end.getCurrentHour() < 10) {
                                        end.append("0"+tp_end.getCurrentHour());
                                    } else {
                                        end.append(""+tp_end.getCurrentHour());
                                    }
                                    end.append(":");
                                    if (tp_end.getCurrentMinute() < 10) {
                                        end.append("0"+tp_end.getCurrentMinute());
                                    } else {
                                        end.append(""+tp_end.getCurrentMinute());
                                    }
                                }
                                Map<String, String> map = new HashMap<>();
                                map.put("slockstime", start.toString());
                                map.put("slocketime", end.toString());
                                setVoice(sensorId, sensorIdentify, map);

                                // The dialog closes as soon as the request is dispatched; success
                                // or failure is reported later by setVoice.
                                if (mTimeBottomDialog != null) {
                                    mTimeBottomDialog.dismiss();
                                }

                            }
                        });
                    }


                });
        mTimeBottomDialog.show();
    }

    //设置声音
    public void setVoice(final String sensorId, final String sensorIdentify, final Map<String, String> map) {
        final String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartSecondVoiceConfig(sensorId, sensorIdentify, map, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        if (map.containsKey("slockslience")) {
                            // Reverts to the opposite of what was sent: a failed "1" unchecks the
                            // switch. The listener is detached first so the revert does not send
                            // "0", and initListener then re-attaches every listener.
                            boolean b = "1".equals(map.get("slockslience")) ? false : true;
                            mSwNoVoice.setOnCheckedChangeListener(null);
                            mSwNoVoice.setChecked(b);
                            initListener();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // Reloads only for a time-range change; a successful quiet toggle
                            // keeps the switch as the user set it without fetching again.
                            if (!map.containsKey("slockslience") && (map.containsKey("slockstime") && map.containsKey("slocketime"))) {
                                requestData(sensorId, sensorIdentify);
                            }

                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            // Any code other than 200 or 904 reverts the quiet switch the same way
                            // as a network error, then reports the failure.
                            if (map.containsKey("slockslience")) {
                                boolean b = "1".equals(map.get("slockslience")) ? false : true;
                                mSwNoVoice.setOnCheckedChangeListener(null);
                                mSwNoVoice.setChecked(b);
                                initListener();
                            }
                            ToastUtils.showShort(R.string.Setup_failed);
                        }
                    }
                });
    }


    /**
     * 语言选择dialog
     */
    public void showLanguageChoiceDialog(final String title, final List<DialogConditionBean> dataConditionBeen) {
        mBottomDialog = BottomDialog.create(getSupportFragmentManager());
        mBottomDialog.setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                        , 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleText = (TextView) v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = (Button) v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancle = (ImageView) v.findViewById(R.id.dialog_bottom_condition_cancel);
                        titleText.setText(title);

                        LinearLayoutManager manager = new LinearLayoutManager(SDSceneSetActivity.this);
                        final DialogConditionAdapter adapter = new DialogConditionAdapter(0, dataConditionBeen);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        // The size is captured once, which is enough because the list is not
                        // resized while the dialog is open.
                        final int size = dataConditionBeen.size();
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Updates the beans in the list passed to the adapter, the same
                                // list the confirm button scans afterwards.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((DialogConditionBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Stays -1 when no row is checked, which falls through to the
                                // English branch below.
                                int index = -1;
                                for (int i = 0; i < size; i++) {
                                    if (dataConditionBeen.get(i).isChecked()) {
                                        index = i;
                                    }
                                }

                                if (index == 0) {
                                    //中文
                                    setLanguage(sensorId, sensorIdentify, "0");
                                } else {
                                    //英语
                                    setLanguage(sensorId, sensorIdentify, "1");
                                }
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                    }
                }).show();
    }


    //初始化界面
    public void initAnti() {
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockAnti1conf())) {
            if ("on".equals(mSceneBean.getSlockInfo().getSlockAnti1conf())) {
                headerSleepOpen.setChecked(true);
            } else {
                headerSleepOpen.setChecked(false);
            }
        }
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockAnti2conf())) {
            if ("on".equals(mSceneBean.getSlockInfo().getSlockAnti2conf())) {
                headerLeaveOpen.setChecked(true);
            } else {
                headerLeaveOpen.setChecked(false);
            }
        }

        // The sleep time label is replaced only when the lock reports a non-empty time.
        if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockAnti1time())) {
            headerSleepTime.setText(mSceneBean.getSlockInfo().getSlockAnti1time());
        }
    }

    //show the tips for double  switch
    public void showTipForDoubleSwith() {
        new MaterialDialog.Builder(this)
                .title(R.string.Tips)
                .content(R.string.tips_for_double_switch)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .negativeText(R.string.let_me_thinking)
                .positiveText(R.string.it_is_ok)
                .negativeColorRes(R.color.dialog_btn_negative_color)
                .positiveColorRes(R.color.dialog_btn_positive_color)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //ok,it is fine
                        showProgressDialogNoText();
                        doubleAndFingerSwitch(sensorId, sensorIdentify, null, "on", footerDoubleAuth);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        footerDoubleAuth.setOnCheckedChangeListener(null);
                        footerDoubleAuth.setChecked(false);
                        initListener();
                    }
                })
                .show();
    }

    /**
     * Called by the adapter when a care row's switch changes; nothing is sent unless both lock ids
     * and the care id are present.
     */
    @Override
    public void call(boolean isOpen, String slockCareId, int position) {
        if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify) || TextUtils.isEmpty(slockCareId))) {
            if (isOpen) {
                showProgressDialogNoText();
                setCareSwitch(sensorId, sensorIdentify, slockCareId, "on", position, model);
            } else {
                showProgressDialogNoText();
                setCareSwitch(sensorId, sensorIdentify, slockCareId, "off", position, model);
            }
        }
    }

    /**
     * The three calendars pin the picker to one day: the default and the lower bound are 00:00 and
     * the upper bound is 23:59, so it starts at midnight instead of the current time.
     */
    public void initPickerView(final TextView time, String date) {
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(0, 0, 0, 0, 0, 0);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(0, 0, 0, 0, 0, 0);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(0, 0, 0, 23, 59, 0);
        mPickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
                time.setText(dateFormat.format(date));
                //请求接口设置休眠时间
                if (!(TextUtils.isEmpty(sensorId) || TextUtils.isEmpty(sensorIdentify))) {
                    showProgressDialogNoText();
                    //先默认用户选择的时间就是休眠时间
                    antiConfig(sensorId, sensorIdentify, null, time.getText().toString(), null, null, model);
                }
            }
        })
                .setType(new boolean[]{false, false, false, true, true, false})// 只显示时和分
                .setCancelText(getString(R.string.Cancel))//取消按钮文字
                .setSubmitText(getString(R.string.makesure))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText(getString(R.string.Choice_Time))//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                .setCancelColor(Color.BLACK)//取消按钮文字颜色
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(selectedCalendar)// 如果不设置的话，默认是系统时间
                .setRangDate(startCalendar, endCalendar)//起始终止年月日设定
                .setLabel(getString(R.string.app_common_year), getString(R.string.app_common_month),
                        getString(R.string.app_common_day), getString(R.string.app_common_hour_), getString(R.string.app_common_min),
                        getString(R.string.app_common_second))//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }

    /**
     * On code 200 the data is reloaded so the language label reflects what the lock stored; 904
     * goes to needVerify, and any other code shows a failure message.
     */
    public void setLanguage(final String sensorId, final String sensorIdentify, String naguage) {
        final String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartSecondLanguageConfig(sensorId, sensorIdentify, naguage, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                })
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestData(sensorId, sensorIdentify);
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(R.string.Setup_failed);
                        }
                    }
                });
    }

    //离家防护，休眠模式 isOpen
    public void antiConfig(String sensorId, String sensorIdentify, String anti1conf, String anti1time, String anti2conf, final Switch switc, String model) {
        final String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartSetAnti(sensorId, sensorIdentify, anti1conf, anti1time, anti2conf, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey), model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        ToastUtils.showShort(R.string.Setup_failed);
                        // Checks the first conf before the third, so the sleep switch is handled
                        // first when both are set.
                        if (anti1conf != null) {
                            restoreSwitch(anti1conf, switc);
                        } else if (anti2conf != null) {
                            restoreSwitch(anti2conf, switc);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // Success needs no reload, because the switch or label already shows the
                        // new value.
                        if (baseJson.getResult_code() == 200) {
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            if (anti1conf != null) {
                                restoreSwitch(anti1conf, switc);
                            } else if (anti2conf != null) {
                                restoreSwitch(anti2conf, switc);
                            } else {
                                ToastUtils.showShort(R.string.Setup_failed);
                            }
                        }
                    }
                });

    }

    //切换开关 incase the http so error,so should check the data for given
    public void doubleAndFingerSwitch(String sensorId, String sensorIdentify, String slockfingerconf, String slockauthconf, final Switch switc) {
        final String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartSetConfig(sensorId, sensorIdentify, slockfingerconf, slockauthconf, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey))
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        ToastUtils.showShort(R.string.Setup_failed);
                        if (slockauthconf != null) {
                            restoreSwitch(slockauthconf, switc);
                        } else {
                            restoreSwitch(slockfingerconf, switc);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // As in antiConfig, success leaves the switch as the user set it without
                        // reloading.
                        if (baseJson.getResult_code() == 200) {
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            if (slockauthconf != null) {
                                restoreSwitch(slockauthconf, switc);
                            } else {
                                restoreSwitch(slockfingerconf, switc);
                            }
                            ToastUtils.showShort(R.string.Setup_failed);
                        }
                    }
                });
    }


    /**
     * Success reloads the whole list. On failure, notifyItemChanged rebinds only that row from the
     * adapter's data, which drops the user's toggle on screen.
     */
    public void setCareSwitch(String sensorId, String sensorIdentify, String slockCareId, String cstatus, final int position, String model) {
        final String random = RSAUtil.getRandom();
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartSetCareSwitch(sensorId, sensorIdentify, slockCareId, cstatus, random, RSAUtil.encryptDataByPrivateKey(random.getBytes(), privateKey), model)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        mAdapter.notifyItemChanged(position);
                        ToastUtils.showShort(R.string.Setup_failed);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestData(sensorId, sensorIdentify);
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            mAdapter.notifyItemChanged(position);
                            ToastUtils.showShort(R.string.Setup_failed);
                        }
                    }
                });
    }


    /**
     * The argument is the value that failed to apply: a failed "on" unchecks the switch, and any
     * other value checks it. The listener is removed before setChecked so the revert sends no
     * request, and initListener then restores every listener.
     */
    public void restoreSwitch(String sensorString, Switch sw) {
        sw.setOnCheckedChangeListener(null);
        if ("on".equals(sensorString)) {
            //设置失败,操作错误
            sw.setChecked(false);
        } else {
            sw.setChecked(true);
        }
        initListener();
    }


}
