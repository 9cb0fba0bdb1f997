package cn.soltera.marshmallow_family.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * The pages of a remote control screen, one fragment each.
 */
public class RemotePageAdapter extends ScenePageAdaper {

    public RemotePageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
