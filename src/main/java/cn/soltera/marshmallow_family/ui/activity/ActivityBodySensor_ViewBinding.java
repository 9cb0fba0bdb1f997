/*
 * Binds ActivityBodySensor's annotated view fields to views looked up in the given source view.
 * Clicks on the back and delete views go through DebouncingOnClickListener to the activity's
 * onViewClicked. Both clickable views are stored so that unbind can detach their listeners. unbind
 * nulls the target's view fields and can run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class ActivityBodySensor_ViewBinding<T extends ActivityBodySensor> implements Unbinder {
  protected T target;

  private View backView;

  private View delView;

  @UiThread
  public ActivityBodySensor_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails binding when the id is missing from the layout, and the message
    // names the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.activity_body_sensor_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.activity_body_sensor_back, "field 'imgBack'", TextView.class);
    // Stored so that unbind can remove this listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked can tell back and delete apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_body_sensor_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_body_sensor_del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.activity_body_sensor_del, "field 'mDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_body_sensor_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_body_sensor_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mDel = null;
    target.mRecycler = null;
    target.mRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
    delView.setOnClickListener(null);
    delView = null;

    this.target = null;
  }
}
