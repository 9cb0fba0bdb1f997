/*
 * Binds three required views of the inflated layout onto a FragmentScene and releases them again.
 * The constructor looks each view up by id, and unbind nulls those fields and can be called only
 * once.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class FragmentScene_ViewBinding<T extends FragmentScene>  implements Unbinder {
    protected T target;

    @UiThread
    public FragmentScene_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not the expected view type; the quoted
        // field name is used in the error.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_scene_child_scene_recycler, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_scene_child_scene_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_scene_child_scene_container, "field 'mContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // Calling unbind a second time throws, because the target reference was cleared by the
            // first call.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mRecycler = null;
        target.mRefresh = null;
        target.mContainer = null;

        this.target = null;
    }
}
