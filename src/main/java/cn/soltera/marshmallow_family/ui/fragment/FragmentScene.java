/*
 * Shows the saved scenes in a vertical list with two sections: manual scenes (type "0") and
 * automatic scenes (type "1"), each led by a header row. requestSceneData loads the list on
 * resume, on pull-to-refresh, when the fragment becomes visible, and on retry or empty-view
 * clicks. Each response rebuilds the adapter data on the main thread. Tapping a row opens its
 * detail screen, a long press offers deletion, and the adapter's onClick callback either toggles a
 * scene or runs it. A toggle's switch shows the new state at once and is flipped back if the
 * server call fails. The scroll position is saved in static fields while scrolling and restored on
 * resume.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;

import cn.soltera.library.httpUtil.BaseSubscriber;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.bean.BaseJson;
import cn.soltera.marshmallow_family.bean.CreateSceneSuccessNotify;
import cn.soltera.marshmallow_family.bean.HelperSmartSceneBean;
import cn.soltera.marshmallow_family.bean.SmartSceneBean;
import cn.soltera.marshmallow_family.ui.activity.SmartSceneDetailActivity;
import cn.soltera.marshmallow_family.ui.adapter.SceneUserAdapter;
import cn.soltera.marshmallow_family.utils.SmartFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.hss01248.pagestate.PageListener;
import com.hss01248.pagestate.PageManager;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Serves as its own pull-to-refresh listener and as the click callback handed to SceneUserAdapter
 * in initData.
 */
public class FragmentScene extends SmartFragment implements SwipeRefreshLayout.OnRefreshListener, SceneUserAdapter.OnclickListener {

