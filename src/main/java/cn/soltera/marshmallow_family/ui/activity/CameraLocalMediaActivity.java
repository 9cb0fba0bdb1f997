/*
 * Shows the camera's local storage screen: initData sets the toolbar title and a visible edit
 * label, then builds a two-page ViewPager, one new CameraLocalFragment per page, with tab titles
 * from a string array, and links the tab layout to it. Taps on back close the screen.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.ui.adapter.CameraLocalTabAdapter;
import cn.soltera.marshmallow_family.ui.fragment.CameraLocalFragment;
import cn.soltera.marshmallow_family.utils.SmartActivity;

import java.util.ArrayList;
import java.util.List;

public class CameraLocalMediaActivity extends SmartActivity {

    @BindView(R.id.img_back)
    TextView imgBack;
    @BindView(R.id.img_edit)
    TextView imgEdit;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.app_activity_camera_local_media_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.app_activity_camera_local_media_view_pager)
    ViewPager mViewPager;

    private Bundle mBundle;

    private String mCameraSn;

    private String[] mTitles;

    private List<Fragment> mFragmentList;
    private CameraLocalTabAdapter mAdapter;

    @Override
    public void changeToolbarColor() {

    }

    @Override
    public int initView() {
        return R.layout.app_activity_camera_local_media;
    }

    @Override
    public void initData() {
        super.initData();
        setToolbar();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // Read from the launching extras when present; stays null when the intent has no
            // extras.
            mCameraSn = mBundle.getString("cameraSn");
        }
        // The titles array goes to the adapter together with the fragment list; the two fragments
        // are separate instances of the same class.
        mTitles = getResources().getStringArray(R.array.app_camera_local_title);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new CameraLocalFragment());
        mFragmentList.add(new CameraLocalFragment());
        mAdapter = new CameraLocalTabAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages and titles and keeps tab
        // selection and page swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void setToolbar() {
        imgEdit.setVisibility(View.VISIBLE);
        imgEdit.setText(getString(R.string.app_common_edit));
        title.setText(getString(R.string.app_camera_local_storage));
    }

    /**
     * Only img_back has a case in the switch: it finishes the activity.
     */
    @OnClick({R.id.img_back, R.id.img_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void searchPhoto() {

    }

    @Override
    public void onClick(View view) {

    }
}
