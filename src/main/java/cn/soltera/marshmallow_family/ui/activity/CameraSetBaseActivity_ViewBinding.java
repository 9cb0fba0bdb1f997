/*
 * Binds CameraSetBaseActivity's back button, title, three Switches, the mTvHeadSpeed TextView and
 * its RelativeLayout row to views in a layout, and sends clicks on the back button and the row to
 * onViewClicked. Both clickable views are kept privately so unbind can detach their listeners
 * before dropping target.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class CameraSetBaseActivity_ViewBinding<T extends CameraSetBaseActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  /**
   * Only two views carry listeners here; the three Switches are fetched without any.
   */
  private View headSpeedView;

  @UiThread
  public CameraSetBaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mSwOpenLight = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_base_sw_open_light, "field 'mSwOpenLight'", Switch.class);
    target.mSwUpsideDown = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_base_sw_upside_down, "field 'mSwUpsideDown'", Switch.class);
    target.mSwUpsideFlip = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_base_sw_upside_flip, "field 'mSwUpsideFlip'", Switch.class);
    target.mTvHeadSpeed = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_set_base_tv_head_speed, "field 'mTvHeadSpeed'", TextView.class);
    // Resolves the row once as a View so the same reference serves both the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.app_activity_camera_set_base_rl_head_speed, "field 'mRlHeadSpeed' and method 'onViewClicked'");
    target.mRlHeadSpeed = Utils.castView(view, R.id.app_activity_camera_set_base_rl_head_speed, "field 'mRlHeadSpeed'", RelativeLayout.class);
    headSpeedView = view;
    // Shares onViewClicked with the back button, so v is the only thing that distinguishes the two
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws here, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mSwOpenLight = null;
    target.mSwUpsideDown = null;
    target.mSwUpsideFlip = null;
    target.mTvHeadSpeed = null;
    target.mRlHeadSpeed = null;

    // Done after the field resets; both saved views are still non-null at this point because only
    // a completed unbind nulls them.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    headSpeedView.setOnClickListener(null);
    headSpeedView = null;
    this.target = null;
  }
}
