/*
 * Abstract base fragment for remote-control screens that loads the remote's infrared key set and
 * the server's learned custom buttons, then sends key presses as commands through the gateway.
 * initData reads the remote identity from the arguments, and onStart starts the loads: the Kookong
 * SDK by remote id, or by test id, and the server's custom buttons by controlId. Both loads merge
 * their key names into mKeyString, call the subclass's enableButton, and feed getBottomDialogData.
 * Two flags hold back the bottom-sheet list until the loads it needs have finished. Keys with no
 * code can be learned through addCustomCode, which refreshes the custom buttons when it succeeds.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.Constants;
import cn.soltera.marshmallow_family.bean.HelperRemoteCodeBean;
import cn.soltera.marshmallow_family.bean.RemoteControlId;
import cn.soltera.marshmallow_family.bean.RemoteCustomButtonBean;
import cn.soltera.marshmallow_family.bean.RmoteExecCommandBean;
import cn.soltera.marshmallow_family.ui.activity.AirConditionActivity;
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
import com.hzy.tvmao.KKNonACManager;
import com.hzy.tvmao.KookongSDK;
import com.hzy.tvmao.interf.IRequestResult;
import com.kookong.app.data.IrData;
import com.kookong.app.data.IrDataList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply enableButton, which runs after each successful key load so they can switch
 * their buttons on or off with haveKey. They can also override setOtherRemoteData, which is called
 * only when deviceType is 0.
 */
public abstract class RemoteBaseFragment extends SmartFragment {
    /**
     * Server-side id of this remote. It can be empty until saveRemoteId stores the id the server
     * returns, and it is sent with every custom-button request.
     */
    protected String controlId;
    /**
     * Set when the remote came from the SDK's test lookup. Learning is then disabled in
     * clickMiddle, and setVisible hides views.
     */
    protected boolean isTest = false;
    /**
     * When true, a successful IR load also saves the remote to the server: it edits the remote if
     * controlId is set and adds it otherwise.
     */
    protected boolean isSaveRemoteId = false;
    protected String sensorid;
    protected String sensoridentify;
    protected String wifi;
    /**
     * Last learn request built by showLearnCustomDialog. It is kept so the same map can be resent.
     */
    protected Map<String,String> upMap;
    /**
     * 红外key对应的自定义key数据
     */
    protected Map<String, String> customButtonData = new LinkedHashMap<>();
    /**
     * Both flags gate getBottomDialogData. After building the list it resets only isGetCustomKey,
     * so each later custom-button load rebuilds the list while the IR flag stays true.
     */
    private boolean isGetIrKey = false;
    private boolean isGetCustomKey = false;

    private RemoteBtDialogAdapter adapter;

    private LinearLayout bottomView;
    /**
     * Raw custom-button list from the last getCustomCode. Entries with a null customKey are
     * standalone buttons shown in the bottom sheet.
     */
    private List<RemoteCustomButtonBean.CustomKeyListBean> customKeyListBeen;

    /**
     * Pending task that hides the header tip. It is removed in onDestroyView so it cannot touch a
     * view that has been destroyed.
     */
    private Runnable mRunnable;
    private Handler mHandler = new Handler();

    /**
     * Guide dialog shown while a learn request is running. The addCustomCode subscriber dismisses
     * it on completion or on error.
     */
    protected MaterialDialog dialog;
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
            airConfigMap = (Map<String, Object>) mBundle.getSerializable("airConfig");
            controlId = mBundle.getString("controlId");

