/*
 * Shows two chart pages for one sensor in a tabbed pager, either energy use or power depending on
 * the "eleOrPower" extra. initData reads the intent extras and sets the title. It then builds two
 * FragmentAirConditionChart pages that share the sensor arguments and differ only in a "type"
 * code: "0"/"1" for energy, "2"/"3" for power. initPagerAndTab hangs them on the pager and tab
 * strip and picks the starting tab from "eleIsTodayOrMonth". onDestroy empties the page list.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.ScenePageAdaper;
import cn.soltera.marshmallow_family.ui.fragment.FragmentAirConditionChart;
import cn.soltera.marshmallow_family.utils.SmartActivity;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class AirConditionElectricityActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.activity_air_condition_ele_tab_layout)
    SlidingTabLayout mEleTabLayout;
    @BindView(R.id.activity_air_condition_ele_viewpager)
    NoSlideViewPager mEleViewpager;

    /**
     * Mode selector: "0" builds energy pages, "1" builds power pages, and any other value builds
     * none.
     */
    private String eleOrPower;
    private String sensorid;
    private String sensoridentify;
    private String eleIsTodayOrMonth;
    private String isTodayOrMonth = "0";
    /**
     * Pages in tab order, so index 0 pairs with mTabTitle[0] and index 1 with mTabTitle[1].
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private String[] mTabTitle;
    private Bundle mBundle;
    private String wifi;


    @Override
    public int initView() {
        return R.layout.activity_air_condition_electricity;
    }

    @Override
    public void initData() {
        super.initData();
        // Read before initPagerAndTab runs, which hands these two titles to the tab layout.
        mTabTitle = getResources().getStringArray(R.array.today_month);
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            eleOrPower = mBundle.getString("eleOrPower");
            sensorid = mBundle.getString("sensorid");
            sensoridentify = mBundle.getString("sensoridentify");
            eleIsTodayOrMonth = mBundle.getString("eleIsTodayOrMonth");
            // The default gives "" rather than null when the bundle exists but lacks "wifi"; with
            // no bundle at all, wifi stays null.
            wifi = mBundle.getString("wifi", "");
        }

        // With no mode, the title is left unset and no adapter is attached.
        if (TextUtils.isEmpty(eleOrPower)) return;


        if ("0".equals(eleOrPower)) {//耗电量--今日，本月
            setTitle(getString(R.string.Electricity_statistics));
            // In energy mode the pages are created whether or not a start tab was passed, as in
            // power mode.
            {

                FragmentAirConditionChart eleFragmentAirConditionChart = new FragmentAirConditionChart();
                Bundle todayBundle = new Bundle();
                todayBundle.putString("sensorid", sensorid);
                todayBundle.putString("sensoridentify", sensoridentify);
                todayBundle.putString("wifi", wifi);
                // The first page gets type "0", the second gets "1", and they line up with tabs 0
                // and 1.
                todayBundle.putString("type", "0");
                eleFragmentAirConditionChart.setArguments(todayBundle);
                mFragments.add(eleFragmentAirConditionChart);

                FragmentAirConditionChart eleFragmentAirConditionChart2 = new FragmentAirConditionChart();
                Bundle todayBundle2 = new Bundle();
                todayBundle2.putString("sensorid", sensorid);
                todayBundle2.putString("sensoridentify", sensoridentify);
                todayBundle2.putString("wifi", wifi);
                todayBundle2.putString("type", "1");
                eleFragmentAirConditionChart2.setArguments(todayBundle2);
                mFragments.add(eleFragmentAirConditionChart2);
            }

        } else if ("1".equals(eleOrPower)) {//功率--今日，本月
            setTitle(getString(R.string.Power_Statistics));
            FragmentAirConditionChart powerFragmentAirConditionChart = new FragmentAirConditionChart();
            Bundle todayBundle = new Bundle();
            todayBundle.putString("sensorid", sensorid);
            todayBundle.putString("sensoridentify", sensoridentify);
            todayBundle.putString("wifi", wifi);
            // Power pages use "2" and "3", so the chart fragment can tell them apart from the
            // energy pages' "0" and "1".
            todayBundle.putString("type", "2");
            powerFragmentAirConditionChart.setArguments(todayBundle);
            mFragments.add(powerFragmentAirConditionChart);

            FragmentAirConditionChart powerFragmentAirConditionChart2 = new FragmentAirConditionChart();
            Bundle todayBundle2 = new Bundle();
            todayBundle2.putString("sensorid", sensorid);
            todayBundle2.putString("sensoridentify", sensoridentify);
            todayBundle2.putString("wifi", wifi);
            todayBundle2.putString("type", "3");
            powerFragmentAirConditionChart2.setArguments(todayBundle2);
            mFragments.add(powerFragmentAirConditionChart2);


        }


        // A mode such as "2" matches neither branch, adds nothing, and so skips pager setup.
        if (mFragments.isEmpty()) return;
        initPagerAndTab(mFragments);
    }


    @Override
    public void changeToolbarColor() {

    }


    @Override
    public void onClick(View view) {

    }


    /**
     * Guarded because title is a bound view and may be null.
     */
    public void setTitle(String str) {
        if (title != null) title.setText(str);
    }


    public void initPagerAndTab(List<Fragment> fragments) {
        // The adapter is set before setViewPager so the tab layout gets a pager that already holds
        // its pages.
        ScenePageAdaper mScenePageAdaper = new ScenePageAdaper(getSupportFragmentManager(), fragments);
        mEleViewpager.setAdapter(mScenePageAdaper);
        mEleTabLayout.setViewPager(mEleViewpager, mTabTitle);
        // "0" opens on tab 0 and "1" on tab 1; null, empty or any other value keeps the tab
        // layout's default.
        if (!TextUtils.isEmpty(eleIsTodayOrMonth)) {
            if ("0".equals(eleIsTodayOrMonth)) {
                mEleTabLayout.setCurrentTab(0);
            } else if ("1".equals(eleIsTodayOrMonth)) {
                mEleTabLayout.setCurrentTab(1);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment references held by this activity once it is destroyed.
        if (mFragments != null) {
            mFragments.clear();
        }
        mFragments = null;
    }


    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
