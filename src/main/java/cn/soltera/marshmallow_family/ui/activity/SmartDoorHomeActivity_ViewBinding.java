/*
 * Binds the views of the smart-door home layout to fields of the activity and sends clicks on
 * seven of them to the activity's single onViewClicked handler. The constructor looks up each view
 * by id inside the source view and casts it to its field's type. For each clickable view, it also
 * keeps the view in a private field and attaches a debouncing listener. unbind reverses this: it
 * nulls the activity's fields, detaches every listener, clears the kept views and then drops the
 * target. unbind may only follow the constructor and may only run once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.DoorElectricityView;

/**
 * The type parameter lets the same binding serve SmartDoorHomeActivity or any subclass of it.
 */
public class SmartDoorHomeActivity_ViewBinding<T extends SmartDoorHomeActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these seven fields keeps a clickable view so that unbind can remove its listener after
   * the activity's own fields have been nulled.
   */
  private View imgBackClickView;

  private View openTheDoorClickView;

  private View doorHomeOpenClickView;

  private View recordClickView;

  private View manageClickView;

  private View sceneClickView;

  private View secondLockClickView;

  @UiThread
  public SmartDoorHomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from the layout; the quoted
    // description names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView checks the found view against TextView and reports the named field if the type does
    // not match.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackClickView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap yields one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to this same method with itself as the argument, so the
        // activity must tell them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks are found and cast in one call, and no reference is kept for
    // unbind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mDoorStatusTip = Utils.findRequiredViewAsType(source, R.id.activity_smart_door_home_tip, "field 'mDoorStatusTip'", TextView.class);
    target.mLockImage = Utils.findRequiredViewAsType(source, R.id.activity_smart_door_home_lock, "field 'mLockImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_smart_door_home_door_open_close, "field 'mOpenTheDoor' and method 'onViewClicked'");
    target.mOpenTheDoor = Utils.castView(view, R.id.activity_smart_door_home_door_open_close, "field 'mOpenTheDoor'", LinearLayout.class);
    openTheDoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDoorImage = Utils.findRequiredViewAsType(source, R.id.activity_smart_door_home_door_image, "field 'mDoorImage'", ImageView.class);
    target.mDoorStatus = Utils.findRequiredViewAsType(source, R.id.activity_smart_door_home_door_status, "field 'mDoorStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_smart_door_home_open, "field 'mDoorHomeOpen' and method 'onViewClicked'");
    target.mDoorHomeOpen = Utils.castView(view, R.id.activity_smart_door_home_open, "field 'mDoorHomeOpen'", RelativeLayout.class);
    doorHomeOpenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_smart_door_home_record, "field 'mtDoorHomeRecord' and method 'onViewClicked'");
    target.mtDoorHomeRecord = Utils.castView(view, R.id.activity_smart_door_home_record, "field 'mtDoorHomeRecord'", RelativeLayout.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_smart_door_home_manage, "field 'mDoorHomeManage' and method 'onViewClicked'");
    target.mDoorHomeManage = Utils.castView(view, R.id.activity_smart_door_home_manage, "field 'mDoorHomeManage'", RelativeLayout.class);
    manageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_smart_door_home_scene, "field 'mDoorHomeScene' and method 'onViewClicked'");
    target.mDoorHomeScene = Utils.castView(view, R.id.activity_smart_door_home_scene, "field 'mDoorHomeScene'", RelativeLayout.class);
    sceneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mSmartDoorTime = Utils.findRequiredViewAsType(source, R.id.activity_smart_door_home_time, "field 'mSmartDoorTime'", TextView.class);
    // The pull-to-refresh container comes from the support library, matching the imports.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_smart_door_home_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    // Two separate DoorElectricityView instances are bound from two distinct ids into two fields.
    target.mElectricityView1 = Utils.findRequiredViewAsType(source, R.id.app_activity_smart_door_home_door_electricity1, "field 'mElectricityView1'", DoorElectricityView.class);
    target.mElectricityView2 = Utils.findRequiredViewAsType(source, R.id.app_activity_smart_door_home_door_electricity2, "field 'mElectricityView2'", DoorElectricityView.class);
    view = Utils.findRequiredView(source, R.id.activity_smart_door_home_iv_lock, "field 'mIvSecondLock' and method 'onViewClicked'");
    target.mIvSecondLock = Utils.castView(view, R.id.activity_smart_door_home_iv_lock, "field 'mIvSecondLock'", ImageView.class);
    secondLockClickView = view;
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
    // The field is read into a local so the null check and the clearing below work on one value.
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mDoorStatusTip = null;
    target.mLockImage = null;
    target.mOpenTheDoor = null;
    target.mDoorImage = null;
    target.mDoorStatus = null;
    target.mDoorHomeOpen = null;
    target.mtDoorHomeRecord = null;
    target.mDoorHomeManage = null;
    target.mDoorHomeScene = null;
    target.mSmartDoorTime = null;
    target.mRefresh = null;
    target.mElectricityView1 = null;
    target.mElectricityView2 = null;
    target.mIvSecondLock = null;

    // Detaching the listeners matters because each anonymous listener captures the activity, so
    // the views would otherwise keep it reachable.
    imgBackClickView.setOnClickListener(null);
    imgBackClickView = null;
    openTheDoorClickView.setOnClickListener(null);
    openTheDoorClickView = null;
    doorHomeOpenClickView.setOnClickListener(null);
    doorHomeOpenClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    manageClickView.setOnClickListener(null);
    manageClickView = null;
    sceneClickView.setOnClickListener(null);
    sceneClickView = null;
    secondLockClickView.setOnClickListener(null);
    secondLockClickView = null;

    // Cleared last, after the fields and listeners, so that only a fully completed unbind makes a
    // later call throw.
    this.target = null;
  }
}
