/*
 * Connects an SDOpenDoorRecordActivity to the views inside a given root view, and later
 * disconnects it. The constructor looks up each required view, casts it to the field's declared
 * type and stores it on the target. The back, edit and floating action button views also get a
 * click listener that passes the clicked view to the target's onViewClicked. unbind may run once
 * after construction; it nulls every target field and detaches those three listeners.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDOpenDoorRecordActivity_ViewBinding<T extends SDOpenDoorRecordActivity> implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * The three view fields hold the clickable views so that unbind can detach their listeners after
   * the target's own fields have been cleared.
   */
  private View view2131297541;

  private View view2131297542;

  private View view2131296557;

  @UiThread
  public SDOpenDoorRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is not
    // found under source. castView then throws if the view is not a TextView, so a layout mismatch
    // fails here at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    // Each debounced listener passes on the clicked view, so the single onViewClicked handler must
    // tell back, edit and FAB apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_open_door_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_open_door_record_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_open_door_record_fab, "field 'mFab' and method 'onViewClicked'");
    target.mFab = Utils.castView(view, R.id.activity_open_door_record_fab, "field 'mFab'", FloatingActionButton.class);
    view2131296557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mRecyclerView = null;
    target.mRefresh = null;
    target.imgEdit = null;
    target.mFab = null;

    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131296557.setOnClickListener(null);
    view2131296557 = null;

    this.target = null;
  }
}
