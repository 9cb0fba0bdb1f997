/*
 * Shows internet settings and Wi-Fi settings as two tabs, one fragment each, in a ViewPager tied
 * to a TabLayout. initData sets the title, adds dividers between the tab views and then binds the
 * fragment list and a title list built in the same order. onDestroy clears every sticky EventBus
 * event and drops both lists.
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
import cn.soltera.marshmallow_family.f1ui.adapter.NetworkSetAdapter;
import cn.soltera.marshmallow_family.f1ui.fragment.FragmentNetSetting;
import cn.soltera.marshmallow_family.f1ui.fragment.FragmentWifiSeting;
import cn.soltera.marshmallow_family.utils.WeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 组网设置
 */
public class NetworkSetting extends WeActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.activity_network_setting_tab)
    TabLayout mTab;

    @BindView(R.id.activity_network_setting_viewpager)
    ViewPager mViewpager;

    private List<Fragment> fragments;
    private List<String> mTabTitles;

    @Override
    public int initView() {
        return R.layout.activity_network_setting;
    }

    @Override
    public void initData() {
        // Called before super.initData; setTitle skips the update while title is still null.
        setTitle(getString(R.string.app_router_home_network_settings));

        super.initData();

        setTabDivider();

        // Fragment order sets page order; the titles below are added in the same order.
        fragments = new ArrayList<>();
        fragments.add(new FragmentNetSetting());
        fragments.add(new FragmentWifiSeting());

        mTabTitles = new ArrayList<>();
        mTabTitles.add(getString(R.string.app_router_internet_settings));
        mTabTitles.add(getString(R.string.app_router_wifi_settings));

        // Both lists must already be filled, since the adapter receives them at this point.
        bindViewpagerAndTab(fragments, mTabTitles);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 绑定viewpager和tab
     * @param fragments
     * @param titles
     */
    public void bindViewpagerAndTab(List<Fragment> fragments, List<String> titles){
        // The adapter must be set before setupWithViewPager, which builds the tabs from the
        // adapter's page titles.
        mViewpager.setAdapter(new NetworkSetAdapter(getSupportFragmentManager(), fragments, titles));
        mTab.setupWithViewPager(mViewpager);
    }

    /**
     * 设置tab的分隔线
     */
    public void setTabDivider() {
        // Relies on the TabLayout's first child being the LinearLayout strip that holds the tab
        // views.
        LinearLayout linearLayout = (LinearLayout)mTab.getChildAt(0);
        // 中间。
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(getResources().getDrawable(R.drawable.tab_divider));
    }

    public void setTitle(String s) {
        if (title != null)
            title.setText(s);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes every sticky event on the default bus, not only those posted from this screen.
        EventBus.getDefault().removeAllStickyEvents();

        if(fragments != null){
            fragments.clear();
            fragments = null;
        }

        if(mTabTitles != null){
            mTabTitles.clear();
            mTabTitles = null;
        }

    }
}
