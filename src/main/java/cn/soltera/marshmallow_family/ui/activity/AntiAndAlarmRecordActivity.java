/*
 * Shows two record pages in a ViewPager, with index 0 holding an AlarmRecordFragment and index 1
 * an AntiRecordFragment, and a SegmentTabLayout above them. Tab taps and pager swipes each drive
 * the other. Both also switch which of the two delete icons is visible, so the icon shown matches
 * the current page. Tapping an icon opens a confirmation dialog whose positive button looks up the
 * fragment at that page's index and calls its deleteSceneLog. Callers can enable or disable the
 * icons through the two public showOrHideDelButton methods.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.ScenePageAdaper;
import cn.soltera.marshmallow_family.ui.fragment.AlarmRecordFragment;
import cn.soltera.marshmallow_family.ui.fragment.AntiRecordFragment;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

//安防
public class AntiAndAlarmRecordActivity extends SmartActivity {
    @BindView(R.id.activity_anti_alarm_record_back)
    ImageView mRecordBack;
    @BindView(R.id.activity_anti_alarm_record_tablayout)
    SegmentTabLayout mTablayout;
    @BindView(R.id.activity_anti_alarm_record_del)
    ImageView mRecordDel;
    @BindView(R.id.activity_anti_alarm_record_del1)
    ImageView mRecordDel1;
    @BindView(R.id.activity_anti_alarm_record_container)
    ViewPager mContainer;

    /**
     * Page list in adapter order; the dialogs below cast by index, so index 0 must stay the
     * AlarmRecordFragment and index 1 the AntiRecordFragment.
     */
    private List<Fragment> mFragments;

    /**
     * Tab labels from R.array.logs_titles; their order must follow mFragments so tab i names page
     * i.
     */
    private String[] titles;

    @Override
    public int initView() {
        return R.layout.activity_anti_alarm_record_activity;
    }

    @Override
    public void initData() {
        super.initData();

        //获取页面字符串
        titles = getResources().getStringArray(R.array.logs_titles);

        //设置状态栏颜色
        setStatusBarColor(Color.parseColor("#ffffff"), 80);

        mFragments = new ArrayList<>();
        mFragments.add(new AlarmRecordFragment());
        mFragments.add(new AntiRecordFragment());


        // The dialogs cast this adapter to FragmentPagerAdapter, so ScenePageAdaper must stay one.
        mContainer.setAdapter(new ScenePageAdaper(getSupportFragmentManager(), mFragments));
        //直接加载的页面的数量
        mContainer.setOffscreenPageLimit(1);

        mTablayout.setTabData(titles);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager; position 0 shows mRecordDel and position 1 shows
                // mRecordDel1, while any other position leaves both icons as they were.
                mContainer.setCurrentItem(position);
                if (position == 0) {
                    mRecordDel1.setVisibility(View.GONE);
                    mRecordDel.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    mRecordDel1.setVisibility(View.VISIBLE);
                    mRecordDel.setVisibility(View.GONE);
                }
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

                // Keeps the tab strip in step when the user swipes, and repeats the tab listener's
                // icon switch so both paths end in the same state.
                mTablayout.setCurrentTab(position);
                if (position == 0) {
                    mRecordDel1.setVisibility(View.GONE);
                    mRecordDel.setVisibility(View.VISIBLE);
                } else if (position == 1) {
                    mRecordDel1.setVisibility(View.VISIBLE);
                    mRecordDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void changeToolbarColor() {

    }

    @OnClick({R.id.activity_anti_alarm_record_back, R.id.activity_anti_alarm_record_del, R.id.activity_anti_alarm_record_del1})
    public void onViewClicked(View view) {
        // mRecordDel, visible on page 0, opens showDelAntiLogTips, which acts on the page-0
        // fragment; mRecordDel1, visible on page 1, opens showDelAlarmLogTips, which acts on the
        // page-1 fragment.
        switch (view.getId()) {
            case R.id.activity_anti_alarm_record_back:
                finish();
                break;
            //删除安防日志
            case R.id.activity_anti_alarm_record_del:
                showDelAntiLogTips();
                break;

            //删除报警日志
            case R.id.activity_anti_alarm_record_del1:
                showDelAlarmLogTips();
                break;
        }
    }

    /**
     * Asks for confirmation and clears logs only on the positive button; the negative button just
     * dismisses the dialog.
     */
    public void showDelAlarmLogTips() {
        new MaterialDialog.Builder(AntiAndAlarmRecordActivity.this)
                .content(R.string.make_sure_delete_all_alarm_logs)
                .positiveText(getString(R.string.makesure))
                .negativeText(getString(R.string.Cancel))
                .negativeColorRes(R.color.tv_333333)
                .positiveColorRes(R.color.tv_333333)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (mContainer != null) {
                            FragmentPagerAdapter adapter = (FragmentPagerAdapter) mContainer.getAdapter();
                            if (adapter != null) {
                                // instantiateItem returns the fragment the FragmentManager already
                                // holds for this index, or creates it if absent, so the live page
                                // instance is the one told to delete.
                                AntiRecordFragment fragment = (AntiRecordFragment) adapter.instantiateItem(mContainer, 1);
                                if (fragment != null) {
                                    fragment.deleteSceneLog();
                                }
                            }
                        }
                    }
                })
                .show();

    }

    /**
     * Same flow as showDelAlarmLogTips, but it targets the page-0 AlarmRecordFragment.
     */
    public void showDelAntiLogTips() {
        new MaterialDialog.Builder(AntiAndAlarmRecordActivity.this)
                .content(R.string.make_sure_delete_all_arming_logs)
                .positiveText(getString(R.string.makesure))
                .negativeText(getString(R.string.Cancel))
                .negativeColorRes(R.color.tv_333333)
                .positiveColorRes(R.color.tv_333333)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        if (mContainer != null) {
                            FragmentPagerAdapter adapter = (FragmentPagerAdapter) mContainer.getAdapter();
                            if (adapter != null) {
                                AlarmRecordFragment fragment = (AlarmRecordFragment) adapter.instantiateItem(mContainer, 0);
                                if (fragment != null) {
                                    fragment.deleteSceneLog();
                                }
                            }
                        }
                    }
                })
                .show();

    }


    /**
     * Despite the name, this only toggles the enabled state; visibility stays under the tab and
     * page listeners.
     */
    public void showOrHideDelButton(boolean isEnable) {
        mRecordDel.setEnabled(isEnable);
    }

    /**
     * Enabled-state counterpart for the page-1 icon mRecordDel1.
     */
    public void showOrHideDelButton1(boolean isEnable) {
        mRecordDel1.setEnabled(isEnable);
    }

    @Override
    public void onClick(View v) {

    }
}