    private SceneUserAdapter mAdapter;
    /**
     * Flat list of header and scene rows handed to the adapter; it is rebuilt from scratch on
     * every successful load.
     */
    private List<SectionEntity> mDataList;
    @BindView(R.id.fragment_scene_child_scene_recycler)
    RecyclerView mRecycler;
    @BindView(R.id.fragment_scene_child_scene_refresh)
    SwipeRefreshLayout mRefresh;
    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.fragment_scene_child_scene_container)
    RelativeLayout mContainer;
    private PageManager mPageManager;
    /**
     * These are static, so every instance shares them and they outlive view recreation; both start
     * at 0, which restores to the top of the list.
     */
    private static int lastPosition, lastOffset;
    /**
     * Scenes of type "0" from the latest response, collected before being flattened into
     * mDataList.
     */
    private List<SmartSceneBean.SmartListBean> manualScenes;
    /**
     * Scenes of type "1" from the latest response.
     */
    private List<SmartSceneBean.SmartListBean> autoScenes;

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
        // The request is asynchronous, so the scroll restore below acts on the rows already in the
        // adapter, not on the data being fetched.
        requestSceneData();
        scrollToPosition();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initData() {
        super.initData();
        //设置下拉刷新的颜色
        mRefresh.setColorSchemeColors(Color.rgb(47, 233, 189));
        mRefresh.setOnRefreshListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        // Starts with no data; rows arrive later through setNewData in requestSceneData.
        mAdapter = new SceneUserAdapter(0, 0, null, this);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        ((DefaultItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows carry no scene in t, so clicks on them are ignored; only scene rows
                // can be cast to SmartListBean.
                if (!mAdapter.getData().get(position).isHeader) {
                    Bundle bundle = new Bundle();
                    bundle.putString("smartId", ((SmartSceneBean.SmartListBean) mAdapter.getData().get(position).t).getSmartId());
                    startActivity(bundle, SmartSceneDetailActivity.class);
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mAdapter.getData().get(position).isHeader) {
                    // The dialog has one entry, so which == 0 is the delete choice.
                    new MaterialDialog.Builder(getActivity()).items(getString(R.string.delete)).itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            if (which == 0) {
                                String smartId = ((SmartSceneBean.SmartListBean) mAdapter.getData().get(position).t).getSmartId();
                                if (!TextUtils.isEmpty(smartId)) {
                                    // The position captured at the long press is passed on so
                                    // deleteScene can drop that row and its header locally.
                                    deleteScene(smartId, position);
                                }
                            }
                        }
                    }).show();
                }
                // Returning true consumes the long press.
                return true;
            }
        });
        // Wraps the container with content, empty and error states; both retry and empty-view
        // clicks trigger a fresh load.
        mPageManager = PageManager.generate(mContainer, false, new PageListener() {
            @Override
            public void onRetry(View view) {
                requestSceneData();
            }

            @Override
            public void onEmtptyViewClicked(View view) {
                super.onEmtptyViewClicked(view);
                requestSceneData();
            }
        });
        // Saves the position on every scroll state change, so the last value matches where the
        // list came to rest.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
            }
        });
    }

    @Override
    public View initView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_scene_child_scene, null, false);
    }

    @Override
    public void onRefresh() {
        requestSceneData();
    }


    /**
     * Reads the first attached child: its top edge is negative when partly scrolled off, and its
     * adapter position. For example, row 5 with 30px hidden gives lastPosition 5 and lastOffset
     * -30.
     */
    private void getPositionAndOffset() {
        //获取可视的第一个view
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();
        View topView = layoutManager.getChildAt(0);
        // No child exists while the list is empty; the previous saved values are then kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    private void scrollToPosition() {
        // Negative positions are skipped. scrollToPositionWithOffset(5, -30) puts row 5 back with
        // the same 30px hidden.
        if (mRecycler.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) mRecycler.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }


    /**
     * Fetches all scenes, splits them into the two sections and shows content, empty page or toast
     * depending on the reply.
     */
    public void requestSceneData() {
        mUserService.getSmartSceneData()
                .subscribeOn(Schedulers.io())

                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Starts the refresh spinner when the subscription begins, before the
                        // request is sent.
                        reFresh(mRefresh);
                    }
                }).compose(this.<BaseJson<SmartSceneBean>>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson<SmartSceneBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        cancelFresh(mRefresh);
                        // Only an unknown-host failure switches to the error page; other errors
                        // just stop the spinner and leave the current rows.
                        if (e instanceof UnknownHostException) {
                            showErrorPage(mPageManager);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelFresh(mRefresh);
                    }

                    @Override
                    public void onNext(BaseJson<SmartSceneBean> smartSceneBeanBaseJson) {
                        // 200 marks success; any other code shows the server's description and
                        // leaves the list unchanged.
                        if (smartSceneBeanBaseJson.getResult_code() == 200) {
                            if (smartSceneBeanBaseJson.getData() != null && smartSceneBeanBaseJson.getData().getSmartList() != null && smartSceneBeanBaseJson.getData().getSmartList().size() > 0) {
                                showContentPage(mPageManager);
                                // Fresh lists each time, so scenes removed on the server do not
                                // linger from an earlier load.
                                mDataList = new ArrayList<>();
                                manualScenes = new ArrayList<>();
                                autoScenes = new ArrayList<>();
                                // Two passes put manual scenes before automatic ones whatever the
                                // server order; other type values are dropped. For example, types
                                // [1, 0, 1] for A, B, C give: manual header, B, automatic header,
                                // A, C.
                                for (int i = 0; i < smartSceneBeanBaseJson.getData().getSmartList().size(); i++) {
                                    if ("0".equals(smartSceneBeanBaseJson.getData().getSmartList().get(i).getSmartType())) {
                                        manualScenes.add(smartSceneBeanBaseJson.getData().getSmartList().get(i));
                                    }
                                }
                                for (int i = 0; i < smartSceneBeanBaseJson.getData().getSmartList().size(); i++) {
                                    if ("1".equals(smartSceneBeanBaseJson.getData().getSmartList().get(i).getSmartType())) {
                                        autoScenes.add(smartSceneBeanBaseJson.getData().getSmartList().get(i));
                                    }
                                }
                                if (manualScenes != null && manualScenes.size() > 0) {
                                    mDataList.add(new HelperSmartSceneBean(true, getString(R.string.app_scene_manual_control)));
                                    for (int i = 0; i < manualScenes.size(); i++) {
                                        mDataList.add(new HelperSmartSceneBean(manualScenes.get(i)));
                                    }
                                }
                                if (autoScenes != null && autoScenes.size() > 0) {
                                    mDataList.add(new HelperSmartSceneBean(true, getString(R.string.app_scene_automatic)));
                                    for (int i = 0; i < autoScenes.size(); i++) {
                                        mDataList.add(new HelperSmartSceneBean(autoScenes.get(i)));
                                    }
                                }
                                // The list can still be empty here when no scene has type "0" or
                                // "1", and then the empty page is shown.
                                if (mDataList != null && mDataList.size() > 0) {
                                    mAdapter.setNewData(mDataList);
                                } else {
                                    showEmptyPage(mPageManager);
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


    /**
     * The position indexes the adapter data. A Switch means the scene is enabled or disabled to
     * match its new checked state; any other view runs the scene once.
     */
    @Override
    public void onClick(View view, boolean isCheck, int position) {
        if (view instanceof Switch) {
            if (mAdapter != null) {
                String smartId = ((SmartSceneBean.SmartListBean) mAdapter.getData().get(position).t).getSmartId();
                if (!TextUtils.isEmpty(smartId)) {
                    if (isCheck) {
                        // The checked state maps to an enable flag: true sends 1, false sends 0.
                        openSmartScene(smartId, 1, position);
                    } else {
                        openSmartScene(smartId, 0, position);
                    }
                }
            }
        } else {
            if (mAdapter != null) {
                String smartId = ((SmartSceneBean.SmartListBean) mAdapter.getData().get(position).t).getSmartId();
                if (!TextUtils.isEmpty(smartId)) {
                    executeScene(smartId);
                }
            }
        }
    }

    /**
     * Runs a scene once behind a progress dialog that closes on completion or error; on success
     * the toast adds a hint to check the log.
     */
    public void executeScene(String smartId) {
        mUserService.executeSmartScene(smartId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialogNoText();
                    }
                }).compose(this.<BaseJson>bindToLifecycle())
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
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() == 200) {
                            ToastUtils.showShort(baseJson.getResult_desc() + "," + getString(R.string.app_scene_check_log));
                        } else {
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * Sends the new enable flag without a spinner, because the switch already shows it; only a
     * failure acts, by rolling the row back.
     */
    public void openSmartScene(String smartId, int smartEnable, int position) {
        mUserService.changeSmartScene(smartId, smartEnable)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure also rolls back, so the switch never keeps a state the
                        // server did not accept.
                        recoverySwith(smartEnable, position);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code() != 200) {
                            recoverySwith(smartEnable, position);
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    /**
     * smartEnable is the value that was requested, so the stored flag is set to the opposite:
     * requesting 1 and failing stores "0". notifyItemChanged then rebinds the row so its switch
     * shows that value.
     */
    public void recoverySwith(int smartEnable, int position) {
        if (mAdapter == null) {
            return;
        }
        if (1 == smartEnable) {
            ((SmartSceneBean.SmartListBean) mAdapter.getData().get(position).t).setSmartEnable("0");
        } else {
            ((SmartSceneBean.SmartListBean) mAdapter.getData().get(position).t).setSmartEnable("1");
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads each time the fragment is shown, as when its page in a pager is selected.
            requestSceneData();
        }
    }

    /**
     * On success it removes the row locally instead of reloading, and also removes the section
     * header when that scene was the header's only row.
     */
    public void deleteScene(String smartId, int position) {
        mUserService.deleteSmartScene(smartId)
                .subscribeOn(Schedulers.io())
                .compose(this.<BaseJson>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseJson>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseJson baseJson) {
                        if (baseJson.getResult_code()==200) {
                            if (mAdapter != null) {
                                int size = mAdapter.getData().size();
                                // The row is not the last, so it is alone in its section exactly
                                // when the rows on both sides are headers.
                                if (position != size - 1) {
                                    // For example, with [manual header, A, automatic header, B],
                                    // deleting A at 1 sees headers at 2 and 0. It removes index 1
                                    // before index 0 so the header's index does not shift, then
                                    // reports both rows as removed.
                                    if (mAdapter.getData().get(position + 1).isHeader && mAdapter.getData().get(position - 1).isHeader) {
                                        mAdapter.getData().remove(position);
                                        mAdapter.getData().remove(position - 1);
                                        mAdapter.notifyItemRangeRemoved(position - 1, 2);
                                        // Rebinds the rows from the removed header's old index
                                        // onward, so rows that moved up are bound at their new
                                        // positions.
                                        mAdapter.notifyItemRangeChanged(position - 1, size - position + 1);
                                    } else {
                                        mAdapter.getData().remove(position);
                                        mAdapter.notifyItemRangeRemoved(position, 1);
                                    }

                                } else {
                                    // For the last row only the row above matters: if it is a
                                    // header, the section would be left empty, so both go.
                                    if (mAdapter.getData().get(position - 1).isHeader) {
                                        mAdapter.getData().remove(position);
                                        mAdapter.getData().remove(position - 1);
                                        mAdapter.notifyItemRangeRemoved(position - 1, 2);
                                    } else {
                                        mAdapter.getData().remove(position);
                                        mAdapter.notifyItemRangeRemoved(position, 1);
                                    }

                                }
                                // Fewer than two rows means no header-and-scene pair is left. For
                                // example, [header, A] minus A removes both, leaving size 0, and
                                // the empty page is shown.
                                if (mAdapter.getData().size() < 2) {
                                    showEmptyPage(mPageManager);
                                }
                            }
                        } else {
                            // The server refused the delete, so the row stays and its description
                            // is shown.
                            ToastUtils.showShort(baseJson.getResult_desc());
                        }
                    }
                });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Receives CreateSceneSuccessNotify on the main thread but takes no action; the list is
     * refreshed through onResume and visibility changes instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNotify(CreateSceneSuccessNotify event) {
    }

}
