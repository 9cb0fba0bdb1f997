/*
 * Shows a device's current and newest firmware and lets the user start an upgrade. A sticky
 * F1HomeBean event fills the name and version labels, creates the service and calls getUpdateInfo.
 * getUpdateInfo stores the response in foneUpdateInfo and sets isUpdate. A tap on the start button
 * sends the stored commands through update, and a 200 result runs getUpdateInfo again to refresh
 * the labels. mUserService is assigned only by the event handler, so neither network method can
 * run before a F1HomeBean has arrived.
 */
package cn.soltera.marshmallow_family.f1ui.fragment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.base.BaseFragment;
import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.api.UserService;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.F1HomeBean;
import cn.soltera.marshmallow_family.bean.FoneUpdateInfo;
import cn.soltera.marshmallow_family.http.ConfigRetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentSystemUpdate extends BaseFragment {
    @BindView(R.id.fragment_system_update_version)
    TextView mUpdateVersion;
    @BindView(R.id.fragment_system_update_version_last)
    TextView mUpdateVersionLast;
    @BindView(R.id.fragment_system_update_four_tip)
    TextView mUpdateFourTip;
    @BindView(R.id.fragment_system_update_start)
    Button mUpdateStart;
    /**
     * Shows the device name, or its serial number when the name is empty.
     */
    @BindView(R.id.textView)
    TextView name;

    /**
     * Set to true only when the server reports a new firmware that differs from the current one.
     * It is set back to false when a later response reports no newer firmware.
     */
    private boolean isUpdate=false;
    private ConfigRetrofitManager mManager;
    private String F1name;
    private String deviceId;
    private String fourTips;

    private UserService mUserService;
    /**
     * Data from the last successful update query; its cmds list is what the start button sends.
     */
    private FoneUpdateInfo foneUpdateInfo;

    /**
     * Returning true opts this fragment into EventBus, which onEventHomeBean needs in order to
     * receive the device.
     */
    @Override
    public boolean useEventBus(){
        return true;
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_system_update, null, false);
        return  view;

    }

    @Override
    public void initData() {
        // Only the static tip is set up here; the labels and the update query wait for the device
        // event.
        configSPTip();
    }

    /**
     * Colors the contact-us text inside the tip. The contact string has to occur inside the tip
     * string, because the span start comes straight from indexOf and setSpan rejects a start of
     * -1.
     */
    public void configSPTip(){
        fourTips=getString(R.string.app_router_updating_tips_one);
        int index=getIndex(fourTips,getString(R.string.app_router_update_contact_us));
        SpannableString spannableString=new SpannableString(fourTips);

        int Length = getString(R.string.app_router_update_contact_us).length();

        // The span runs from index to index plus length, so a match at 20 with length 8 colors
        // chars 20 to 27.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bg_1e71b1)), index, Length+index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mUpdateFourTip.setText(spannableString);
    }

    public int getIndex(String sourceStr, String targetStr) {
        int i = 0;
        i = sourceStr.indexOf(targetStr);
        return i;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sends only when the last query found newer firmware and its data is stored. If isUpdate is
     * true but no data is stored, the tap does nothing; if isUpdate is false, a latest-version
     * toast is shown.
     */
    @OnClick(R.id.fragment_system_update_start)
    public void onViewClicked() {
        if(isUpdate){
            if(foneUpdateInfo!=null){
                update(new Gson().toJson(foneUpdateInfo.getCmds()));
            }
        }else{
            ToastUtils.showShort(R.string.app_router_update_is_the_latest_version);
        }
    }

    /**
     * Sticky, so a bean posted before this fragment registered is still delivered once it
     * registers; MAIN, so the labels are written on the UI thread.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEventHomeBean(F1HomeBean f1HomeBean){
        if(f1HomeBean!=null){
            deviceId=f1HomeBean.getId();

            if(!TextUtils.isEmpty(f1HomeBean.getName())){
                F1name=f1HomeBean.getName();
            }else{
                F1name=f1HomeBean.getSn();
            }

            if(!TextUtils.isEmpty(f1HomeBean.getFirmware())){
                mUpdateVersion.setText(f1HomeBean.getFirmware());
            }
            name.setText(F1name);

            mManager = ConfigRetrofitManager.getmConfigRetrofitManager();
            mUserService = mManager.create(UserService.class);
            // The id has to be numeric text, or Integer.parseInt throws NumberFormatException.
            if (deviceId != null) {
                getUpdateInfo(Integer.parseInt(deviceId));
            }
        }
    }

    public class TextClick extends ClickableSpan {
                @Override
        public void onClick(View widget) {

        }
    }

    /**
     * Posts the upgrade commands for the device. Results are observed on an IO thread, so onNext
     * does no view work itself; it only starts getUpdateInfo, which switches to the main thread.
     * Non-200 results are ignored.
     */
    public void update(String json){
        mUserService.updateF1(json)
        .subscribeOn(Schedulers.io())
        .compose(this.bindToLifecycle())
        .observeOn(Schedulers.io())
        .subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onNext(BaseJson baseJson) {
                if (baseJson.getResult_code() == 200) {
                    if (deviceId != null) {
                        getUpdateInfo(Integer.parseInt(deviceId));
                    }
                }
            }
        });
    }

    public void getUpdateInfo(Integer id){
        mUserService.getF1update(id)
        .subscribeOn(Schedulers.io())
        .compose(this.bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseSubscriber<BaseJson<FoneUpdateInfo>>() {
            @Override
            public void onNext(BaseJson<FoneUpdateInfo> basejson) {
                if (basejson.getResult_code() == 200) {
                    foneUpdateInfo=basejson.getData();
                    // Only entries with no parent device id set the labels, so if several such
                    // entries are listed, the last one wins.
                    if (basejson.getData().getDevices() != null && basejson.getData().getDevices().size() > 0) {
                        for (int i = 0; i < basejson.getData().getDevices().size(); i++) {
                            if (basejson.getData().getDevices().get(i).getParent_device_id() == null) {
                                mUpdateVersion.setText(basejson.getData().getDevices().get(i).getFirmware());
                                //获取当前版本和最新版本号 适配旧版
                                isUpdate=false;
                                // TextUtils.equals treats two nulls as equal. Example: firmware
                                // "1.0" with new firmware "1.1" reaches the last branch, which
                                // shows "1.1" and sets isUpdate true; "1.1" with "1.1" shows the
                                // latest-version text.
                                if(TextUtils.equals(basejson.getData().getDevices().get(i).getFirmware(), basejson.getData().getDevices().get(i).getNew_firmware())){
                                    mUpdateVersionLast.setText(R.string.app_router_update_is_the_latest_version);
                                }else if(basejson.getData().getDevices().get(i).getNew_firmware()==null){
                                    mUpdateVersionLast.setText(R.string.app_router_update_is_the_latest_version);
                                }else{
                                    mUpdateVersionLast.setText(basejson.getData().getDevices().get(i).getNew_firmware());
                                    isUpdate=true;
                                }
                                // An update in progress replaces the label with the updating tip
                                // but leaves isUpdate as the comparison set it.
                                if(foneUpdateInfo.getDevices().get(i).getUpdating()==1){
                                    mUpdateVersionLast.setText(R.string.app_router_updating_tips);
                                }
                            }
                        }
                    } else {
                        // An empty or missing device list shows the latest-version text and leaves
                        // isUpdate unchanged.
                        mUpdateVersionLast.setText(R.string.app_router_update_is_the_latest_version);
                    }
                }
            }

        });
    }

}
