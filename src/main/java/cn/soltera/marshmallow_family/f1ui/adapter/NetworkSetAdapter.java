package cn.soltera.marshmallow_family.f1ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.soltera.marshmallow_family.ui.adapter.ScenePageAdaper;

import java.util.List;

/**
 * Titled tabs of the router's network settings (and of the lock's user list).
 */
public class NetworkSetAdapter extends ScenePageAdaper {

    public NetworkSetAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
