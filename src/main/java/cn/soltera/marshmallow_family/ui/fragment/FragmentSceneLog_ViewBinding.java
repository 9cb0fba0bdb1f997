/*
 * Binds three required views from the inflated layout onto a FragmentSceneLog and clears them
 * again. The constructor looks each view up by id, and unbind nulls the same fields and can run
 * only once.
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

public class FragmentSceneLog_ViewBinding<T extends FragmentSceneLog>  implements Unbinder {
    protected T target;

    @UiThread
    public FragmentSceneLog_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the source view or is not the
        // expected type; the quoted name is used in that error.
        target.mLogRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_scene_log_recycler, "field 'mLogRecycler'", RecyclerView.class);
        target.mLogRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_scene_log_refresh, "field 'mLogRefresh'", SwipeRefreshLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.fragment_scene_log_container, "field 'mContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            // A second unbind throws instead of silently clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mLogRecycler = null;
        target.mLogRefresh = null;
        target.mContainer = null;

        this.target = null;
    }
}
