/*
 * Hosts three scene pages in a ViewPager under a segmented tab bar and shows an add or a delete
 * button depending on which page is selected. initData builds the pages, ties tab selection and
 * page swipes to each other, and subscribes throttled click handlers to the two buttons; it uses
 * the bound views, so they must exist by then. The add button opens SmartSceneConditionActivity
 * from the second page. The delete button, from the third page, asks for confirmation and then
 * calls deleteSceneLog on that page's fragment. showOrHideDelButton lets callers toggle whether
 * the delete button can be clicked.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.activity.SmartSceneConditionActivity;
import cn.soltera.marshmallow_family.ui.adapter.ScenePageAdaper;
import cn.soltera.marshmallow_family.utils.SmartFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import qiu.niorgai.StatusBarCompat;

import rx.functions.Action1;

/**
 * @desc 场景Fragment
 */

public class ScenesFragment extends SmartFragment {

    @BindView(R.id.fragment_scenes_tablayout)
    SegmentTabLayout mTablayout;
    @BindView(R.id.fragment_scenes_container)
    ViewPager mContainer;
    @BindView(R.id.fragment_scene_add_scene)
    ImageView mAddScene;
    @BindView(R.id.fragment_scene_del_scene)
    ImageView mDelScene;
    /**
     * Tab labels read from a string array; each label's index is used as a page index, so the
     * array is expected to hold one label per page.
     */
    private String[] titles;
    /**
     * Page order matters: indices 1 and 2 are treated below as the smart-scene page and the log
     * page.
     */
    private List<Fragment> mFragments;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View initView() {
        return getActivity().getLayoutInflater().inflate(R.layout.fragment_scenes, null, false);
    }

    /**
     * 懒加载 回调
     */
    @Override
    public void loadData() {
        // Runs the base lazy-load step first; the status bar is turned white only when the view
        // exists and the fragment is visible to the user, so a loaded but hidden fragment leaves
        // the status bar alone.
        super.loadData();
        if (isViewCreated && isUserVisible) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.parseColor("#ffffff"), 100);
        }
    }

    @Override
    public void initData() {
        super.initData();
        titles = getResources().getStringArray(R.array.app_scene_title);
        mFragments = new ArrayList<>();
        mFragments.add(new FragmentSceneCommon());
        mFragments.add(new FragmentScene());
        mFragments.add(new FragmentSceneLog());

        mContainer.setAdapter(new ScenePageAdaper(getChildFragmentManager(), mFragments));
        // With three pages the limit is 3 - 1 = 2, which keeps both neighbours of any page alive,
        // so all three fragments stay created and the log page can be found later by position.
        mContainer.setOffscreenPageLimit(mFragments.size() - 1);
        mTablayout.setTabData(titles);
        // Tab taps move the pager, and the page listener below moves the tab, so swiping or
        // tapping keeps both showing the same index.
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mContainer.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTablayout.setCurrentTab(position);

                // Before the first page change the buttons look as the layout declares; afterwards
                // page 1 shows only add, page 2 only delete, and page 0 neither. The delete
                // button's enabled state is not touched here, so it keeps whatever
                // showOrHideDelButton last set.
                if (position == 1) { // 智能场景 显示添加按钮
                    mAddScene.setVisibility(View.VISIBLE);
                    mDelScene.setVisibility(View.GONE);
                    mAddScene.setEnabled(true);
                } else if (position == 2) { // 场景日志 显示删除按钮
                    mDelScene.setVisibility(View.VISIBLE);
                    mAddScene.setVisibility(View.GONE);
                } else {
                    mAddScene.setVisibility(View.GONE);
                    mDelScene.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // throttleFirst passes a click and drops any others for the next 300 ms; taps at 0, 120
        // and 350 ms give two handled clicks, at 0 and 350.
        RxView.clicks(mAddScene)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The tab is checked again so the action only runs while the button's own
                        // page is current.
                        if (mTablayout.getCurrentTab() == 1){ // 添加场景
                            Bundle bundle = new Bundle();
                            bundle.putString("isNewSmartScene","0");
                            startActivity(bundle,SmartSceneConditionActivity.class);
                        }
                    }
                });

        RxView.clicks(mDelScene)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mTablayout.getCurrentTab() == 2){ // 删除场景日志
                          showDelSceneLogTips();
                        }
                    }
                });
    }

    /**
     * Changes only whether the delete button is clickable; its visibility stays under the page
     * listener in initData.
     */
    public void showOrHideDelButton(boolean enabled){
        mDelScene.setEnabled(enabled);
    }

    /**
     * 删除所有场景日志弹出框
     */
    public void showDelSceneLogTips(){
        // Nothing is deleted unless the user presses the positive button.
        new MaterialDialog.Builder(getActivity())
                .content(getString(R.string.sure_del_all_scene_log))
                .positiveText(getString(R.string.makesure))
                .negativeText(getString(R.string.Cancel))
                .negativeColorRes(R.color.tv_333333)
                .positiveColorRes(R.color.tv_333333)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The dialog can outlive the fragment's view; mContainer is null once the
                        // bindings are cleared, and then confirming does nothing.
                        if (mContainer != null){
                            FragmentPagerAdapter pageAdapter = (FragmentPagerAdapter) mContainer.getAdapter();
                            if (pageAdapter != null){
                                // For a FragmentPagerAdapter this returns the fragment already
                                // added at position 2 if there is one, rather than building a new
                                // page; the cast relies on the log page being at index 2.
                                FragmentSceneLog fragmentSceneLog = (FragmentSceneLog) pageAdapter.instantiateItem(mContainer, 2);
                                if (fragmentSceneLog != null){
                                    fragmentSceneLog.deleteSceneLog(); // 删除
                                }
                            }
                        }
                    }
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
