/*
 * Shows one lock user's details and key list for a sensor, and lets the user add, delete or rename
 * keys. initData reads the sensor id, sensor identify, user id, gateway serial and model from the
 * intent extras and calls requestDetail. requestDetail fills the header views and the adapter, and
 * it stores smartUserDetail and slockKeyList, which the add-key click and the adapter's delete and
 * edit callbacks read later. Delete and remark edits send a random string together with its
 * signature from the gateway's stored private key. On success they run requestDetail again, and
 * deletion also posts "refresh" on the default EventBus.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartUserDetail;
import cn.soltera.marshmallow_family.ui.adapter.SmartManagerDetailAdapter;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.EditRemarkDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.security.PrivateKey;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SDManagerActivity extends SmartActivity implements SmartManagerDetailAdapter.ClickListener {

    /**
     * These views are assigned by SDManagerActivity_ViewBinding; mSave is bound to img_edit and is
     * made invisible by setToolbarTitle.
     */
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    TextView mSave;
    @BindView(R.id.activity_manager_user_type)
    ImageView mUserType;
    @BindView(R.id.activity_manager_user_name)
    TextView mUserName;
    @BindView(R.id.relativelayout)
    RelativeLayout goUserDetail;
    @BindView(R.id.activity_manager_user_phone)
    TextView mPhone;
    @BindView(R.id.activity_manager_key_num)
    TextView mKeyNum;
    @BindView(R.id.activity_manager_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_manager_add)
    LinearLayout mAddKey;

    /**
     * Created with 0 and null in initData; its rows are replaced only through setNewData in
     * requestDetail's success branch.
     */
    public SmartManagerDetailAdapter mAdapter;
    public LinearLayoutManager mLayoutManager;
    /**
     * Last fetched key list, indexed by the positions that onCallDel and onCallEdit receive from
     * the adapter; it stays aligned with the adapter because requestDetail sets both from the same
     * response.
     */
    public List<SmartUserDetail.SlockUserInfoBean.SlockKeyListBean> slockKeyList;
    /**
     * Read from the intent extras; they stay null when there are no extras, and then initData
     * sends no detail request.
     */
    public String mSlockUserId,senorId,sensorIdentify,keyNum,gwSn;
    private String model;
    public Map<String, Integer> slockkeyMap;
    /**
     * Stays null until the first response with code 200, so taps on the add-key row do nothing
     * before then.
     */
    public SmartUserDetail smartUserDetail;
    public Bundle mBundle;


    @Override
    public int initView() {
        return R.layout.activity_manager;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void initData() {
        super.initData();
        mLayoutManager = new LinearLayoutManager(this);
        // initListener subscribes to mAddKey, so the view binding must already be done when
        // initData runs.
        initListener();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSlockUserId = mBundle.getString("slockuserid");
            senorId = mBundle.getString("sensorid");
            sensorIdentify = mBundle.getString("sensoridentify");
            keyNum = mBundle.getString("keynum");
            gwSn = mBundle.getString("gwSn");
            model=mBundle.getString("model");
        }

        // The request needs all three ids to be non-empty, and mSlockUserId must parse as a
        // decimal int, e.g. "12" becomes 12; otherwise Integer.parseInt throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(senorId) && !TextUtils.isEmpty(sensorIdentify) && !TextUtils.isEmpty(mSlockUserId)) {
            setToolbarTitle(getResources().getString(R.string.user_manager));
            showProgressDialog();
            // The response is delivered on the main thread after initData returns, so mAdapter,
            // created below, exists by the time onNext uses it.
            requestDetail(senorId, sensorIdentify, Integer.parseInt(mSlockUserId));
        }
        mAdapter = new SmartManagerDetailAdapter(0, null, this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Only "addkeysuccess" and "refresh" are handled, and both refetch the same way with a
     * progress dialog; any other string is ignored.
     */
    @Subscribe
    public void onEventNewData(String data){
        if ("addkeysuccess".equals(data)){
            if (!TextUtils.isEmpty(senorId) && !TextUtils.isEmpty(sensorIdentify) && !TextUtils.isEmpty(mSlockUserId)) {
                showProgressDialog();
                requestDetail(senorId, sensorIdentify, Integer.parseInt(mSlockUserId));
            }
        }else if ("refresh".equals(data)){
            if (!TextUtils.isEmpty(senorId) && !TextUtils.isEmpty(sensorIdentify) && !TextUtils.isEmpty(mSlockUserId)) {
                showProgressDialog();
                requestDetail(senorId, sensorIdentify, Integer.parseInt(mSlockUserId));
            }
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (slockkeyMap != null) {
            slockkeyMap.clear();
        }
        slockkeyMap = null;
    }

    /**
     * 设置标题
     */
    public void setToolbarTitle(String text){
        title.setText(text);
        mSave.setVisibility(View.INVISIBLE);
    }
    /**
     * Back closes the screen; the header row opens UserInformationDetailActivity with the same
     * five values this activity received.
     */
    @OnClick({R.id.img_back, R.id.relativelayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.relativelayout:
                Bundle bundle = new Bundle();
                bundle.putString("sensorid", senorId);
                bundle.putString("sensoridentify", sensorIdentify);
                bundle.putString("slockuserid", mSlockUserId);
                bundle.putString("gwSn", gwSn);
                bundle.putString("model",model);
                startActivity(bundle, UserInformationDetailActivity.class);
                break;
            default:
                break;
        }
    }

    public void initListener() {
        //添加钥匙
        RxView.clicks(mAddKey).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (smartUserDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userName",smartUserDetail.getSlockUserInfo().getSlockUserNickname());
                    bundle.putString("userType",smartUserDetail.getSlockUserInfo().getSlockUserType());
                    bundle.putString("sensorid", senorId);
                    bundle.putString("sensoridentify", sensorIdentify);
                    bundle.putString("slockuserid", mSlockUserId);
                    bundle.putString("gwSn", gwSn);
                    bundle.putString("model",model);

                    // hasphone is false only when both alarm contacts are empty; one contact is
                    // enough to make it true.
                    if (TextUtils.isEmpty(smartUserDetail.getSlockUserInfo().getSlockUserAlarmcontact1())
                    && TextUtils.isEmpty(smartUserDetail.getSlockUserInfo().getSlockUserAlarmcontact2())){
                        bundle.putBoolean("hasphone",false);
                    }else {
                        bundle.putBoolean("hasphone",true);
                    }
                    startActivity(bundle, SDDoorKeySetActivity.class);
                }
            }
        });

    }

    /**
     * Runs the request on the io scheduler and handles results on the main thread, tied to the
     * activity lifecycle by bindToLifecycle. The callers show the progress dialog, and both
     * onError and onCompleted dismiss it.
     */
    public void requestDetail(String sensorId, String sensorIdentify, int slockUserId) {
        mUserService.smartUserAndKeyDetail(sensorId, sensorIdentify, slockUserId)
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartUserDetail>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson<SmartUserDetail> smartUserDetailBaseJson) {
                        if (smartUserDetailBaseJson.getResult_code() == 200) {
                            smartUserDetail = smartUserDetailBaseJson.getData();
                            slockKeyList = smartUserDetail.getSlockUserInfo().getSlockKeyList();
                            // The count is the string resource followed by the list size, e.g.
                            // three keys give that text plus "3"; a null list shows 0.
                            mKeyNum.setText(getString(R.string.The_number_of_keys)+ (slockKeyList == null ? 0 : slockKeyList.size()));
                            if (slockKeyList != null && slockKeyList.size() > 0) {
                                mAdapter.setNewData(slockKeyList);
                            } else {
                                // An empty or null list clears the adapter by passing null.
                                mAdapter.setNewData(null);
                            }

                            // Only user type "1" changes the icon; any other type keeps the image
                            // from the layout.
                            if ("1".equals(smartUserDetail.getSlockUserInfo().getSlockUserType())) {
                                mUserType.setImageResource(R.mipmap.smart_usre_manager1);
                            }
                            mUserName.setText(smartUserDetail.getSlockUserInfo().getSlockUserNickname());
                        } else if (smartUserDetailBaseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(smartUserDetailBaseJson.getResult_desc());
                        }
                    }
                });

    }

    /**
     * The signing key is looked up by the gwSn field in the "gwData" preferences, while the sensor
     * values come from the parameters. The random string and its signature are both sent with the
     * request.
     */
    public void delKey(String keyId, String senorId, String sensorIdentify,String model) {
        String random = RSAUtil.getRandom();
        //用私钥加密
        String key = SPUtils.getInstance("gwData").getString(gwSn);
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(key);
        byte[] tobyte = random.getBytes();
        String sign = RSAUtil.encryptDataByPrivateKey(tobyte, privateKey);
        mUserService.smartDelKey(keyId, senorId, sensorIdentify, random, sign,model)
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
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
                            // The list is refetched only when the user id is known; "refresh" is
                            // posted whether or not the refetch runs.
                            if (!TextUtils.isEmpty(mSlockUserId)) {
                                requestDetail(senorId, sensorIdentify, Integer.parseInt(mSlockUserId));
                            }
                            EventBus.getDefault().post("refresh");
                        } else if (baseJson.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });

    }

    /**
     * Signs the request the same way as delKey, with the key stored for gwSn. On code 200 it
     * refetches with the slockUserId passed in, not the field.
     */
    public void editKeyRemart(String senorId, String sensorIdentify, String keyId, Integer slockUserId, String remark,String model) {
        String random = RSAUtil.getRandom();
        //用私钥加密
        String key = SPUtils.getInstance("gwData").getString(gwSn);
        PrivateKey privateKey = RSAUtil.keyStrToPrivate(key);
        byte[] tobyte = random.getBytes();
        String sign = RSAUtil.encryptDataByPrivateKey(tobyte, privateKey);
        mUserService.smartEditKeyRemark(senorId, sensorIdentify, keyId, slockUserId, remark, random, sign,model)
                .subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            requestDetail(senorId, sensorIdentify, slockUserId);
                        }else if (baseJson.getResult_code() == 904){
                            needVerify();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }


    /**
     * Asks for confirmation before deleting the key at position in slockKeyList.
     */
    @Override
    public void onCallDel(final int position) {
        CommomDialog mCommomDialog = new CommomDialog(this, R.style.dialog, getString(R.string.Confirm_to_delete_the_key), new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Deletion runs only on confirm, and only when the list is non-empty and both
                // sensor values are set; the dialog is dismissed in every case.
                if (confirm) {
                    if (slockKeyList != null && slockKeyList.size() > 0 && !TextUtils.isEmpty(SDManagerActivity.this.senorId) && !TextUtils.isEmpty(SDManagerActivity.this.sensorIdentify)) {
                        showProgressDialogNoText();
                        // position comes from the adapter callback and picks the key id out of
                        // slockKeyList.
                        delKey(slockKeyList.get(position).getSlockKeyId(), senorId, sensorIdentify, model);
                    }
                }
                dialog.dismiss();
            }
        }).setTitle(getString(R.string.Tips)).setNegativeButton(getString(R.string.Cancel)).setPositiveButton(getString(R.string.makesure));

        mCommomDialog.show();
    }

    /**
     * The remark dialog opens only when there is at least one key. Inside it, an empty remark
     * shows a toast and the dialog still closes.
     */
    @Override
    public void onCallEdit(final int position) {
        if (slockKeyList != null && slockKeyList.size() > 0) {
            final EditRemarkDialog mEditRemarkDialog = new EditRemarkDialog(this, R.style.dialog, new EditRemarkDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm, String remark) {
                    if (confirm) {
                        if (!TextUtils.isEmpty(remark)) {
                            if (!TextUtils.isEmpty(SDManagerActivity.this.senorId) && !TextUtils.isEmpty(SDManagerActivity.this.sensorIdentify)) {
                                showProgressDialogNoText();
                                // mSlockUserId is parsed here without an emptiness check, unlike
                                // the sensor values checked just above.
                                editKeyRemart(senorId, sensorIdentify, slockKeyList.get(position).getSlockKeyId(), Integer.parseInt(mSlockUserId), remark, model);
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.Please_enter_the_content));
                        }
                    }
                    dialog.dismiss();
                }
            }).setPositiveButton(getResources().getString(R.string.makesure)).setNegativeButton(getString(R.string.Cancel));
            mEditRemarkDialog.show();
            // showKeyboard is posted to run 300 ms after show() has returned, instead of being
            // called directly.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mEditRemarkDialog.showKeyboard();
                }
            }, 300);
        }
    }
}
