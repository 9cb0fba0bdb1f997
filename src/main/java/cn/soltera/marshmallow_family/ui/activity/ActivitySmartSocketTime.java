/*
 * Lists the timers of one smart plug for one action and lets the user delete, enable or disable
 * them, or open ActivitySmartSocketTimeChoice to add or edit one. The list is loaded through
 * checkNullParams on every onResume and on pull-to-refresh, and only when both sensorid and
 * sensoridentify are set. Results replace the whole adapter data; a 200 answer with no timers
 * shows the empty page, which, like the error page, covers only the list area. Deletes and enable
 * changes edit the adapter's data in place after the server answers, and a refused enable change
 * is flipped back in its row.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartSocketTimeBean;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.utils.StringUtil;
import cn.soltera.marshmallow_family.widget.HorizontalDividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 智能插座定时列表. The extra "type" is the timer action this list holds: "1" switches the plug on,
 * "0" off. Tapping a row edits it and the add row creates one, both in
 * ActivitySmartSocketTimeChoice; a long press deletes, the row switch enables or disables.
 */
public class ActivitySmartSocketTime extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TextView imgBack;
    private TextView title;
    private SwipeRefreshLayout mRefresh;
    private RecyclerView mRecycler;
    private LinearLayout mLlAdd;
    private SocketTimeAdapter mAdapter;
    private PageManager mPageManager;

    /**
     * Extras of the opening screen: sensorid and sensoridentify must both be set for any load, and
     * type filters the list and becomes the action of a new timer.
     */
    private String sensorid;
    private String sensoridentify;
    private String type;
    private String wifi;
    /**
     * Set by a pull-to-refresh, so that its failure keeps the list instead of the error page.
     */
    private boolean isFresh = false;

    @Override
    public int initView() {
        return R.layout.activity_smart_socket_time;
    }

    @Override
    public void initData() {
        super.initData();
        imgBack = (TextView) findViewById(R.id.img_back);
        title = (TextView) findViewById(R.id.title);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_smart_socket_time_refresh);
        mRecycler = (RecyclerView) findViewById(R.id.activity_smart_socket_time_recycler);
        mLlAdd = (LinearLayout) findViewById(R.id.activity_smart_socket_time_ll_add);
        imgBack.setOnClickListener(this);
        mLlAdd.setOnClickListener(this);

        // Without extras every field stays null: the title keeps the layout's text, and
        // checkNullParams only stops the spinner.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            sensorid = bundle.getString("sensorid");
            sensoridentify = bundle.getString("sensoridentify");
            type = bundle.getString("type");
            wifi = bundle.getString("wifi");
        }
        // A type other than "1" or "0" leaves the title as the layout sets it.
        if ("1".equals(type)) {
            title.setText(R.string.activity_smart_socket_time_open);
        } else if ("0".equals(type)) {
            title.setText(R.string.activity_smart_socket_time_close);
        }

        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);

        // The adapter gets this activity so each row's switch can call changeEnableTiming.
        mAdapter = new SocketTimeAdapter(this);
        // Changes in the number of rows do not resize the RecyclerView.
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Draws a divider under every row, the last one included.
        mRecycler.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).showLastDivider().colorResId(R.color.bg_eeeeee).margin(8, 0).build());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every field of the tapped timer goes to the edit screen, so it opens with the
                // saved values.
                SmartSocketTimeBean.MsplugTimerListBean item = mAdapter.getData().get(position);
                // The keys ActivitySmartSocketTimeChoice reads; the id makes it an edit.
                Bundle bl = new Bundle();
                bl.putString("sensorid", sensorid);
                bl.putString("sensoridentify", sensoridentify);
                bl.putString("wifi", wifi);
                bl.putString("msplugTimerId", item.getMsplugTimerId());
                bl.putString("msplugTimerDate", item.getMsplugTimerDate());
                bl.putString("msplugTimerType", item.getMsplugTimerType());
                bl.putString("msplugTimerTime", item.getMsplugTimerTime());
                bl.putString("msplugTimerAction", item.getMsplugTimerAction());
                startActivity(bl, ActivitySmartSocketTimeChoice.class);
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // A menu with a single entry, so which is 0 only for delete.
                new MaterialDialog.Builder(ActivitySmartSocketTime.this)
                        .items(getString(R.string.delete))
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (which == 0) {
                                    // position is the row that was long-pressed; a timer without
                                    // an id is not deleted, and nothing is shown.
                                    String timerId = mAdapter.getData().get(position).getMsplugTimerId();
                                    if (!TextUtils.isEmpty(timerId)) {
                                        deleteTiming(timerId, position);
                                    }
                                }
                            }
                        })
                        .show();
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });

        // Only the list area takes the empty/error page, so the title bar and add row stay usable
        // (a frame around the refresh layout, which lays out no child but its list).
        mPageManager = PageManager.generate(findViewById(R.id.activity_smart_socket_time_content), false, new PageListener() {
            @Override
            public void onRetry(View retryView) {
                // Retry and a tap on the empty page both reload the list.
                checkNullParams();
            }

            @Override
            public void onEmtptyViewClicked(View emptyView) {
                super.onEmtptyViewClicked(emptyView);
                checkNullParams();
            }
        });
    }

    @Override
    protected void onResume() {
        // Each resume requests the whole list again and shows the refresh spinner while it loads.
        super.onResume();
        // Also picks up timers added or edited in ActivitySmartSocketTimeChoice.
        checkNullParams();
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.activity_smart_socket_time_ll_add:
                Bundle bl = new Bundle();
                bl.putString("sensorid", sensorid);
                bl.putString("sensoridentify", sensoridentify);
                bl.putString("wifi", wifi);
                // Unlike a row tap, this bundle carries no timer id, and it passes this screen's
                // type as the action.
                bl.putString("msplugTimerAction", type);
                startActivity(bl, ActivitySmartSocketTimeChoice.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Cleared when the load it starts ends, by error or by completion.
        isFresh = true;
        checkNullParams();
    }

    private void checkNullParams() {
        // Without the plug's ids no request is made, and only the spinner is stopped.
        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify)) {
            getTimingData(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
        } else {
            freshFalse(mRefresh);
        }
    }

    /**
     * 获取定时列表: only the timers of this screen's action.
     */
    private void getTimingData(Map<String, String> upMap) {
        // For example, type "1" asks for action 1, and an empty or missing type sends null.
        Integer action = TextUtils.isEmpty(type) ? null : Integer.valueOf(type);
        // A copy of the map goes to the service, as in changeEnableTiming.
        mUserService.getSmartSocketTimeData(new HashMap<>(upMap), action)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The spinner shows for every load, not only for a pull.
                        freshing(mRefresh);
                    }
                })
                .compose(this.<BaseJson<SmartSocketTimeBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSocketTimeBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed pull keeps the list on screen. On other loads only an
                        // UnknownHostException brings up the error page, and other errors leave
                        // the page as it was. The spinner stops in every case.
                        if (isFresh) {
                            isFresh = false;
                        } else if (e instanceof UnknownHostException) {
                            showErrorPage(mPageManager);
                        }
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // A successful load ends here, after onNext, so the flag is cleared for
                        // the next load.
                        isFresh = false;
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSocketTimeBean> baseJson) {
                        // A non-200 answer shows result_desc and keeps the list and page as they
                        // were.
                        if (baseJson.getResult_code() == 200) {
                            // Null data, a null list and an empty list all lead to the empty page
                            // with no rows.
                            List<SmartSocketTimeBean.MsplugTimerListBean> list = baseJson.getData() == null ? null : baseJson.getData().getMsplugTimerList();
                            if (list != null && list.size() > 0) {
                                showContentPage(mPageManager);
                                mAdapter.setNewData(list);
                            } else {
                                // Cleared first so no old rows remain behind the empty page.
                                mAdapter.setNewData(null);
                                showEmptyPage(mPageManager);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 删除定时
     */
    private void deleteTiming(String timerId, final int position) {
        // Delete sends the ids directly, not the device map with wifi.
        mUserService.deleteSmartSocketTime(sensorid, sensoridentify, timerId)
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
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        progressDialogDismiss();
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // Deleting the last row shows the empty page; otherwise only that row
                            // leaves the list, and the rows below it shift up by one.
                            if (mAdapter.getData().size() == 1) {
                                mAdapter.setNewData(null);
                                showEmptyPage(mPageManager);
                            } else {
                                // position was taken when the menu opened, and notifyItemRemoved
                                // updates just that row.
                                mAdapter.getData().remove(position);
                                mAdapter.notifyItemRemoved(position);
                            }
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * 改变定时的开启关闭状态. The row already shows the new state; a refusal flips it back.
     */
    private void changeEnableTiming(String timerId, final String enable, final int position) {
        // No progress dialog is shown: the switch has already moved, and on success nothing more
        // happens.
        Map<String, String> upMap = new HashMap<>(SensorUtil.factoryUpDataMap(sensorid, sensoridentify, wifi));
        mUserService.changeSmartSocketTimeSwitch(upMap, timerId, enable)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // For example, a row switched on sends "1", and on an error the row goes
                        // back to "0".
                        recoverySwitch(enable, position);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        // A refusal puts the row back and shows result_desc.
                        if (baseJson.getResult_code() != 200) {
                            recoverySwitch(enable, position);
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * enable is the value that was asked for, so the row gets the opposite back.
     */
    private void recoverySwitch(String enable, int position) {
        // The position can be -1 if the row left the list after it was flipped, or past the end
        // after deletes; such a result changes nothing.
        if (position < 0 || position >= mAdapter.getData().size()) {
            return;
        }
        // notifyItemChanged rebinds the row, and convert sets the switch with its listener
        // removed, so putting it back sends no new request.
        mAdapter.getData().get(position).setMsplugTimerEnable("1".equals(enable) ? "0" : "1");
        mAdapter.notifyItemChanged(position);
    }

    /**
     * One row per timer in item_timing: time, repeat days, the action and the enable switch.
     */
    private static class SocketTimeAdapter extends BaseQuickAdapter<SmartSocketTimeBean.MsplugTimerListBean, BaseViewHolder> {

        /**
         * Held so rows can report switch flips to the activity.
         */
        private final ActivitySmartSocketTime mActivity;

        SocketTimeAdapter(ActivitySmartSocketTime activity) {
            // Starts with no data; the list comes from setNewData.
            super(R.layout.item_timing, null);
            mActivity = activity;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final SmartSocketTimeBean.MsplugTimerListBean item) {
            helper.setText(R.id.item_timing_time, item.getMsplugTimerTime());
            // The repeat text comes from StringUtil, built from the timer's type and date.
            helper.setText(R.id.item_timing_repeat, StringUtil.factoryAirConditionTime(item.getMsplugTimerType(), item.getMsplugTimerDate()));
            // An action other than "1" or "0" clears the text, so a recycled row keeps no old
            // label.
            if ("1".equals(item.getMsplugTimerAction())) {
                helper.setText(R.id.item_timing_action, mContext.getString(R.string.app_socket_open_the_socket));
            } else if ("0".equals(item.getMsplugTimerAction())) {
                helper.setText(R.id.item_timing_action, mContext.getString(R.string.app_socket_close_the_socket));
            } else {
                helper.setText(R.id.item_timing_action, "");
            }

            Switch aSwitch = helper.getView(R.id.item_timing_switch);
            // The old listener goes first, so binding a recycled row reports nothing.
            aSwitch.setOnCheckedChangeListener(null);
            // Only "1" shows as enabled; any other value, null included, shows as disabled.
            aSwitch.setChecked("1".equals(item.getMsplugTimerEnable()));
            aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    String enable = isChecked ? "1" : "0";
                    // The item changes before the request, so a rebound row shows the new state
                    // while the request is pending.
                    item.setMsplugTimerEnable(enable);
                    // A timer with no id changes only on screen.
                    if (!TextUtils.isEmpty(item.getMsplugTimerId())) {
                        // The row's position is looked up when it is flipped, and recoverySwitch
                        // later uses that position.
                        mActivity.changeEnableTiming(item.getMsplugTimerId(), enable, helper.getAdapterPosition());
                    }
                }
            });
        }
    }
}
