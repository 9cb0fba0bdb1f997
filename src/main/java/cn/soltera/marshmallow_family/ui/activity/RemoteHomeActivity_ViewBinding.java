/*
 * Connects RemoteHomeActivity's annotated fields to the views with the matching ids under the
 * given root, and routes clicks on the back, edit and add-remote views to the activity's
 * onViewClicked. The constructor does the wiring and unbind undoes it, and unbind may only be
 * called once.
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

public class RemoteHomeActivity_ViewBinding<T extends RemoteHomeActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEditView;

  private View addRemoteView;

  /**
   * findRequiredView fails when an id is missing from the layout, and the description strings are
   * used in that failure message. castView fails when the view is not the declared type.
   * DebouncingOnClickListener drops clicks that repeat within a short window.
   */
  @UiThread
  public RemoteHomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'"), R.id.img_back, "field 'imgBack'", TextView.class);
    // The clickable views are kept in fields so unbind can remove their listeners after the
    // activity's fields are nulled.
    imgBackView = view;
    imgBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'"), R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    imgEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_remote_home_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_remote_home_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mLlAddRemote = Utils.castView(view = Utils.findRequiredView(source, R.id.activity_remote_home_ll_add_remote, "field 'mLlAddRemote' and method 'onViewClicked'"), R.id.activity_remote_home_ll_add_remote, "field 'mLlAddRemote'", LinearLayout.class);
    addRemoteView = view;
    addRemoteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Nulling the fields
   * and removing the listeners drops the references between the views and the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mLlAddRemote = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    addRemoteView.setOnClickListener(null);
    addRemoteView = null;

    this.target = null;
  }
}
