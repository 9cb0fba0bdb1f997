/*
 * Shows the lock-opening records for the sensor named in the intent extras, a page at a time, in a
 * sectioned list with one header per date string. requestRecord fetches a page, groups its records
 * on an IO thread into header and record entries, and hands them to the adapter on the main
 * thread. The isRefresh and isLoadMore flags, set before each request, decide whether the result
 * replaces the list, is appended to it, or is shown as the first load. Pull-to-refresh turns
 * load-more off and load-more turns refresh off until its reply arrives. Deleting all records
 * needs a confirmation, then sends random data signed with a key stored per gateway serial.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.bean.SmartOpenDoorRecordBean;
import cn.soltera.marshmallow_family.bean.SmartRecordSectionEntry;
import cn.soltera.marshmallow_family.ui.adapter.SDOpenDoorRecordAdapter;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.RSAUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SDOpenDoorRecordActivity extends SmartActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_edit)
    ImageView imgEdit;
    @BindView(R.id.activity_open_door_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_open_door_record_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_open_door_record_fab)
    FloatingActionButton mFab;
    /**
     * One-based page number sent to the server. It is reset to 1 by refresh and by a tap on the
     * empty view, raised before each load-more request, and lowered again through the handler when
     * that request fails.
     */
    public int page = 1;
    /**
     * Set only by onRefresh and cleared in the reply callbacks. When neither flag is set, onNext
     * treats the reply as a first load.
     */
    private boolean isRefresh = false;
    /**
     * Set only by onLoadMoreRequested. Checked before isRefresh in both onError and onNext, so a
     * load-more reply wins if both flags are set.
     */
    private boolean isLoadMore = false;
    public SDOpenDoorRecordAdapter mAdapter;
    public Bundle mBundle;
    public LinearLayoutManager mLayoutManager;
    private String gwSn;
    private String model;
    // Steps the page counter back after a failed load-more request
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only onError's load-more branch sends what 1. The handler is built with the
            // activity, so the decrement runs on that thread's queue instead of inside the Rx
            // callback.
            if (msg.what == 1) {
                page--;
            }
            return true;
        }
    });
    public String sensorid;//传感器标志
    public String sensoridentify;
    public PageManager mPageManager;

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.Door_lock_log));
        // With no extras, the sensor ids stay null and the guards below skip every request.
        mBundle = getIntent().getExtras();
        mRefresh.setOnRefreshListener(this);
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            gwSn = mBundle.getString("gwSn");
            model = mBundle.getString("model");
        }

        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no data; every later fill goes through setNewData or addData.
        mAdapter = new SDOpenDoorRecordAdapter(0, 0, null);
        // Registering against the recycler view lets the adapter call onLoadMoreRequested when the
        // list scrolls to its load-more footer.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {

            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                // Resets the shared page counter so the retry asks for the first page again.
                page = 1;
                if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
                    requestRecord(sensorid, sensoridentify, page);
            }
        });

        // Both ids are needed; if either is empty, nothing is fetched and the list stays empty.
        if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
            requestRecord(sensorid, sensoridentify, page);

    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    /**
     * The page parameter hides the field, so the number passed in is what is sent. Initial load,
     * refresh, load-more and empty-view retry all share this request, and the flags pick how the
     * reply is used.
     */
    public void requestRecord(final String sensroid, String identify, final int page) {
        mUserService.smartOpenDoorRecord(sensroid, identify, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The spinner is started only when it is not already running and this is
                        // not a load-more. The adapter footer shows progress for load-more, and
                        // pull-to-refresh has already started the spinner itself.
                        if (!mRefresh.isRefreshing() && !isLoadMore)
                            mRefresh.setRefreshing(true);

                    }
                })
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<SmartOpenDoorRecordBean>, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> call(BaseJson<SmartOpenDoorRecordBean> smartOpenDoorRecordBeanBaseJson) {
                        // Any result code other than 200 maps to null, which onNext handles like
                        // an empty page.
                        if (smartOpenDoorRecordBeanBaseJson.getResult_code() == 200) {
                            List<SectionEntity> list = new ArrayList<>();
                            // Records grouped by day, keeping server order
                            Map<String, List<SmartOpenDoorRecordBean.SlockRecordListBean>> map = new LinkedHashMap<>();
                            if (smartOpenDoorRecordBeanBaseJson.getData().getSlockRecordList().size() > 0) {
                                for (int i = 0; i < smartOpenDoorRecordBeanBaseJson.getData().getSlockRecordList().size(); i++) {
                                    SmartOpenDoorRecordBean.SlockRecordListBean bean = smartOpenDoorRecordBeanBaseJson.getData().getSlockRecordList().get(i);
                                    // The string DateUtil.times returns for a record's time is
                                    // both the grouping key and the header text. Records with
                                    // equal strings share one section even if they are not next to
                                    // each other in the reply.
                                    String date = DateUtil.times(bean.getSlockRecordTime());
                                    if (map.containsKey(date)) {
                                        map.get(date).add(bean);
                                    } else {
                                        List<SmartOpenDoorRecordBean.SlockRecordListBean> listBeans =
                                                new ArrayList<SmartOpenDoorRecordBean.SlockRecordListBean>();
                                        listBeans.add(bean);
                                        map.put(date, listBeans);
                                    }
                                }

                                // Headers come out in first-seen order. For example, keys A, A, B
                                // give header A, A1, A2, header B, B1. Every header is followed by
                                // at least one record.
                                for (String header : map.keySet()) {
                                    list.add(new SectionEntry(true, header));
                                    for (int i = 0; i < map.get(header).size(); i++) {
                                        list.add(new SmartRecordSectionEntry(map.get(header).get(i)));
                                    }
                                }
                            }

                            return list;
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SectionEntity>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Completion stops the spinner whatever mode the request was in.
                        if (mRefresh != null)
                            if (mRefresh.isRefreshing()) {
                                mRefresh.setRefreshing(false);
                            }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mRefresh != null)
                            if (mRefresh.isRefreshing()) {
                                mRefresh.setRefreshing(false);
                            }

                        // For a failed load-more: pull-to-refresh is turned back on, the adapter
                        // shows its load-failed footer, and the page is stepped back so the next
                        // attempt asks for the same page. For example, page 3 fails, the counter
                        // goes back to 2, and the next load-more raises it to 3 again.
                        if (isLoadMore) {
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        } else if (isRefresh) {
                            isRefresh = false;
                            mAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onNext(List<SectionEntity> entities) {
                        if (entities != null && entities.size() > 0) {
                            // The delete-all button is enabled only while records are shown.
                            imgEdit.setEnabled(true);
                            if(mPageManager!=null)
                            mPageManager.showContent();

                            if (isRefresh) {
                                isRefresh = false;
                                // A refresh replaces the whole list with page 1.
                                mAdapter.setNewData(entities);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            } else if (isLoadMore) {
                                isLoadMore = false;
                                // The new page is merged only when the adapter already holds rows.
                                int count = mAdapter.getData().size();
                                if (count > 0) {
                                    // Drop the new page's header when it continues the last shown day
                                    String time = DateUtil.times(((SmartOpenDoorRecordBean.SlockRecordListBean)
                                            mAdapter.getData().get(count - 1).t).getSlockRecordTime());
                                    // The first entry is always a header because the map step puts
                                    // each header before its records. The last adapter row is
                                    // always a record, so the cast above holds. If the new page
                                    // starts on the date already shown last, its header is dropped
                                    // and its records join that section.
                                    if (entities.get(0).header.equals(time)) {
                                        entities.remove(0);
                                        mAdapter.addData(entities);
                                    } else {
                                        mAdapter.addData(entities);
                                    }
                                }

                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete();
                                // The size counts header rows and reflects any header removed
                                // above. For example, 19 records of one continuing date give 20
                                // entries, minus the dropped header is 19, so pagination ends.
                                if (entities.size() < 20) {
                                    mAdapter.loadMoreEnd();
                                }

                            } else {
                                // First load or empty-view retry: set the data and reattach the
                                // layout manager and adapter with the load animation.
                                mAdapter.setNewData(entities);
                                mAdapter.openLoadAnimation();
                                mRecyclerView.setLayoutManager(mLayoutManager);
                                mRecyclerView.setAdapter(mAdapter);
                            }
                        } else {
                            // An empty or failed page during load-more ends pagination and turns
                            // pull-to-refresh back on.
                            if (isLoadMore) {
                                isLoadMore = false;
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreEnd();
                            } else {
                                // With nothing to show, delete is turned off and the page manager
                                // shows its empty view, which reloads page 1 when tapped.
                                imgEdit.setEnabled(false);
                                if(mPageManager!=null)
                                mPageManager.showEmpty();
                            }
                        }

                    }
                });
    }

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.activity_open_door_record;
    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onRefresh() {
        // The flag and page are set before the request because the reply callbacks read them.
        // Load-more stays off until a refresh reply or error turns it back on.
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        page = 1;
        if (!TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid))
            requestRecord(sensorid, sensoridentify, page);

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onError undoes it if the request fails.
        page++;
        isLoadMore = true;
        // Refresh is turned off so a pull cannot start while a load-more is pending; every
        // load-more outcome turns it back on.
        mRefresh.setEnabled(false);

        if (!TextUtils.isEmpty(sensoridentify) && !TextUtils.isEmpty(sensorid))
            requestRecord(sensorid, sensoridentify, page);

    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.activity_open_door_record_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // onAny fires for both buttons, so only the positive button starts the delete.
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.sure_del_all_record))
                        .positiveText(getResources().getString(R.string.makesure))
                        .negativeText(getResources().getString(R.string.Cancel))
                        .negativeColorRes(R.color.tv_333333)
                        .positiveColorRes(R.color.tv_333333)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (which == DialogAction.POSITIVE) {
                                    if (!TextUtils.isEmpty(sensorid) && !TextUtils.isEmpty(sensoridentify))
                                        deleteRecord(sensorid, sensoridentify, model);
                                }

                            }
                        })
                        .show();

                break;
            case R.id.activity_open_door_record_fab:
                // The floating button scrolls the list back to its first row.
                mRecyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    public void deleteRecord(String sensorid, String sensoridentify, String model) {
        // A fresh random string is used for each delete. Its private-key result and the string
        // itself are both sent with the request. The key text is read from the "gwData"
        // preferences under the gateway serial taken from the extras.
        String data = RSAUtil.getRandom();

        PrivateKey priKey = RSAUtil.keyStrToPrivate(SPUtils.getInstance("gwData")
                .getString(gwSn));

        String sign = RSAUtil.encryptDataByPrivateKey(data.getBytes(), priKey);

        mUserService.smartOpenDoorRecordDelete(sensorid, sensoridentify, data, sign, model)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            // On success the list is cleared, delete is turned off and the empty
                            // view is shown. Any other code shows the server's description and
                            // leaves the list as it is.
                            mAdapter.setNewData(null);
                            imgEdit.setEnabled(false);
                            if(mPageManager!=null)
                            mPageManager.showEmpty();
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }
}
