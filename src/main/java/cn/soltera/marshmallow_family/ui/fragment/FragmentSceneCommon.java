/*
 * Shows the common scene templates in a two-column grid under a fixed header view. The list loads
 * once when the view is set up and again on each pull-to-refresh. A tap passes the template's key
 * and name to a new screen: the dedicated comfort scene screen for key "comfortable", the
 * recommendation screen for every other key.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.SmartSceneCommonBean;
import cn.soltera.marshmallow_family.ui.activity.ActivityComfortScene;
import cn.soltera.marshmallow_family.ui.activity.RecommendActivity;
import cn.soltera.marshmallow_family.ui.adapter.SceneCommonAdapter;
import cn.soltera.marshmallow_family.utils.SmartFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class FragmentSceneCommon extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the last list received; it is stored but not read elsewhere in this class.
     */
    private List<SmartSceneCommonBean.CommonListBean> mData;
    private SceneCommonAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    @BindView(R.id.fragment_scene_child_common_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_scene_child_common_fresh)
    SwipeRefreshLayout mFresh;
    /**
     * Header inflated once in initData and dropped in onDestroyView so the fragment stops holding
     * the old view.
     */
    private View mHeaderView;
    private PageManager mPageManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHeaderView!=null) {
            mHeaderView = null;
        }
    }

    @Override
    public void initData() {
        super.initData();
        //下拉刷新的颜色
        mFresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mFresh.setOnRefreshListener(this);
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Starts with no data; requestData fills it through setNewData.
        mAdapter = new SceneCommonAdapter(0,  null);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mHeaderView = getHeaderView();
        mAdapter.setHeaderView(mHeaderView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("smartKey",mAdapter.getData().get(position).getSmartKey());
                    bundle.putString("smartName",mAdapter.getData().get(position).getSmartName());
                    // Only the "comfortable" key gets its own screen; every other key shares
                    // RecommendActivity with the same bundle.
                    if ("comfortable".equals(mAdapter.getData().get(position).getSmartKey())) {
                        startActivity(bundle,ActivityComfortScene.class);
                    } else {
                        startActivity(bundle,RecommendActivity.class);
                    }

            }
        });
        // Loading happens only here and on refresh, not in onResume, so returning to the fragment
        // keeps the current grid.
        requestData();
    }

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scene_child_common,null,false);
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    public void requestData() {
        mUserService.getSmartSceneCommon()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        reFresh(mFresh);
                    }
                }).compose(this.<BaseJson<SmartSceneCommonBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseSubscriber<BaseJson<SmartSceneCommonBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelFresh(mFresh);
                        // Only an unknown-host failure shows the error page; other errors just
                        // stop the spinner.
                        if (e instanceof UnknownHostException) {
                            showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelFresh(mFresh);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneCommonBean> smartSceneBeanBaseJson) {
                        if (smartSceneBeanBaseJson.getResult_code() == 200) {
                            // A successful reply with an empty list shows the empty page and keeps
                            // the old grid in the adapter; a code other than 200 shows the
                            // server's description.
                            if (smartSceneBeanBaseJson.getData() != null && smartSceneBeanBaseJson.getData().getCommonList().size() > 0) {
                                mData = smartSceneBeanBaseJson.getData().getCommonList();
                                if (mAdapter != null) {
                                    mAdapter.setNewData(smartSceneBeanBaseJson.getData().getCommonList());
                                }
                            } else {
                                showEmptyPage(mPageManager);
                            }

                        } else {
                            ToastUtils.showShort(smartSceneBeanBaseJson.getResult_desc());
                        }
                    }
                });

    }

    private View getHeaderView() {
        // Inflating against the recycler's parent with attachToRoot false gives the header layout
        // params from that parent without adding it there; the adapter attaches it.
        return LayoutInflater.from(getActivity()).inflate(R.layout.header_item_scene_common_adapter, (ViewGroup) mRecycler.getParent(), false);
    }

}
