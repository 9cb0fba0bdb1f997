/*
 * Supplies the pages of the system maintenance tabs. It passes the fragment manager, fragments and
 * titles unchanged to ScenePageAdaper and adds no behaviour of its own.
 */
package cn.soltera.marshmallow_family.f1ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.soltera.marshmallow_family.ui.adapter.ScenePageAdaper;

import java.util.List;

/**
 * Titled tabs of the router's system maintenance screen.
 */
public class SystemMaintainAdapter extends ScenePageAdaper {

    public SystemMaintainAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
