package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.QuickButtonRecordBean;
import cn.soltera.marshmallow_family.bean.QuickButtonSectionEntry;
import cn.soltera.marshmallow_family.bean.SectionEntry;
import cn.soltera.marshmallow_family.ui.adapter.BodySensorAdapter;
import cn.soltera.marshmallow_family.utils.DateUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

//显示快捷按钮记录
public class QuickButtonActivity extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private String sensorid;
    private String sensoridentify;

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_quick_button_recycle)
    RecyclerView mRecycle;
    @BindView(R.id.app_activity_quick_button_swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private Bundle mBundle;
    private int page = 1;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private String sensorName;
    private BodySensorAdapter mAdapter;
    private PageManager mPageManager;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void initData() {
        super.initData();
        initToolbar();
        // Extras may be missing. The ids then stay null, checkParameterIsNull never sends a
        // request, and the title is set from a null name.
        mBundle = getIntent().getExtras();
        mSwipeRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        if (mBundle != null) {
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            sensorName = mBundle.getString("sensorName");
        }
        title.setText(sensorName);

        mSwipeRefresh.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(this);
        // The adapter starts with no rows. onNext fills it after the first successful request.
        mAdapter = new BodySensorAdapter(0, 0, null);
        mRecycle.setHasFixedSize(true);
        mRecycle.setLayoutManager(mLayoutManager);
        mRecycle.setAdapter(mAdapter);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this,mRecycle);
        mPageManager = PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                // Retry reloads only while page is 1, so a failed later page is not retried from
                // the error page.
                if (page == 1) {
                    showContentPage(mPageManager);
                    checkParameterIsNull();
                }
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                // A tap on the empty view always restarts from the first page.
                page = 1;
                checkParameterIsNull();
            }
        });
        checkParameterIsNull();
    }


    //设置标题中带删除图标
    private void initToolbar() {
        imgEdit.setVisibility(View.VISIBLE);
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.smart_record_del);
        imgEdit.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        imgEdit.setEnabled(false);
    }

    /**
     * Both ids must be non-empty, or nothing is requested and no view state changes. Note that a
     * page bump made before this call is then kept.
     */
    public void checkParameterIsNull() {
        if (TextUtils.isEmpty(sensorid) || TextUtils.isEmpty(sensoridentify)) {
            return;
        }
        mPageManager.showContent();
        requestData(sensorid, sensoridentify, page);
    }

    private void requestData(String sensorid, String sensoridentify, int pageNo) {
        // doOnSubscribe starts the refresh spinner when the request is subscribed. bindToLifecycle
        // ends the request with the activity's lifecycle.
        mUserService.getQuickButtonData(sensorid, sensoridentify, pageNo).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
               freshing(mSwipeRefresh);
            }
       }).compose(bindToLifecycle()).map(new Func1<BaseJson<QuickButtonRecordBean>, List<SectionEntity>>() {
            @Override
            public List<SectionEntity> call(BaseJson<QuickButtonRecordBean> quickButtonRecordBeanBaseJson) {
                // Any result code other than 200 maps to null, and onNext handles null like an
                // empty page.
                if (quickButtonRecordBeanBaseJson.getResult_code() == 200) {
                    List<SectionEntity> mList = new ArrayList<SectionEntity>();
                    // LinkedHashMap keeps groups in the order their key first appears. Records
                    // with keys K1, K1, K2, K1 become header K1, r1, r2, r4, header K2, r3.
                    Map<String,List<QuickButtonRecordBean.ScutRecordListBean>> map = new LinkedHashMap<String,List<QuickButtonRecordBean.ScutRecordListBean>>();
                    if (quickButtonRecordBeanBaseJson.getData().getScutRecordList().size() > 0) {
                        for (int i = 0; i < quickButtonRecordBeanBaseJson.getData().getScutRecordList().size(); i++) {
                            QuickButtonRecordBean.ScutRecordListBean quickButtonBean=quickButtonRecordBeanBaseJson.getData().getScutRecordList().get(i);
                            String key = DateUtil.times(quickButtonBean.getScutRecordTime());
                            if (map.containsKey(key)) {
                                List<QuickButtonRecordBean.ScutRecordListBean> tempList = map.get(key);
                                tempList.add(quickButtonBean);
                            } else {
                                List<QuickButtonRecordBean.ScutRecordListBean> tempList = new ArrayList<QuickButtonRecordBean.ScutRecordListBean>();
                                tempList.add(quickButtonBean);
                                map.put(key, tempList);
                            }
                        }
                        Set<String> keys1 = map.keySet();
                        for (String key : keys1) {
                            // A SectionEntry built with true is a header row. Each record of that
                            // group follows it, wrapped in a QuickButtonSectionEntry.
                            mList.add(new SectionEntry(true, key));
                            for (int i = 0; i < map.get(key).size(); i++) {
                                mList.add(new QuickButtonSectionEntry(map.get(key).get(i)));
                            }
                        }
                    }
                   return mList;
                }else {
                     return null;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<List<SectionEntity>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                freshFalse(mSwipeRefresh);
                // A failed load-more marks the adapter failed and sends message 1, which steps
                // page back so the next attempt asks for the same page.
                if (isLoadMore) {
                    isLoadMore = false;
                    mSwipeRefresh.setEnabled(true);
                    mAdapter.loadMoreFail();
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                } else if (!isRefresh) {
                    if (e instanceof UnknownHostException) {
                        imgEdit.setVisibility(View.INVISIBLE);
                        showErrorPage(mPageManager);
                    }
                } else {
                    isRefresh = false;
                    mAdapter.setEnableLoadMore(true);
                }
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                freshFalse(mSwipeRefresh);
            }

            @Override
            public void onNext(List<SectionEntity> sectionEntities) {
                if (sectionEntities != null && sectionEntities.size() > 0) {
                    // Deleting is enabled only once at least one row has arrived.
                    imgEdit.setEnabled(true);
                    imgEdit.setVisibility(View.VISIBLE);
                    if (mPageManager != null)  mPageManager.showContent();
                    // A pull-to-refresh replaces all rows instead of appending.
                    if (isRefresh) {
                        isRefresh = false;
                        mAdapter.setNewData(sectionEntities);
                        mAdapter.enableLoadMoreEndClick(true);
                        mSwipeRefresh.setRefreshing(false);
                    } else if (isLoadMore) {
                        isLoadMore = false;
                        int size = mAdapter.getData().size();
                        if (size>0){
                            //滑到底部加载更多，同一天的分组标题不重复添加
                            String key = DateUtil.times(((QuickButtonRecordBean.ScutRecordListBean) mAdapter.getData().get(size-1).t).getScutRecordTime());
                            // If the new page's first header equals the key of the last shown
                            // record, that header is dropped. Last key K2 with a page of header
                            // K2, r5, header K3, r6 appends r5, header K3, r6.
                            if (sectionEntities.get(0).header.equals(key)){
                                sectionEntities.remove(0);
                                mAdapter.addData(sectionEntities);
                            }else {
                                mAdapter.addData(sectionEntities);
                            }
                        }
                        mSwipeRefresh.setEnabled(true);
                        mAdapter.loadMoreComplete();
                        // The size counts header rows as well as records. A page with fewer than
                        // 20 rows ends loading more.
                        if (sectionEntities.size() < 20) {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        // First load: the rows are set and the adapter and layout manager are
                        // attached again.
                        mAdapter.setNewData(sectionEntities);
                        mAdapter.openLoadAnimation();
                        mRecycle.setLayoutManager(mLayoutManager);
                        mRecycle.setAdapter(mAdapter);
                    }
                } else {
                    // An empty page during load-more only ends paging. On a first load or refresh,
                    // it shows the empty page and disables delete.
                    if (isLoadMore) {
                        isLoadMore = false;
                        mSwipeRefresh.setEnabled(true);
                        mAdapter.loadMoreEnd();
                    } else {
                        imgEdit.setEnabled(false);
                        if (mPageManager != null) mPageManager.showEmpty();
                    }
                }
            }
        });
    }

    // 加载更多失败时回退页码
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                page--;
            }
            return true;
        }
    });

    /**
     * Deletes every record for this sensor. On success the list is cleared and page is reset.
     * Otherwise the server's description is shown.
     */
    protected void deleteData(String sensorId, String sensorIdentify) {
        mUserService.deleteQuickButtonData(sensorId, sensorIdentify).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<BaseJson>() {
            @Override
            public void onNext(BaseJson baseJson) {
                if (baseJson.getResult_code() == 200) {
                    page = 1;
                    if (mAdapter != null) {
                        mAdapter.setNewData(null);
                    }
                    imgEdit.setEnabled(false);
                    if (mPageManager != null) mPageManager.showEmpty();
                } else {
                    ToastUtils.showShort(baseJson.getResult_desc());
                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.sure_del_all_record))
                        .positiveText(getString(R.string.makesure))
                        .negativeText(getString(R.string.Cancel))
                        .negativeColorRes(R.color.tv_333333)
                        .positiveColorRes(R.color.tv_333333)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button deletes, and only when both ids are
                                // present.
                                if (which == DialogAction.NEGATIVE) {
                                } else if (which == DialogAction.POSITIVE) {
                                    if (TextUtils.isEmpty(sensorid) || TextUtils.isEmpty(sensoridentify)) {
                                        return;
                                    }
                                    deleteData(sensorid, sensoridentify);
                                }
                            }
                        }).show();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // isRefresh makes onNext replace the rows. Load-more is disabled so it cannot run during
        // the reload.
        isRefresh = true;
        mAdapter.setEnableLoadMore(false);
        page=1;
        checkParameterIsNull();
    }

    @Override
    public int initView() {
        return R.layout.app_activity_quick_button;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request. A failure rolls it back through the handler.
        page++;
        isLoadMore = true;
        mSwipeRefresh.setEnabled(false);
        checkParameterIsNull();
    }

    @Override
    public void changeToolbarColor() {

    }
}
