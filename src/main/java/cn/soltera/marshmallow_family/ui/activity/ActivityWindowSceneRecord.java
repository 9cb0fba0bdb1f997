/*
 * Shows one sensor's window records, page by page, grouped under section headers, with
 * pull-to-refresh, load-more and a delete-all action. The sensor id, identify value and name come
 * from the launching intent, and checkParameterIsNull sends a request only when the id and
 * identify value are both non-empty. requestData maps each page into header and record entries off
 * the main thread. The subscriber then reads the isRefresh and isLoadMore flags to decide whether
 * to replace the list, append to it, or do a first load. page is raised before a load-more request
 * and lowered again through the handler when that request fails.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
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
import cn.soltera.marshmallow_family.bean.WindowRecordBean;
import cn.soltera.marshmallow_family.bean.WindowRecordSectionEntry;
import cn.soltera.marshmallow_family.ui.adapter.WindowSceneRecordAdapter;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ActivityWindowSceneRecord extends SmartActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.activity_window_scene_record_back)
    TextView mBack;
    @BindView(R.id.activity_window_scene_record_refresh)
    SwipeRefreshLayout mRefresh;
    @BindView(R.id.activity_window_scene_record_recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.activity_window_scene_record_title)
    TextView mTitle;
    @BindView(R.id.activity_window_scene_record_del)
    ImageView mDel;

    private WindowSceneRecordAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    private PageManager mPageManager;
    public Intent mIntent;
    /**
     * Page number sent to windowRecord, starting at 1. onRefresh and the empty-view click set it
     * back to 1.
     */
    public int page = 1;


    /**
     * 数据是否是刷新的
     */
    private boolean isRefresh = false;

    /**
     * 是否是加载更多
     */
    private boolean isLoadMore = false;

    /**
     * Message what 1 lowers page by one, so the next load-more asks for the same page again.
     * Example: page 3 fails and becomes 2, and the next onLoadMoreRequested raises it back to 3.
     * Other what values are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    page = page - 1;
                    break;
            }
            return true;
        }
    });

    @Override
    public int initView() {
        return R.layout.activity_window_scene_record;
    }

    @Override
    public void initData() {
        super.initData();

        mRefresh.setOnRefreshListener(this);
        // Sets the colour of the refresh spinner.
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));

        mLayoutManager = new LinearLayoutManager(this);

        mAdapter = new WindowSceneRecordAdapter(0,0,null);

        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setAdapter(mAdapter);

        // Binds load-more to this RecyclerView; the adapter calls onLoadMoreRequested when the
        // list is scrolled to its end.
        mAdapter.setOnLoadMoreListener(this,mRecyclerview);

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        // Without these extras the fields stay null, checkParameterIsNull sends nothing, and the
        // title is set to null.
        mIntent = getIntent();
        if(mIntent != null){
            sensorId = mIntent.getStringExtra("sensorId");
            sensorIdentify = mIntent.getStringExtra("sensorIdentify");
            sensorName = mIntent.getStringExtra("sensorName");
        }


        mTitle.setText(sensorName);



        // Retry reloads only while page is 1. An empty-view click sets page back to 1 first, so it
        // always asks for the first page.
        mPageManager =  PageManager.generate(this, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                //点击页面按钮操作
                if(page == 1){
                    showContentPage(mPageManager);
                    checkParameterIsNull();
                }

            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                page = 1;
                checkParameterIsNull();
            }
        });
        //标题页面数据参数情况
        checkParameterIsNull();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void changeToolbarColor() {

    }

    @OnClick({R.id.activity_window_scene_record_back, R.id.activity_window_scene_record_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_window_scene_record_back:
                finish();
                break;
            // The confirmation dialog's positive button deletes all records for this sensor, and
            // only when both ids are non-empty. The negative button just closes it.
            case R.id.activity_window_scene_record_del:
                new MaterialDialog.Builder(this)
                        .content(getString(R.string.sure_del_all_record))
                        .positiveText(getString(R.string.makesure))
                        .negativeText(getString(R.string.Cancel))
                        .negativeColorRes(R.color.tv_333333)
                        .positiveColorRes(R.color.tv_333333)
                        .onAny(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which){
                                switch (which){
                                    case NEGATIVE:
                                        break;
                                    case POSITIVE:

                                        if(!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)){
                                            delWindowRecord(sensorId, sensorIdentify);
                                        }
                                        break;
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Load-more is switched off while refreshing so the two requests cannot overlap. The error
     * path below turns it back on for a failed refresh.
     */
    @Override
    public void onRefresh() {
        isRefresh = true;
        //禁止上拉加载。
        mAdapter.setEnableLoadMore(false);
        page = 1;
        checkParameterIsNull();
    }

    /**
     * page is raised before the request, and pull-to-refresh is locked until the load-more branch
     * of onNext or onError turns it back on.
     */
    @Override
    public void onLoadMoreRequested() {
        page ++;
        isLoadMore = true;
        mRefresh.setEnabled(false);
        checkParameterIsNull();
    }

    /**
     * Set once in initData from the intent extras and read by every request and by delete.
     */
    private String sensorId;
    private String sensorIdentify;
    private String sensorName;
    /**
     * When either value is empty, no request is sent, and the flags, page and refresh lock set by
     * the caller keep their values.
     */
    public void checkParameterIsNull(){
        if(!TextUtils.isEmpty(sensorId) && !TextUtils.isEmpty(sensorIdentify)){
            mPageManager.showContent();
            requestData(sensorId, sensorIdentify, page);
        }
    }


    /**
     * The spinner is started only when neither a refresh nor a load-more is running, which means
     * the first load or a retry. The map step runs on the io scheduler, and only the subscriber
     * runs on the main thread.
     */
    private void requestData(String sensorId, String sensorIdentify, int page){
        mUserService.windowRecord(sensorId, sensorIdentify,page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(!mRefresh.isRefreshing() && !isLoadMore){
                            mRefresh.setRefreshing(true);
                        }
                    }
                })
                .compose(ActivityWindowSceneRecord.this.bindToLifecycle())
                .observeOn(Schedulers.io())
                .map(new Func1<BaseJson<WindowRecordBean>, List<SectionEntity>>() {
                    @Override
                    public List<SectionEntity> call(BaseJson<WindowRecordBean> windowRecordBeanBaseJson) {
                        // A non-200 reply maps to null, which onNext handles like an empty page:
                        // it shows the empty view, or ends load-more.
                        if(windowRecordBeanBaseJson.getResult_code() == 200){

                            List<SectionEntity> list = new ArrayList<>();

                            // LinkedHashMap keeps the keys in the order first seen, so sections
                            // follow the server's record order. Records whose times give the same
                            // DateUtil.times string share one header. Example: three records
                            // giving keys X, X, Y produce header X, record, record, header Y,
                            // record.
                            Map<String, List<WindowRecordBean.WindowRecordListBean>> recordMap = new LinkedHashMap<>();

                            // An empty record list returns an empty list, not null.
                            if(windowRecordBeanBaseJson.getData().getWindowRecordList().size()>0){
                                for(int i = 0;i<windowRecordBeanBaseJson.getData().getWindowRecordList().size();i++){
                                    WindowRecordBean.WindowRecordListBean bean = windowRecordBeanBaseJson.getData().getWindowRecordList().get(i);
                                    String data = DateUtil.times(bean.getWindowRecordTime());
                                    if (recordMap.containsKey(data)) {
                                        List<WindowRecordBean.WindowRecordListBean> list1 = recordMap.get(data);
                                        list1.add(bean);
                                    } else {
                                        List<WindowRecordBean.WindowRecordListBean> list1 = new ArrayList<>();
                                        list1.add(bean);
                                        recordMap.put(data, list1);
                                    }
                                }

                                Iterator<String> iterator = recordMap.keySet().iterator();
                                while (iterator.hasNext()) {
                                    String head = iterator.next();
                                    list.add(new SectionEntry(true, head));
                                    for (int i = 0; i < recordMap.get(head).size(); i++) {
                                        list.add(new WindowRecordSectionEntry(recordMap.get(head).get(i)));
                                    }
                                }
                            }
                            return list;
                        }else{

                            return null;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<SectionEntity>>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The spinner is stopped both on completion and on error, so it never
                        // stays spinning after a request ends.
                        freshFalse(mRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        freshFalse(mRefresh);
                        // A failed load-more marks the footer as failed and steps the page back.
                        // On a first load, an unknown-host error hides delete and shows the error
                        // page. Refresh errors stop the spinner and turn load-more back on.
                        if(isLoadMore){
                            isLoadMore = false;
                            mRefresh.setEnabled(true);
                            mAdapter.loadMoreFail();
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }else if(!isRefresh && e instanceof UnknownHostException){
                            mDel.setVisibility(View.INVISIBLE);
                            showErrorPage(mPageManager);
                        }
                        if(isRefresh){
                            isRefresh = false;
                            mAdapter.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onNext(List<SectionEntity> entries) {
                        // Any non-empty page makes the delete icon visible and usable again, for
                        // example after the empty view or an earlier delete-all.
                        if(entries != null && entries.size() > 0){
                            mDel.setEnabled(true);
                            mDel.setVisibility(View.VISIBLE);
                            if(mPageManager != null) mPageManager.showContent();
                            // A refresh replaces all adapter data with page 1.
                            if(isRefresh){
                                //如果是刷新加载数据
                                isRefresh = false;
                                mAdapter.setNewData(entries);
                                mAdapter.enableLoadMoreEndClick(true);
                                mRefresh.setRefreshing(false);
                            }else if(isLoadMore){
                                //如果是新加的数据加载Adapter后面
                                isLoadMore = false;
                                //判断data里面的list时间和新加的数据list第一个时间一样去掉。
                                int length = mAdapter.getData().size();
                                // The last adapter entry is cast to a record, so its section key
                                // can be compared with the new page's first header. Example: the
                                // list ends under header X and the new page starts with header X,
                                // so that header is dropped and the new records continue the same
                                // section. When the adapter holds no entries, the new page is not
                                // added.
                                if(length > 0){
                                    SectionEntity sectionEntity = mAdapter.getData().get(length - 1);
                                    WindowRecordBean.WindowRecordListBean bean = (WindowRecordBean.WindowRecordListBean) sectionEntity.t;
                                    String time = DateUtil.times(bean.getWindowRecordTime());
                                    SectionEntity sectionEntity1 = entries.get(0);
                                    if(sectionEntity1.header.equals(time)){
                                        //删除第一个header。
                                        entries.remove(0);
                                        mAdapter.addData(entries);
                                    }else{
                                        mAdapter.addData(entries);
                                    }
                                }
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreComplete();
                                // The count includes header entries. Example: 15 records spread
                                // over 2 headers make 17 entries, which is under 20, so load-more
                                // is marked as ended.
                                if(entries.size()<20){
                                    mAdapter.loadMoreEnd();
                                }
                            }else{
                                //否则图快速替换
                                mAdapter.setNewData(entries);
                                mAdapter.openLoadAnimation();
                                mRecyclerview.setLayoutManager(mLayoutManager);
                                mRecyclerview.setAdapter(mAdapter);
                            }
                        }else{
                            // An empty or null page during load-more only ends load-more and
                            // unlocks refresh. In any other mode, delete is disabled and the empty
                            // page is shown.
                            if(isLoadMore){
                                isLoadMore = false;
                                mRefresh.setEnabled(true);
                                mAdapter.loadMoreEnd();
                            }else{
                                mDel.setEnabled(false);
                                if(mPageManager != null) mPageManager.showEmpty();
                            }
                        }
                    }
                });
    }

    /**
     * Bound to the lifecycle. On 200 it clears the adapter, disables delete and shows the empty
     * page, and page keeps its value. A non-200 reply shows a toast, and errors go only to
     * BaseSubscriber.
     */
    public void delWindowRecord(String sensorId, String sensorIdentify){
        mUserService.clearWindowRecord(sensorId, sensorIdentify)
                .subscribeOn(Schedulers.io())
                .compose(ActivityWindowSceneRecord.this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onNext(BaseJson baseJson) {
                        if(baseJson.getResult_code() == 200){
                            if(mAdapter != null){
                                mAdapter.setNewData(null);
                            }
                            mDel.setEnabled(false);
                            if(mPageManager != null) mPageManager.showEmpty();
                        }else{
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }

                    }
                });
    }
}