            remoteName = mBundle.getString("remoteName");
            deviceType =  mBundle.getInt("deviceType");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mKeyString == null) mKeyString = new ArrayList<>();
        else mKeyString.clear();

        if (mRemoteId != 0) {

            if (isTest) {
                getTestRemote(mRemoteId + "");
            } else {
                getRemote(mRemoteId + "");
                getCustomCode(controlId);
            }
        }else{
            getCustomCode(controlId);
        }

    }

    @Override
    public void onDestroyView() {
        // Cancels the delayed tip-hiding task together with the view lifecycle.
        super.onDestroyView();
        if (mHandler!=null)mHandler.removeCallbacks(mRunnable);
    }

    /**
     * 显示学习按键的对话框
     * @param customKey
     * @param customName
     */
    protected void showLearnCustomDialog(String customKey, String customName) {
        // The dialog text depends on whether the remote has an SDK id, with 0 meaning it has none.
        // Confirming sends a learn request that ties the new code to this hardware key.
        String content = mRemoteId == 0 ? getString(R.string.app_remote_learn_code) : getString(R.string.app_remote_learn_code_two);
        new MaterialDialog.Builder(getActivity())
                .title(R.string.Tips)
                .content(content)
                .positiveColorRes(R.color.tv_31b573)
                .positiveText(R.string.makesure)
                .negativeColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A fresh customMark is created for each confirmation. The map is stored
                        // in the field, and a timeout retry resends this same mark.
                        upMap = new HashMap<>();
                        upMap.put("customMark", createCustomMark());
                        upMap.put("customType", "control");
                        upMap.put("controlId",controlId+"");
                        upMap.put("customKey", customKey);
                        upMap.put("customName", customName);
                        addCustomCode(upMap);
                    }
                })
                .show();
    }

    /**
     * 获取视图并添加提示
     * @param view
     * @return
     */
    protected View wrapView(final View view) {
        LinearLayout ll = new LinearLayout(getActivity());
        // The flag is true once the user has closed the tip, which stores "0". The unwrapped view
        // is then returned. The default "1" shows the tip on first use.
        boolean isShow = "0".equals(SPUtils.getInstance().getString("isShowRemoteTip", "1"));
        if (isShow) return view;

        // The tip header is inflated without a parent and placed above the content in a vertical
        // layout that fills its parent.
        final View addView = LayoutInflater.from(getActivity()).inflate(R.layout.app_header_tips, null);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_f7f7f7));
        ll.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ll.addView(addView);
        ll.addView(view);
        ImageView iv = (ImageView) addView.findViewById(R.id.imageView);
        iv.setImageDrawable(ColorUtil.tintDrawable(
                ContextCompat.getDrawable(getActivity(), R.drawable.cancel_dialog).mutate(),
                ColorStateList.valueOf(ContextCompat.getColor(getActivity(), R.color.tv_e39657))));

        // The tip hides itself after ten seconds even if the user does not close it.
        hiddenHeaderTips(addView);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addView.setVisibility(View.GONE);
                // Closing the tip by hand stores "0", so later calls to wrapView skip the header
                // altogether.
                SPUtils.getInstance().put("isShowRemoteTip", "0");
            }
        });
        return ll;
    }

    /**
     * 隐藏HeaderTips
     * @param addView
     */
    protected void hiddenHeaderTips(final View addView) {
        // postDelayed takes milliseconds, so 10 * 1000 is ten seconds. A new call replaces
        // mRunnable, and onDestroyView then removes only the latest task.
        if (mHandler == null ) return;
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    addView.setVisibility(View.GONE);
                }
            };
            mHandler.postDelayed(mRunnable, 10 * 1000);
    }

    /**
     * Adds each IR key name to mKeyString, skipping duplicates, so haveKey can test whether a
     * button has a code.
     */
    protected void getKeyString(List<IrData.IrKey> irKeys) {
        for (IrData.IrKey irKey : irKeys) {
            if (!mKeyString.contains(irKey.fkey)) {
                mKeyString.add(irKey.fkey);
            }
        }
    }

    /**
     * Only custom buttons bound to a hardware key are mapped here. customButtonData keeps its
     * entries across calls, and a repeated key overwrites its mark. For example, a learned "power"
     * maps to its customMark, so sendIr(index, "power") sends the learned code rather than the SDK
     * code.
     */
    protected void getKeyStrings(List<RemoteCustomButtonBean.CustomKeyListBean> customKeyList) {
        for (RemoteCustomButtonBean.CustomKeyListBean customKey : customKeyList) {
            if (customKey.getCustomKey()!=null){//有自定义按键
                customButtonData.put(customKey.getCustomKey(),customKey.getCustomMark());
                if (!mKeyString.contains(customKey.getCustomKey())) {//并且没有该按键 则添加
                    mKeyString.add(customKey.getCustomKey());
                }
            }
        }
    }

    /**
     * 获取底部菜单所需要的数据
     */
    protected void getBottomDialogData() {
        // Without an SDK remote (id 0), only the custom load is needed. Otherwise both loads must
        // have finished. For example, if the IR load ends first it returns here, and the custom
        // load that follows builds the list.
        if (mRemoteId == 0){
            if (!isGetCustomKey) return;
            else isGetCustomKey = false;
        }else{
            if (!isGetCustomKey || !isGetIrKey) return;
            else isGetCustomKey = false;
        }

        // The list is rebuilt in place, so an adapter that already holds this same list instance
        // sees the change after notifyDataSetChanged.
        if (mBottomDialogData == null) mBottomDialogData = new ArrayList<>();
        else mBottomDialogData.clear();

        // IR keys listed as channel buttons for this device type are left out of the sheet.
        List<String> channelButtonKeyForDeviceType = Constants.getChannelButtonKeyForDeviceType(deviceType);
        if (mIrKeys!=null && mIrKeys.size()>0){
            for (IrData.IrKey irKey : mIrKeys) {
                if (!channelButtonKeyForDeviceType.contains(irKey.fkey)) {
                    HelperRemoteCodeBean codeBean = new HelperRemoteCodeBean();
                    codeBean.setIrKey(irKey);
                    mBottomDialogData.add(codeBean);
                }
            }
        }

        // Only custom buttons with no hardware key go into the sheet. Buttons bound to a key are
        // reached through that key's own button via customButtonData.
        if (customKeyListBeen!=null){
            for (RemoteCustomButtonBean.CustomKeyListBean cusKey : customKeyListBeen) {
                if (cusKey.getCustomKey()==null) {
                    HelperRemoteCodeBean codeBean = new HelperRemoteCodeBean();
                    codeBean.setCustomKey(cusKey);
                    mBottomDialogData.add(codeBean);
                }
            }
        }

    }

    /**
     * The open sheet is kept so getCustomCode can refresh its adapter when a load finishes while
     * it is showing.
     */
    private BottomSheetDialog mBottomDialog;
    /**
     * 显示自定义按键弹出框
     */
    protected void showBottomDialog() {
        // A new sheet, adapter and views are built on every call, and this.bottomView is rebound
        // to the add-button row of the new layout.
        mBottomDialog = new BottomSheetDialog(getActivity());
        View bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.app_dialog_bottom_sheet_remote_custom_learn, null);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.item_empty_view, null);
        ImageView mIv = (ImageView) emptyView.findViewById(R.id.item_empty_view_iv);
        TextView mTv = (TextView) emptyView.findViewById(R.id.item_empty_view_tv_tip);
        this.bottomView = (LinearLayout) bottomView.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_ll);
        ImageView closeIv = (ImageView) bottomView.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_iv);
        TextView tv_addButton = (TextView) bottomView.findViewById(R.id.app_recycle_item_footer_add_tv_action);
        mTv.setText(getString(R.string.app_remote_add_button));
        mIv.setImageResource(R.drawable.big_add);
        tv_addButton.setText(getString(R.string.app_remote_add_button));

        RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.app_dialog_bottom_sheet_remote_custom_learn_recycler);
        // Buttons are laid out in a grid of three columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        adapter = new RemoteBtDialogAdapter(0, null);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomDialog.isShowing()) {
                    mBottomDialog.dismiss();
                }
            }
        });

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInputDialog();
            }
        });

        this.bottomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditInputDialog();
            }
        });
        // An item with an IR key sends through sendIr(int, String), so a learned override for that
        // key still wins. A custom-only item sends its customMark directly.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (RemoteBaseFragment.this.adapter.getData().get(position).getIrKey() != null) {
                    sendIr(RemoteBaseFragment.this.adapter.getData().get(position).getIrKey().fid, RemoteBaseFragment.this.adapter.getData().get(position).getIrKey().fkey);
                } else if (RemoteBaseFragment.this.adapter.getData().get(position).getCustomKey() != null) {
                    sendIr(RemoteBaseFragment.this.adapter.getData().get(position).getCustomKey().getCustomMark());
                }
            }
        });
        // An empty or missing list shows the empty view, whose tap also opens the name-input
        // dialog, and hides the add row.
        if (mBottomDialogData == null || mBottomDialogData.size() < 1) {
            adapter.setNewData(null);
            this.bottomView.setVisibility(View.GONE);
            adapter.setEmptyView(emptyView);
        } else {
            this.bottomView.setVisibility(View.VISIBLE);
            adapter.setNewData(mBottomDialogData);
        }
        mBottomDialog.setContentView(bottomView);
        // The sheet's container background is made transparent so only the inflated layout's own
        // background shows.
        View bottomDialog = mBottomDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomDialog.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
        mBottomDialog.show();
    }

    protected void setVisible(View v) {
        // Hides the view for test remotes and shows it otherwise.
        if (isTest) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示编辑输入框
     */
    protected void showEditInputDialog() {

        // The name must be 1 to 10 characters. The request carries no customKey, so the new button
        // is standalone and later appears in the bottom sheet.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.app_remote_set_button_name)
                .titleColorRes(R.color.tv_333333)
                .negativeColorRes(R.color.tv_31b573)
                .positiveColorRes(R.color.tv_31b573)
                .negativeText(R.string.Cancel)
                .positiveText(R.string.makesure)
                .inputRange(1, 10)//限制输入
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {

                            //请求添加自定义按键
                            Map<String, String> upMap = new HashMap<>();
                            upMap.put("customMark", createCustomMark());
                            upMap.put("customType", "control");
                            upMap.put("controlId", controlId + "");
                            upMap.put("customName", input.toString());
                            addCustomCode(upMap);

                    }
                }).build().show();
    }


    protected void setPowerDrawable(ImageView iv, boolean isDown) {
        // When isDown is true, the icon gets a state drawable that switches between the open and
        // closed power images. When it is false, a state drawable is built from the image already
        // on the view.
        if (isDown) {
            Drawable powerOpen = ContextCompat.getDrawable(getActivity(), R.drawable.remote_power_open);
            Drawable powerClose = ContextCompat.getDrawable(getActivity(), R.drawable.remote_power_close);
            iv.setImageDrawable(ColorUtil.getStateDrawable(powerOpen, powerClose));

        } else {
            Drawable drawable = iv.getDrawable();
            iv.setImageDrawable(ColorUtil.getStateDrawable(drawable, getActivity()));
        }
    }

    private String createCustomMark() {
        // The mark is the 32-character MD5 of sensoridentify, controlId and the current time in
        // milliseconds, joined by underscores. For example, "abc_12_5000" hashes to one mark, and
        // calls made in different milliseconds give different marks.
        return MD5Util.encrypt32(sensoridentify + "_" + controlId + "_" + TimeUtils.getNowMills());
    }

    protected boolean haveKey(String key) {
        // Returns false before mKeyString exists, so a null list reads as "no key".
        return mKeyString != null && mKeyString.contains(key);
    }

    /**
     * 显示添加引导dialog
     */
    protected void showAddGuideDialog() {
         // Stored in the field so addCustomCode's subscriber can dismiss it. The dialog cannot be
         // closed by touching outside it.
         dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.Tips)
                .customView(R.layout.app_custom_dialog_remote_learn, true)
                .canceledOnTouchOutside(false)
                .negativeText(R.string.Cancel)
                .negativeColorRes(R.color.tv_31b573)
                .build();
        ImageView iv = (ImageView) dialog.getCustomView().findViewById(R.id.app_custom_dialog_remote_learn_iv);
        iv.setImageResource(R.drawable.app_remote_learn_guide);
        dialog.show();
    }


    /**
     * 显示超时
     * @param upMap
     */
    protected void showOverTimeDialog(final Map<String,String> upMap) {
        // Retrying resends the same map, including its customMark, instead of creating a new one.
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
                        addCustomCode(upMap);
                    }
                })
                .show();

    }
    /**
     * 添加自定义按键
     *
     * @param upMap
     */
    protected void addCustomCode(final Map<String, String> upMap) {

        // The guide dialog is shown on subscribe, before the request runs, and it is dismissed on
        // either completion or error. bindToLifecycle ties the request to the fragment's
        // lifecycle, and results are handled on the main thread.
        mUserService.addRemoteCustomCode(upMap)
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
                        if (dialog!=null)dialog.dismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (dialog!=null)dialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseJson json) {
                        // Code 200 is treated as success, and it reloads the custom buttons so the
                        // learned key takes effect.
                        if (json.getResult_code() == 200) {
                            getCustomCode(controlId);
                        }else if (json.getResult_code() == 408 ){//超时了
                            //请重新学习 提示
                            showOverTimeDialog(upMap);
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 获取该遥控器的自定义按键内容
     *
     * @param controlId controlId
     */
    protected void getCustomCode(String controlId) {

        // Custom buttons for the given controlId. Success sets isGetCustomKey even when the
        // payload is null, but only a non-null payload updates the keys and the list.
        mUserService.getRemoteCustomButtonData(controlId, "0")
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<RemoteCustomButtonBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteCustomButtonBean>>() {


                    @Override
                    public void onNext(BaseJson<RemoteCustomButtonBean> json) {
                        if (json.getResult_code() == 200) {
                            isGetCustomKey = true;
                            if (json.getData() != null) {
                                // The list is stored before getBottomDialogData runs, because that
                                // method reads customKeyListBeen.
                                customKeyListBeen = json.getData().getCustomKeyList();
                                getKeyStrings(json.getData().getCustomKeyList());
                                // The order matters: enableButton sees the merged keys, and the
                                // bottom list is rebuilt before the open sheet is refreshed below.
                                enableButton();
                                getBottomDialogData();
                                if (deviceType==0){
                                    setOtherRemoteData();
                                }

                                // An adapter that already has items shares the mBottomDialogData
                                // instance, so a notify is enough. An empty adapter needs
                                // setNewData and the add row shown again.
                                if (mBottomDialog != null && mBottomDialog.isShowing()) {
                                    if (adapter!=null && adapter.getData().size()>0){
                                        adapter.notifyDataSetChanged();
                                    }else if (mBottomDialogData != null && mBottomDialogData.size()>0) {
                                        adapter.setNewData(mBottomDialogData);
                                        bottomView.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 通过遥控器id 获取遥控器
     *
     * @param remoteId remoteId
     */
    protected void getRemote(final String remoteId) {

        // Calls the Kookong SDK by remote id. Fail code -3 or -2 falls back to the test lookup
        // with the same id.
        KookongSDK.getIRDataById(remoteId, deviceType, true, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String s, IrDataList irDataList) {

                List<IrData> irDatas = irDataList.getIrDataList();
                // The flag is set before the size check, so an empty result still lets the bottom
                // list be built from custom buttons alone.
                isGetIrKey = true;
                if (irDatas.size() <= 0)

                    return;
                // Only the first IR data set is used. Its manager provides every key and later
                // supplies the codes in sendIr(int).
                mIrData = irDatas.get(0);
                mKKNonAcManager = new KKNonACManager(irDatas.get(0));
                mIrKeys = mKKNonAcManager.getAllKeys();
                getKeyString(mIrKeys);
                enableButton();
                getBottomDialogData();

                Log.e("--------->", new com.google.gson.Gson().toJson(mIrKeys));

                if (isSaveRemoteId) {//保存遥控器koocong id
                    // A non-empty controlId means the server already has this remote, so it is
                    // edited. Otherwise a new record is added and the returned id is kept.
                    if (!TextUtils.isEmpty(controlId)){//controlId不为空 修改
                        Map<String, String> upMap = new HashMap<>();
                        upMap.put("controlId", controlId);
                        upMap.put("controlCode", getCode()); // 遥控器编码
                        upMap.put("controlRemoteId", mRemoteId + ""); // 遥控器id
                        upMap.put("controlBrandId", mBrandId); // 遥控器品牌
                        upMap.put("controlName", remoteName); // 遥控器名称
                        editRemoteId(upMap);
                    }else{//controlId 为空 添加

                        // The add request also carries the device fields from SensorUtil and the
                        // device type, which the edit request does not send.
                        Map<String, String> upMap = new HashMap<>();
                        upMap.putAll(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi)); // 遥控器设备id和标识
                        upMap.put("controlName", remoteName); // 遥控器名称
                        upMap.put("controlType", deviceType + ""); // 遥控器类型
                        upMap.put("controlRemoteId", mRemoteId + ""); // 遥控器id
                        upMap.put("controlBrandId", mBrandId); // 遥控器品牌
                        upMap.put("controlCode", getCode()); // 遥控器编码
                        saveRemoteId(upMap);

                    }

                }


            }

            @Override
            public void onFail(Integer integer, String s) {
                if (integer==-3){//通过id 获取失败 通过测试id获取
                    getTestRemote(remoteId);
                }else if (integer == -2 ){ //用测试id获取遥控器
                    getTestRemote(remoteId);
                }

            }
        });
    }


    /**
     * 获取测试遥控器
     *
     * @param remoteId remoteId
     */
    protected void getTestRemote(final String remoteId) {
        // Test lookup by id. It follows the same steps as getRemote on success and ignores
        // failures.
        KookongSDK.testIRDataById(remoteId, deviceType, true, new IRequestResult<IrDataList>() {
            @Override
            public void onSuccess(String s, IrDataList irDataList) {
                List<IrData> irDatas = irDataList.getIrDataList();
                // Here an empty result returns before the IR flag is set.
                if (irDatas.size() <= 0) return;
                isGetIrKey = true;

                mIrData = irDatas.get(0);
                mKKNonAcManager = new KKNonACManager(irDatas.get(0));
                mIrKeys = mKKNonAcManager.getAllKeys();
                getKeyString(mIrKeys);
                enableButton();
                getBottomDialogData();
                Log.e("--------->", new com.google.gson.Gson().toJson(mIrKeys));

                if (isSaveRemoteId) {//保存遥控器koocong id
                    if (!TextUtils.isEmpty(controlId)){//controlId不为空 修改
                        Map<String, String> upMap = new HashMap<>();
                        upMap.put("controlId", controlId);
                        upMap.put("controlCode", getCode()); // 遥控器编码
                        upMap.put("controlRemoteId", mRemoteId + ""); // 遥控器id
                        upMap.put("controlBrandId", mBrandId); // 遥控器品牌
                        upMap.put("controlName", remoteName); // 遥控器名称
                        editRemoteId(upMap);
                    }else{
                        Map<String, String> upMap = new HashMap<>();
                        upMap.putAll(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi)); // 遥控器设备id和标识
                        upMap.put("controlName", remoteName); // 遥控器名称
                        upMap.put("controlType", deviceType + ""); // 遥控器类型
                        upMap.put("controlRemoteId", mRemoteId + ""); // 遥控器id
                        upMap.put("controlBrandId", mBrandId); // 遥控器品牌
                        upMap.put("controlCode", getCode()); // 遥控器编码
                        saveRemoteId( upMap);
                    }
                }
            }

            // A failed test lookup leaves isGetIrKey false, so for a non-zero remote id the bottom
            // list is never built.
            @Override
            public void onFail(Integer integer, String s) {
            }
        });
    }


    /**
     * First IR data set from the last successful load. It is serialised as the controlCode.
     */
    protected IrData mIrData;

    protected String getCode() {

        // The code sent to the server is the whole IrData serialised to JSON by Gson.
        if (mIrData != null) {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            return gson.toJson(mIrData);
        }
        // An empty string is returned when no IR data has loaded.
        return "";
    }

    /**
     * 保存遥控器id
     *
     * @param upMap upMap
     *
     */
    protected void saveRemoteId(Map<String, String> upMap ) {

        // On success the new controlId replaces the field, a "fresh" event goes out on the default
        // EventBus, and the custom buttons are loaded for the new id. The hosting activity is then
        // cast to AirConditionActivity, so this path requires that host.
        mUserService.addRemote(upMap)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson<RemoteControlId>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteControlId>>() {
                    @Override
                    public void onNext(BaseJson<RemoteControlId> json) {
                        if (json.getResult_code() == 200) {
                            controlId = json.getData().getControlId();
                            EventBus.getDefault().post("fresh");
                            getCustomCode(controlId);
                            ((AirConditionActivity)getActivity()).setControlId(controlId);
                        } else {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 编辑koocong id
     * @param upMap
     */
    protected void editRemoteId(Map<String, String> upMap) {

        // Only a result other than 200 is shown, as a toast.
        mUserService.editRemote(upMap)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code()!= 200) {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 执行超级遥控器指令 --- 平台自定义
     *
     * @param index         指令
     * @param customMark    自定义按键
     */
    protected void sendIr(int index,String customMark) {
        // A learned custom code for this key takes precedence over the SDK code. For example, "ok"
        // with a stored mark sends that mark, and an "ok" without one sends SDK index.
        if (customButtonData != null && customButtonData.containsKey(customMark)){//自定义按键存入了该key
            sendIr(customButtonData.get(customMark));
        }else{//未存入
            sendIr(index);
        }
    }

    /**
     * 自定义键 获取创建时的customMark
     * @param customMark
     */
    protected void sendIr(String customMark){
        // Sends only the customMark, and no remote id or key arguments. The command JSON is
        // {"data": bean, "config": ""}, sent with the device fields from SensorUtil.
        RmoteExecCommandBean.RemoteCommandBean cb = new RmoteExecCommandBean.RemoteCommandBean();
        cb.setCustomMark(customMark);
        Map<String, Object> upMap = new HashMap<>();
        upMap.put("data", cb);
        upMap.put("config", "");
        sendCommand(new Gson().toJson(upMap), SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
    }


    /**
     * 执行超级遥控器指令 --- 第三方接口
     *
     * @param index     指令
     */
    protected void sendIr(int index) {
        // With no SDK remote loaded, the call does nothing.
        if (mKKNonAcManager==null) return;
        int remote_id = mKKNonAcManager.getRemoteId();
        // The key code and the manager's parameters are sent as hex strings, together with the SDK
        // remote id.
        byte[] keyIr = mKKNonAcManager.getKeyIr(index);
        RmoteExecCommandBean.RemoteCommandBean cb = new RmoteExecCommandBean.RemoteCommandBean();
        cb.setRemote_id(remote_id + "");
        cb.setKey_args(StringUtil.byte2Hexstr(keyIr));
        cb.setCrl_args(StringUtil.byte2Hexstr(mKKNonAcManager.getParams()));
        Map<String, Object> upMap = new HashMap<>();
        upMap.put("data", cb);
        upMap.put("config", "");
        sendCommand(new Gson().toJson(upMap), SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
    }


    /**
     * 发送指令
     *
     * @param contrl 抽象命令串
     * @param upMap  网关设备信息
     */
    protected void sendCommand(String contrl, Map<String, String> upMap) {

        // Posts the JSON command with the device fields. Only a result other than 200 is shown to
        // the user, as a toast.
        mUserService.executSuperRemoteCommand(contrl,upMap)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson json) {
                        if (json.getResult_code() != 200) {
                            ToastUtils.showShort(json.getResult_desc());
                        }
                    }
                });
    }


    /**
     * 遥控器按键文本
     * @param index
     * @param key
     */
    protected void clickMiddle(final int index, final String key) {

        // Known keys are sent at once. For an unknown key, a non-test remote offers learning it
        // under a display name.
        if (haveKey(key)){//有fkey对应的按键
            sendIr(index,key);//发送
        }else{//没有key d对应的按键 获取到http学习按键

            // Test remotes have no server record to attach learned keys to, so unknown keys are
            // ignored.
            if (isTest ) {//测试遥控器id 无法学习
                return;
            }

            // Keys not listed below keep an empty name, and the learn dialog still opens for them.
            String customName = "";
            switch (key) {
                case "navigate_up": // 上

                    customName = "上";
                    break;
                case "navigate_down": // 下

                    customName = "下";
                    break;
                case "navigate_left": // 左

                    customName = "左";
                    break;
                case "navigate_right": // 右

                    customName = "右";
                    break;
                case "ok": // OK

                    customName = "OK";
                    break;
                case "homepage": // 主页

                    customName = "主页";
                    break;
                case "input": // 输入

                    customName = "信号";
                    break;
                case "volume_down": // 音量减

                    customName = "音量-";
                    break;
                case "volume_up": // 音量加

                    customName = "音量+";
                    break;
                case "menu": // 菜单

                    customName = "菜单";
                    break;
                case "mute": // 静音

                    customName = "静音";
                    break;
                case "back": // 返回

                    customName = "返回";
                    break;
                case "power": // 电源

                    customName = "电源";
                    break;
                case "zoom_up": // 缩放+

                    customName = "缩放+";
                    break;
                case "zoom_down": // 缩放-

                    customName = "缩放-";
                    break;
                case "last": // 交替

                    customName = "交替";
                    break;
                case "channel_up": // 频道加

                    customName = "频道+";
                    break;
                case "channel_down": // 频道减

                    customName = "频道-";
                    break;
                case "swing": // 摇头

                    customName = "摇头";
                    break;
                case "fan_speed": // 档位

                    customName = "档位";
                    break;
                case "swing_mode": // 风类

                    customName = "风类";
                    break;
                case "mode": // 模式

                    customName = "模式";
                    break;
                case "reservation": // 预约

                    customName = "预约";
                    break;
                case "set": // 设置

                    customName = "设置";
                    break;

                case "temperature_down": // 温度-

                    customName = "温度-";
                    break;
                case "temperature_up": // 温度+

                    customName = "温度+";
                    break;
                case "1":

                    customName = "1";
                    break;
                case "2":

                    customName = "2";
                    break;
                case "3":

                    customName = "3";
                    break;
                case "4":

                    customName = "4";
                    break;
            }

            // Only the confirm action in this dialog sends the learn request.
            showLearnCustomDialog(key, customName);


        }


    }

    /**
     * 设置其他类型遥控器
     */
    protected void setOtherRemoteData() {

    }


    /**
     * Called after every successful key load. Implementations are expected to read haveKey or
     * mKeyString to update their buttons.
     */
    protected abstract void enableButton();


    /**
     * SDK remote id from the arguments. 0 means there is no SDK remote, and then only custom
     * buttons are used.
     */
    protected int mRemoteId;
    protected String remoteName;
    protected int deviceType;
    protected String mBrandId;

    protected Bundle mBundle;

    /**
     * Union of IR key names and custom buttons bound to hardware keys, without duplicates. onStart
     * creates or clears it.
     */
    protected List<String> mKeyString;
    /**
     * Null until an IR load succeeds. sendIr(int) returns early while it is null.
     */
    protected KKNonACManager mKKNonAcManager;
    protected Map<String,Object> airConfigMap;

    /**
     * Items for the bottom sheet: IR keys that are not channel buttons, followed by standalone
     * custom buttons.
     */
    protected List<HelperRemoteCodeBean> mBottomDialogData;

    /**
     * Starts empty, so getBottomDialogData can iterate it safely before any IR load.
     */
    protected List<IrData.IrKey> mIrKeys = new ArrayList<>();

}
