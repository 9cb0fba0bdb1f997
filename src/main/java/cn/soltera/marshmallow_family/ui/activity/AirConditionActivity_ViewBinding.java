/*
 * Binds twelve views of an AirConditionActivity's layout to the activity's fields: header
 * controls, a view pager, a remote-switching panel and an action bar. Clicks from seven of them go
 * to onViewClicked with the clicked view. The dialog_bottom_change_ac_remote ids are looked up in
 * the same source view as the rest, so that panel must be inside the activity's inflated
 * hierarchy. Each clickable view is also kept in a private field. unbind nulls all twelve target
 * fields, then removes the seven listeners, then clears the target.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.NoSlideViewPager;

public class AirConditionActivity_ViewBinding<T extends AirConditionActivity> implements Unbinder {
  protected T target;

  private View backClickView;

  private View editClickView;

  private View cancelClickView;

  private View useClickView;

  private View lastClickView;

  private View nextClickView;

  private View editTwoClickView;

  @UiThread
  public AirConditionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for every clickable lookup; its value is copied into the matching private
    // field straight after, because the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    // All seven listeners call the same onViewClicked(View), so the activity must tell them apart
    // from the view it receives; a new clickable view added here needs a matching branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // castView fails unless the view at this id is a NoSlideViewPager or a subclass of it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.air_condition_activity_viewpager, "field 'mViewPager'", NoSlideViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    editClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The panel container itself gets no listener; only its cancel, use, last and next children
    // are wired for clicks.
    target.changeRemote = Utils.findRequiredViewAsType(source, R.id.air_condition_activity_chang_remote, "field 'changeRemote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_bottom_change_ac_remote_cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.dialog_bottom_change_ac_remote_cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bottom_change_ac_remote_use, "field 'use' and method 'onViewClicked'");
    target.use = Utils.castView(view, R.id.dialog_bottom_change_ac_remote_use, "field 'use'", TextView.class);
    useClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_bottom_change_ac_remote_last, "field 'last' and method 'onViewClicked'");
    target.last = Utils.castView(view, R.id.dialog_bottom_change_ac_remote_last, "field 'last'", ImageView.class);
    lastClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // remoteName sits between last and next in binding order but has no listener, so it is
    // display-only.
    target.remoteName = Utils.findRequiredViewAsType(source, R.id.dialog_bottom_change_ac_remote_name, "field 'remoteName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_bottom_change_ac_remote_next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.dialog_bottom_change_ac_remote_next, "field 'next'", ImageView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_two, "field 'imgEditTwo' and method 'onViewClicked'");
    target.imgEditTwo = Utils.castView(view, R.id.img_edit_two, "field 'imgEditTwo'", TextView.class);
    editTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'mActionbar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mViewPager = null;
    target.imgEdit = null;
    target.changeRemote = null;
    target.cancel = null;
    target.use = null;
    target.last = null;
    target.remoteName = null;
    target.next = null;
    target.imgEditTwo = null;
    target.mActionbar = null;

    // Listeners are removed through the kept private views, not the target fields just nulled;
    // each private field holds the same view object that was cast into its target field.
    backClickView.setOnClickListener(null);
    backClickView = null;
    editClickView.setOnClickListener(null);
    editClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    useClickView.setOnClickListener(null);
    useClickView = null;
    lastClickView.setOnClickListener(null);
    lastClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    editTwoClickView.setOnClickListener(null);
    editTwoClickView = null;

    this.target = null;
  }
}
