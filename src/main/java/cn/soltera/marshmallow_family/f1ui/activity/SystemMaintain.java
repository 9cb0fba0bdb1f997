/*
 * Shows two tabs, system maintenance and version update, as fragments in a ViewPager linked to a
 * TabLayout. initData sets the title, adds dividers between tabs, builds the fragment list and a
 * title list in matching order, and hands both to the adapter. The back image finishes the screen,
 * and onDestroy empties both lists.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.f1ui.adapter.SystemMaintainAdapter;
import cn.soltera.marshmallow_family.f1ui.fragment.FragmentSystemMaintain;
import cn.soltera.marshmallow_family.f1ui.fragment.FragmentSystemUpdate;
import cn.soltera.marshmallow_family.utils.WeActivity;

import java.util.ArrayList;
import java.util.List;

public class SystemMaintain extends WeActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_system_maintain_tab)
    TabLayout mTab;
    @BindView(R.id.activity_system_maintain_viewpager)
    ViewPager mViewpager;

    private List<Fragment> fragments;
    private List<String> mTabTitles;

    @Override
    public int initView() {
        return R.layout.activity_system_maintain;
    }

    @Override
    public void initData() {
        // setTitle checks title for null, so calling it before super.initData cannot throw here.
        setTitle(getString(R.string.app_router_home_system_maintenance));
        super.initData();


        setTabDivider();

        // The two lists are parallel: the title at index i labels the fragment at index i, so both
        // must be added in the same order.
        fragments = new ArrayList<>();
        fragments.add(new FragmentSystemMaintain());
        fragments.add(new FragmentSystemUpdate());
        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.app_router_home_system_maintenance));
        mTabTitles.add(getString(R.string.app_router_version_update));

        bindViewpagerAndTab(fragments, mTabTitles);

    }

    public void bindViewpagerAndTab(List<Fragment> fragments, List<String> titles) {
        SystemMaintainAdapter adapter = new SystemMaintainAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(adapter);
        // Creates one tab per adapter page and keeps the tab selection and the page swipes in
        // sync.
        mTab.setupWithViewPager(mViewpager);
    }

    public void setTabDivider() {
        // Takes the TabLayout's first child as the LinearLayout that holds the tabs, so that
        // dividers are drawn between tabs.
        LinearLayout linearLayout = (LinearLayout) mTab.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider padding is in pixels, not dp.
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.tab_divider));
    }

    public void setTitle(String title) {
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover the case where the activity is destroyed before initData has built
        // the lists.
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
        if (mTabTitles != null) {
            mTabTitles.clear();
            mTabTitles = null;
        }
    }

    @Override
    public void onClick(View view) {

    }
}
