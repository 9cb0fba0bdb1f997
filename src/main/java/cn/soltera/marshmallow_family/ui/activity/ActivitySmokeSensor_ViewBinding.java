/*
 * Binds ActivitySmokeSensor's view fields and click handlers to a view hierarchy, and undoes the
 * binding later. The constructor looks up each required view by id and casts it into the target's
 * fields. It gives the back and delete views debouncing listeners that forward to
 * target.onViewClicked. unbind nulls those fields, the listeners and the stored target.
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

public class ActivitySmokeSensor_ViewBinding<T extends ActivitySmokeSensor> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener without looking the view up again.
   */
  private View viewBack;

  private View viewDel;

  @UiThread
  public ActivitySmokeSensor_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the layout lacks this id, and the message names both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.activity_body_sensor_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.activity_body_sensor_back, "field 'imgBack'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_body_sensor_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_body_sensor_del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.activity_body_sensor_del, "field 'mDel'", ImageView.class);
    viewDel = view;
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
    // A second call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mDel = null;
    target.mRecycler = null;
    target.mRefresh = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewDel.setOnClickListener(null);
    viewDel = null;

    this.target = null;
  }
}
