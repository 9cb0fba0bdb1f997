package cn.soltera.marshmallow_family.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The pages of a remote control screen, one fragment each. The screen installs a new adapter
 * with new fragments whenever the remote changes (the candidates, then the chosen one); a state
 * pager removes the pages of the old adapter, so the new fragments are the ones shown.
 */
public class RemotePageAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public RemotePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
