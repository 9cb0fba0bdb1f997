package cn.soltera.marshmallow_family.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * The local photo and video tabs of a camera, titled from the given array.
 */
public class CameraLocalTabAdapter extends ScenePageAdaper {

    public CameraLocalTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm, fragments, Arrays.asList(titles));
    }
}
