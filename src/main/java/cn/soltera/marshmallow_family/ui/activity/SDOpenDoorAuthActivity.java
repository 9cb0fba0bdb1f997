/*
 * Shows the door-lock keys authorized for one sensor and lets the user delete keys or go on to add
 * one. initData reads the sensor id, identity, gateway serial and model from the intent extras,
 * and every request here runs only when both the id and the identity are non-empty. The list
 * reloads on first open, on pull-to-refresh, on an EventBus "refresh" string and after a
 * successful delete. The add button first fetches the lock's settings and opens the add screen
 * only when its dual-authentication value is non-empty and not "on". Across these calls, result
 * code 200 is success and 904 calls needVerify.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.AuthOpenTheDoorBean;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartDoorHomeBean;
import cn.soltera.marshmallow_family.ui.adapter.SDOpenDoorAuthAdapter;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.CommomDialog;
import cn.soltera.marshmallow_family.widget.DashlineDecoration;
import cn.soltera.marshmallow_family.widget.SureDialog;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.security.PrivateKey;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SDOpenDoorAuthActivity extends SmartActivity implements SDOpenDoorAuthAdapter.OnRequestCall, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.activity_sc_open_door_auth_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.activity_sc_open_door_auth_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_open_door_auth_add)
    LinearLayout mAuthAdd;

    /**
     * Holds the intent extras read in initData, or a restored state passed to
     * getSaveInstanceStateData.
     */
    public Bundle mBundle;
    private PageManager mPageManager;
    public SDOpenDoorAuthAdapter mAdapter;
    public SmartDoorHomeBean mSceneBean;
    public LinearLayoutManager mLayoutManager;
    /**
     * The list last received from the server and handed to the adapter; onDestroy empties it and
     * sets it to null.
     */
    public List<AuthOpenTheDoorBean.SlockKeyListBean> mData;
    public String sensorIdentity;
    public String sensorId;
    /**
     * Serial used as the key into the "gwData" preferences when deleteKey loads the private key.
     */
    private String gwSn;
    /**
     * Holds the key id last passed to onCall before its delete request is sent.
     */
    public String slockKeyid;
    private String model;

    @Override
    public int initView() {
        return R.layout.activity_open_door_auth;
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.Authorization_to_open_the_door));
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        // With no extras the ids stay null, so the guards below send no request at all.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            sensorId = mBundle.getString("sensorid");
            sensorIdentity = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }

        //创建使用LayoutManage管理器
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no rows; requestKeyData fills it through setNewData.
        mAdapter = new SDOpenDoorAuthAdapter(0, null, this);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.addItemDecoration(new DashlineDecoration());
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        // The retry callback is empty, so the page manager here only switches between the content
        // and empty views in requestKeyData.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {

            }
        });

        // On first open the spinner is started by hand; freshFalse in the request's onCompleted or
        // onError stops it.
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentity)) {
            mRefresh.setRefreshing(true);
            requestKeyData(sensorId, sensorIdentity);
        }
    }

    /**
     * 设置标题栏
     *
     * @param text title text.
     */
    public void setTitle(String text) {
        title.setText(text);
    }

    /**
     * Receives every String posted on the default EventBus, but only "refresh" reloads, such as
     * the one SDOpenDoorPassActivity posts after a key is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//ThreadMode 可以控制订阅者响应方法在哪个线程回调 Main，Background,Async(子线程)
    public void refresh(String event) {
        if ("refresh".equals(event)) {
            if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentity)) {
                requestKeyData(sensorId, sensorIdentity);
            }
        }
    }

    /**
     * 请求数据
     *
     * @param sensorId
     * @param sensorIdentify
     */
    public void requestKeyData(String sensorId, String sensorIdentify) {
        // Runs the call on the io scheduler and handles results on the main thread;
        // bindToLifecycle ends the subscription with the activity. The spinner and any progress
        // dialog are cleared on both completion and error.
        mUserService.smartDoorGetKey(sensorId, sensorIdentify,
                null, true)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<AuthOpenTheDoorBean>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialogDismiss();
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<AuthOpenTheDoorBean> Json) {
                        // With 200 and a non-empty list the rows are replaced; with an empty or
                        // null list the rows are cleared and the empty page shown. With 904 the
                        // rows are cleared too, and any other code only shows a toast and leaves
                        // the list as it was.
                        if (Json.getResult_code() == 200) {
                            AuthOpenTheDoorBean mAuthorBean = Json.getData();
                            if (mAuthorBean.getSlockKeyList() != null && mAuthorBean.getSlockKeyList().size() > 0) {
                                if (mPageManager != null) {
                                    mPageManager.showContent();
                                }
                                mData = mAuthorBean.getSlockKeyList();
                                mAdapter.setNewData(mData);
                            } else {
                                mAdapter.setNewData(null);
                                if (mPageManager != null) {
                                    mPageManager.showEmpty();
                                }
                            }
                        } else if (Json.getResult_code() == 904) {
                            mAdapter.setNewData(null);
                            needVerify();
                        } else {
                            ToastUtils.showShort(Json.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 请求数据数据,判断是否开启双重认证
     *
     * @param sensorId
     * @param sensorIdentify
     */
    public void requestData(String sensorId, String sensorIdentify) {
        // Acts only on result code 200 with non-null data; any other code does nothing here.
        mUserService.getSmartDoorData(sensorId, sensorIdentify, true)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartDoorHomeBean>>() {
                    @Override
                    public void onNext(BaseJson<SmartDoorHomeBean> mJsonObject) {
                        if (mJsonObject.getResult_code() == 200) {
                            mSceneBean = mJsonObject.getData();
                            if (mSceneBean != null) {
                                if (!TextUtils.isEmpty(mSceneBean.getSlockInfo().getSlockAuthConf())) {
                                    // "on" blocks adding and shows a one-button tip dialog; any
                                    // other non-empty value goes on to the add screen.
                                    if ("on".equals(mSceneBean.getSlockInfo().getSlockAuthConf())) {
                                        new SureDialog(SDOpenDoorAuthActivity.this, R.style.dialog, getString(R.string.dual_authentication_can_not_add_authorized_users), new CommomDialog.OnCloseListener() {
                                            @Override
                                            public void onClick(Dialog dialog, boolean confirm) {
                                                dialog.dismiss();
                                            }
                                        }).setPositiveButton(getResources().getString(R.string.makesure)).setTitle(getString(R.string.Tips)).show();
                                    } else {
                                        // Passes on the same four extras, under the same keys,
                                        // that initData reads, so the add screen targets the same
                                        // lock.
                                        Bundle bundle = new Bundle();
                                        bundle.putString("sensorid", sensorId);
                                        bundle.putString("sensoridentify", sensorIdentify);
                                        bundle.putString("gwSn", gwSn);
                                        bundle.putString("model", model);
                                        startActivity(bundle, SDAddNewAuthActivity.class);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 删除key
     *
     * @param deleteKey
     * @param sensorId
     * @param sensorIdentify
     * @param model
     */
    public void deleteKey(String deleteKey, String sensorId, String sensorIdentify, String model) {
        // Makes a random string and loads the private key stored under gwSn, then sends the plain
        // string along with its encryption under that key. On 200 the list reloads; the progress
        // dialog shown by onCall is closed on both completion and error.
        String ranPri = RSAUtil.getRandom();
        PrivateKey mPprivatekay = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData").getString(gwSn));
        mUserService.smartDeleteKey(deleteKey, sensorId,
                sensorIdentify, ranPri,
                RSAUtil.encryptDataByPrivateKey(ranPri.getBytes(), mPprivatekay), model)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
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
                    public void onNext(BaseJson Json) {
                        if (Json.getResult_code() == 200) {
                            if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)) {
                                requestKeyData(sensorId, sensorIdentify);
                            }
                        } else if (Json.getResult_code() == 904) {
                            needVerify();
                        } else {
                            ToastUtils.showShort(Json.getResult_desc());
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.activity_open_door_auth_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping add only starts the settings check; the add screen itself is opened from
            // requestData's callback.
            case R.id.activity_open_door_auth_add://主要用来请求判断是否开启双重认证

                if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentity)) {
                    requestData(sensorId, sensorIdentity);
                }
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getSaveInstanceStateData(Bundle savedInstanceState) {
        // mBundle is replaced only when a saved state exists.
        if (savedInstanceState != null) {
            mBundle = savedInstanceState;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle boundle) {
        // Uses the same keys that initData reads from the extras.
        boundle.putString("sensorid", sensorId);
        boundle.putString("sensoridentify", sensorIdentity);
        boundle.putString("model", model);
        super.onSaveInstanceState(boundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mData != null) {
            mData.clear();
        }
        mData = null;
    }

    /**
     * Called by the adapter with the key to delete. Nothing happens when that key, the sensor id
     * or the identity is empty; otherwise a progress dialog is shown and deleteKey runs.
     */
    @Override
    public void onCall(String slockaddress) {
        if (!TextUtils.isEmpty(slockaddress) && !TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentity)) {
            this.slockKeyid = slockaddress;
            if (mProgressDialog != null) {
                mProgressDialog.showNoText();
            }
            deleteKey(slockaddress, sensorId, sensorIdentity, model);
        }
    }

    /**
     * Pull-to-refresh handler; the spinner started by the gesture is stopped by freshFalse once
     * the request ends.
     */
    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentity)) {
            requestKeyData(sensorId, sensorIdentity);
        }
    }
}
