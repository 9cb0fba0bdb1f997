package cn.soltera.marshmallow_family.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of fragments, with optional tab titles in the same order. The other
 * fragment pagers of the app (CameraLocalTabAdapter, NetworkSetAdapter, SystemMaintainAdapter)
 * are this class under their own names.
 */
public class ScenePageAdaper extends FragmentPagerAdapter {

    private List<Fragment> mFragments;
    private List<String> mTitles;

    public ScenePageAdaper(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public ScenePageAdaper(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    /**
     * The title at the same index, or null without titles (the screens then label their tabs
     * themselves).
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? null : mTitles.get(position);
    }
}
