/*
 * Binds the views of an AddConnWifiActivity's inflated layout to the activity's fields and routes
 * clicks on three of them to the activity. The constructor looks up each required view by id in
 * source, casts it to the field's type and stores it on the target. For each clickable view it
 * also keeps the view in a private field, so that unbind can later remove its listener. unbind
 * reverses all of this in one pass and may run only once, because it nulls target and a second
 * call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;

public class AddConnWifiActivity_ViewBinding<T extends AddConnWifiActivity> implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; it is set to null at the end of unbind, which
   * is how a repeated unbind is detected.
   */
  protected T target;

  private View backClickView;

  private View connClickView;

  private View changeNetClickView;

  @UiThread
  public AddConnWifiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when the id is absent from
    // source, so a layout missing any of these ids breaks binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    backClickView = view;
    // The debouncing listener drops repeat clicks that arrive before its posted re-enable runs, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTvWifi = Utils.findRequiredViewAsType(source, R.id.app_activity_add_camera_conn_wifi_tv_wifi, "field 'mTvWifi'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.app_activity_add_camera_conn_wifi_et_password, "field 'mEtPassword'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.app_activity_add_camera_conn_wifi_bt_conn, "field 'mBtnConn' and method 'onViewClicked'");
    target.mBtnConn = Utils.castView(view, R.id.app_activity_add_camera_conn_wifi_bt_conn, "field 'mBtnConn'", Button.class);
    connClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.app_activity_add_camera_conn_wifi_tv_tips, "field 'mTvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_activity_add_camera_conn_wifi_tv_change_net, "field 'mTvChangeNet' and method 'onViewClicked'");
    target.mTvChangeNet = Utils.castView(view, R.id.app_activity_add_camera_conn_wifi_tv_change_net, "field 'mTvChangeNet'", TextView.class);
    changeNetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the back and connect clicks, this calls the no-argument onViewClicked overload,
        // so no view is passed to the handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is copied to a local and checked first; on a second call the listener fields
    // below are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mTvWifi = null;
    target.mEtPassword = null;
    target.mBtnConn = null;
    target.mTvTips = null;
    target.mTvChangeNet = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
    connClickView.setOnClickListener(null);
    connClickView = null;
    changeNetClickView.setOnClickListener(null);
    changeNetClickView = null;

    this.target = null;
  }
}
