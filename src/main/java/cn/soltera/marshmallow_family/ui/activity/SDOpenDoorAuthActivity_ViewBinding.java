/*
 * Binds SDOpenDoorAuthActivity's views from a source view. The back view and the add row send
 * clicks to onViewClicked(View), while the title, list and refresh layout are only assigned to
 * fields. unbind() nulls the five fields and detaches both listeners, and it fails if called a
 * second time.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for SDOpenDoorAuthActivity (this build runs no processor).
 */
public class SDOpenDoorAuthActivity_ViewBinding implements Unbinder {
  private SDOpenDoorAuthActivity target;

  /**
   * Own references to the two clickable views, used by unbind() after the matching activity fields
   * are null.
   */
  private View viewImgBack;

  private View viewActivityOpenDoorAuthAdd;

  @UiThread
  public SDOpenDoorAuthActivity_ViewBinding(final SDOpenDoorAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_open_door_auth_add, "field 'mAuthAdd' and method 'onViewClicked'");
    target.mAuthAdd = Utils.castView(view, R.id.activity_open_door_auth_add, "field 'mAuthAdd'", LinearLayout.class);
    viewActivityOpenDoorAuthAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners reach the same handler, which must tell back from add by the view passed
        // in.
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The list and its refresh layout are required, so a layout without either id throws
    // IllegalStateException here.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_sc_open_door_auth_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_sc_open_door_auth_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDOpenDoorAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgBack = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mAuthAdd = null;

    // Detaching the listeners lets go of the target they captured from the constructor.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewActivityOpenDoorAuthAdd.setOnClickListener(null);
    viewActivityOpenDoorAuthAdd = null;
  }
}
