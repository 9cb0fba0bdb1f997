/*
 * Builds a user-management screen whose tabs are fragments in a pager that cannot be swiped. The
 * identified-users fragment is always added. The unidentified one and the visible tab bar are
 * added only when SensorUtil.isTheSeondDoor accepts the "model" extra. Both fragments get the
 * activity's extras bundle as arguments. The fragment and title lists must be complete before
 * bindViewPagerAndTab hands them to the adapter.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.f1ui.adapter.NetworkSetAdapter;
import cn.soltera.marshmallow_family.ui.fragment.SDManagerIdentifiedFragment;
import cn.soltera.marshmallow_family.ui.fragment.SDManagerUnidentificationFragment;
import cn.soltera.marshmallow_family.utils.SensorUtil;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class SDUserManageActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_user_manage_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_user_manage_viewpager)
    NoSlideViewPager mViewpager;

    public List<Fragment> mFragments;
    public List<String> mTabTitles;
    public Bundle mBundle;
    /**
     * Null when the intent has no extras, and it is then passed to SensorUtil.isTheSeondDoor as
     * is.
     */
    private String model;

    @Override
    public void initData() {
        super.initData();
        setTitle(getString(R.string.user_manager));
        mBundle = getIntent().getExtras();
        mFragments = new ArrayList<>();
        mTabTitles = new ArrayList<>();

        SDManagerIdentifiedFragment sdManagerIdentifiedFragment =
                new SDManagerIdentifiedFragment();
        SDManagerUnidentificationFragment sdManagerUnidentificationFragment =
                new SDManagerUnidentificationFragment();
        if(mBundle!=null)
            model=mBundle.getString("model");
        // Both fragments get the same bundle instance, or null when there are no extras.
        sdManagerIdentifiedFragment.setArguments(mBundle);
        sdManagerUnidentificationFragment.setArguments(mBundle);
        mFragments.add(sdManagerIdentifiedFragment);

        mTabTitles.add(getString(R.string.Identified));
        //两个控制门
        if (SensorUtil.isTheSeondDoor(model)) {
            // The tab bar is made visible only in the two-tab case; otherwise it keeps the
            // visibility the layout gives it.
            mTabLayout.setVisibility(View.VISIBLE);
            mFragments.add(sdManagerUnidentificationFragment);
            mTabTitles.add(getString(R.string.unIdentied));
        }

        bindViewPagerAndTab();
    }

    @Override
    public void changeToolbarColor() {

    }

    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    @Override
    public int initView() {
        return R.layout.activity_user_manage;
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * Titles are matched to fragments by list index, so both lists must be filled in the same
     * order before this runs.
     */
    public void bindViewPagerAndTab() {
        NetworkSetAdapter networkSetAdapter = new NetworkSetAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        mViewpager.setAdapter(networkSetAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are emptied and dropped after the base teardown, and the null checks let this
        // run even if initData never did.
        if (mFragments != null) {
            mFragments.clear();
            mFragments = null;
        }
        if (mTabTitles != null) {
            mTabTitles.clear();
            mTabTitles = null;
        }

    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
