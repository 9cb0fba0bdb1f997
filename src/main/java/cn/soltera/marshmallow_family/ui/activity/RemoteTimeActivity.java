/*
 * Shows the list of timers for one sensor's remotes and lets the user add, open, switch or delete
 * them. initData reads wifi, sn and sensorId from the launching intent and wires up the list, its
 * click handlers and the page-state manager. Every onResume, pull-to-refresh, retry or empty-page
 * tap goes through checkNullParams, which reloads the list from mUserService. Adding a timer first
 * fetches the available remotes and shows them in a bottom dialog. Both tapping a row and
 * confirming a remote open RemoteTimeDetailActivity, while switch and delete requests update or
 * roll back adapter rows in place.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.RemotTimeCombineBean;
import cn.soltera.marshmallow_family.bean.RemoteHomeBean;
import cn.soltera.marshmallow_family.bean.RemoteTimeBean;
import cn.soltera.marshmallow_family.ui.adapter.RemoteTimeActionAdapter;
import cn.soltera.marshmallow_family.ui.adapter.RemoteTimeAdapter;
import cn.soltera.marshmallow_family.utils.BottomDialog;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Describe:远程定时模块
 */
public class RemoteTimeActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, RemoteTimeAdapter.onCallBack {
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.app_activity_remote_time_ll_add_remote)
    LinearLayout mLlAdd;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.app_activity_remote_time_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.app_activity_remote_time_refresh)
    SwipeRefreshLayout mRefresh;
    private String mSn;
    private RemoteTimeAdapter mAdapter;
    private PageManager mPageManager;
    private LinearLayoutManager mLayoutManager;
    /**
     * Read from the intent and forwarded unchanged to every list request and detail screen; it may
     * be null when the intent has no extras.
     */
    private String wifi;
    private String sensorId;
    /**
     * True from a pull-to-refresh until the request it starts ends; while it is set, a failed load
     * keeps the current page instead of switching to the error page.
     */
    private boolean isFresh = false;
    private Bundle mBundle;
    /**
     * Holds the chooser that showChoiceTypeOrAction opened most recently, so its cancel and
     * confirm buttons can dismiss it; each call replaces it.
     */
    public BottomDialog mBottomDialog;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_remote_time;
    }

    @Override
    public void initData() {
        // getExtras returns null when the intent carries no extras, which leaves wifi, sn and
        // sensorId null and makes checkNullParams send nothing.
        super.initData();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            wifi = mBundle.getString("wifi");
            mSn = mBundle.getString("sn");
            sensorId = mBundle.getString("sensorId");
        }
        setTitle(getString(R.string.timing));

        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);

        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no rows; data arrives through setNewData in getTimingData, and
        // switch changes come back through onChangeSwitch.
        mAdapter = new RemoteTimeAdapter(0, null, this);

        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        // Dividers are also drawn after the last row.
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());

        // Opening an existing timer passes its timerId with the device fields; the add flow in
        // showChoiceTypeOrAction sends the same fields but no timerId.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if (mAdapter != null) {
                    bundle.putString("timerId", mAdapter.getData().get(position).getTimerId());
                    bundle.putString("sensorid", sensorId);
                    bundle.putString("sn", mSn);
                    bundle.putInt("deviceType", Integer.parseInt(mAdapter.getData().get(position).getControlType()));
                    bundle.putString("controlId", mAdapter.getData().get(position).getControlId());
                    bundle.putString("controlName", mAdapter.getData().get(position).getControlName());
                    bundle.putString("wifi", wifi);
                    bundle.putSerializable("irData", mAdapter.getData().get(position).getControlCode());

                }
                startActivity(bundle, RemoteTimeDetailActivity.class);
            }
        });
        // A long press offers a single delete entry (index 0). A row whose timerId is empty is
        // ignored, and the position captured here is the row that deleteTiming later removes.
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                new MaterialDialog.Builder(RemoteTimeActivity.this)
                        .items(getString(R.string.delete))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                String timerId;
                                if (which == 0) {
                                    timerId = mAdapter.getData().get(position).getTimerId();
                                    if (!TextUtils.isEmpty(timerId)) {
                                        deleteTiming(timerId, position);
                                    }

                                }
                            }
                        })
                        .show();
                return true;
            }
        });
        // The retry button and a tap on the empty page both reload through the same parameter
        // check.
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                checkNullParams();
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                checkNullParams();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is requested again each time the activity returns to the foreground, including
        // after coming back from the detail screen.
        checkNullParams();
    }

    public void setTitle(String data) {
        if (title != null) {
            title.setText(data);
        }
    }

    /**
     * Guards every list load: with an empty sensorId or sn nothing is sent and the page stays as
     * it is; wifi is passed on even if it is null.
     */
    public void checkNullParams() {
        if (!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(mSn)) {
            getTimingData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
        }

    }

    /**
     * 获取定时列表数据
     *
     * @param params
     */
    public void getTimingData(Map<String, String> params) {
        // The refresh spinner starts in doOnSubscribe and stops in both onError and onCompleted,
        // so it ends however the request finishes. bindToLifecycle stops the callbacks once the
        // activity is gone.
        mUserService.getRemoteTimeList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        freshing(mRefresh);
                    }
                })
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteTimeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // During a pull-to-refresh the list stays as it was. Otherwise only an
                        // UnknownHostException, a failed host lookup, shows the error page, and
                        // other errors leave the page unchanged.
                        if (isFresh) {
                            isFresh = false;
                        } else {
                            if (e instanceof UnknownHostException) {
                                showErrorPage(mPageManager);
                            }
                        }
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (isFresh) {
                            isFresh = false;
                        }
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<RemoteTimeBean> baseJson) {
                        // 200 is treated as success. An empty or missing timer list shows the
                        // empty page without clearing the adapter, and any other code only shows
                        // the server's description as a toast.
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData().getTimerList() != null && baseJson.getData().getTimerList().size() > 0) {
                                showContentPage(mPageManager);
                                if (mAdapter != null) {
                                    mAdapter.setNewData(baseJson.getData().getTimerList());
                                }
                            } else {
                                showEmptyPage(mPageManager);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.app_activity_remote_time_ll_add_remote})
    public void onViewClicked(View view) {
        // img_edit is bound to this handler but falls to the default branch, so tapping it does
        // nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.app_activity_remote_time_ll_add_remote:
                requestData(SensorUtil.factoryUpDataMap(sensorId, mSn, wifi));
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The flag is set before the reload so the callbacks in getTimingData can tell that the
        // request came from the swipe gesture.
        isFresh = true;
        checkNullParams();
    }

    /**
     * Fetches the remotes available to this sensor while a progress dialog is shown; onError and
     * onCompleted both dismiss it. A non-empty list is wrapped by factoryActionData and offered
     * for selection, and an empty one only produces a toast.
     */
    private void requestData(Map<String, String> map) {
        mUserService.getRemoteList(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<RemoteHomeBean>>() {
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
                    public void onNext(BaseJson<RemoteHomeBean> baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (baseJson.getData().getRemoteidList() != null && baseJson.getData().getRemoteidList().size() > 0) {
                                //到类型选择窗口(此时是选择学习遥控器的类型)
                                showChoiceTypeOrAction(getString(R.string.app_remote_choice), factoryActionData(baseJson.getData().getRemoteidList()));
                            } else {
                                ToastUtils.showShort(R.string.app_remote_no);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 推出选择类型(或者点的模式)弹窗
     *
     * @param title
     * @param list
     */
    public void showChoiceTypeOrAction(String title, List<RemotTimeCombineBean> list) {
        // The dialog is the screen width minus 16dp; for example, a 1080px screen at density 3
        // gives 1080 - 48 = 1032px.
        mBottomDialog = BottomDialog.create(getSupportFragmentManager())
                .setCancelOutside(true)
                .setWidth((int) (getResources().getDisplayMetrics().widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())))
                .setLayoutRes(R.layout.dialog_bottom_condition_window_door)
                .setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView titleView = v.findViewById(R.id.dialog_bottom_condition_title);
                        RecyclerView recyclerView = v.findViewById(R.id.dialog_bottom_condition_recycler);
                        Button sure = v.findViewById(R.id.dialog_bottom_condition_sure);
                        ImageView cancel = v.findViewById(R.id.dialog_bottom_condition_cancel);
                        titleView.setText(title);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(RemoteTimeActivity.this);
                        RemoteTimeActionAdapter actionAdapter = new RemoteTimeActionAdapter(0, list);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(actionAdapter);
                        // size is read from list only once; the click and confirm handlers index
                        // both list and the adapter's data with it, so the list must stay the same
                        // length while the dialog is open.
                        final int size = list.size();
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mBottomDialog != null) {
                                    mBottomDialog.dismiss();
                                }
                            }
                        });
                        actionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Makes the choice single-select: the tapped row is checked, every
                                // other row is cleared, and the whole list is redrawn.
                                for (int i = 0; i < size; i++) {
                                    if (position == i) {
                                        ((RemotTimeCombineBean) adapter.getData().get(i)).setChecked(true);
                                    } else {
                                        ((RemotTimeCombineBean) adapter.getData().get(i)).setChecked(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Item clicks leave at most one row checked, so at most one detail
                                // screen starts here. With no checked row the dialog stays open
                                // and a toast asks for a selection.
                                boolean isChecked = false;
                                for (int i = 0; i < size; i++) {
                                    if (list.get(i).isChecked()) {
                                        isChecked = true;
                                        // A checked row with no remote data still counts as a
                                        // selection and closes the dialog, but opens nothing.
                                        if (actionAdapter.getData().get(i).getControlBean() != null) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("sensorid", sensorId);
                                            bundle.putString("sn", mSn);
                                            bundle.putInt("deviceType", Integer.parseInt(actionAdapter.getData().get(i).getControlBean().getControlType()));
                                            bundle.putString("controlId", actionAdapter.getData().get(i).getControlBean().getControlId());
                                            bundle.putString("controlName", actionAdapter.getData().get(i).getControlBean().getControlName());
                                            bundle.putString("wifi", wifi);
                                            bundle.putSerializable("irData", actionAdapter.getData().get(i).getControlBean().getControlCode());
                                            startActivity(bundle, RemoteTimeDetailActivity.class);
                                        }

                                    }
                                }
                                if (isChecked) {
                                    if (mBottomDialog != null) {
                                        mBottomDialog.dismiss();
                                    }
                                } else {
                                    ToastUtils.showShort(R.string.app_please_select_the_scene);
                                }
                            }
                        });
                    }
                });
        mBottomDialog.show();
    }

    /**
     * Wraps each remote in a new RemotTimeCombineBean so the chooser can keep a checked flag for
     * each entry; order is kept, and an empty input gives an empty list.
     */
    private List<RemotTimeCombineBean> factoryActionData(List<RemoteHomeBean.RemoteidListBean> chioceData) {
        List<RemotTimeCombineBean> dataList = new ArrayList<>();
        for (RemoteHomeBean.RemoteidListBean bean : chioceData) {
            RemotTimeCombineBean combineBean = new RemotTimeCombineBean();
            combineBean.setControlBean(bean);
            dataList.add(combineBean);
        }
        return dataList;
    }


    @Override
    public void onChangeSwitch(String id, String enable, int position) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(enable)) {
            changeEnableTiming(id, enable, position);
        }
    }

    /**
     * 改变定时的开启关闭状态
     */
    public void changeEnableTiming(String id, String enable, int position) {
        // Nothing local changes on success. A network error or a non-200 result flips the row back
        // through recoverySwith.
        mUserService.changeEnableRemoteTime(id, enable)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        recoverySwith(enable, position);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() != 200) {
                            recoverySwith(enable, position);
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 删除定时
     *
     * @param id
     */
    public void deleteTiming(String id, final int position) {
        // On success the last remaining row is handled by clearing the adapter and showing the
        // empty page; otherwise only the row at position is removed and animated out. Network
        // failures are left to BaseSubscriber.
        mUserService.deleteRemoteTime(id)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            if (mAdapter != null) {
                                if (mAdapter.getData().size() == 1) {
                                    mAdapter.setNewData(null);
                                    showEmptyPage(mPageManager);
                                } else {
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                }
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Writes back the opposite of the requested value: a failed request for "0" sets the row's
     * timerEnable to "1". Any other enable value leaves the data as it is but still redraws the
     * row.
     */
    public void recoverySwith(String enable, int position) {
        if (mAdapter == null) {
            return;
        }
        if ("0".equals(enable)) {
            mAdapter.getData().get(position).setTimerEnable("1");
        } else if ("1".equals(enable)) {
            mAdapter.getData().get(position).setTimerEnable("0");
        }
        mAdapter.notifyItemChanged(position);
    }
}
