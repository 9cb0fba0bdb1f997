/*
 * Connects CameraStorageManagerActivity's fields to the views of its layout and routes taps on the
 * back and format views to its onViewClicked. The constructor looks up each view by id and stores
 * it in the activity's field. For the two clickable views it also keeps the view here, so unbind
 * can take the listener off later. unbind may run once, and afterwards every bound field of the
 * activity is null.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.RingProgressBar;

/**
 * The view binding ButterKnife's processor makes for CameraStorageManagerActivity (this build runs no processor).
 */
public class CameraStorageManagerActivity_ViewBinding implements Unbinder {
  /**
   * Set only between the constructor and unbind; null marks the bindings as cleared, so a second
   * unbind throws.
   */
  private CameraStorageManagerActivity target;

  /**
   * Kept so unbind can remove this view's click listener, which holds a reference to the activity.
   */
  private View viewImgBack;

  private View viewAppActivityCameraStorageTvFormat;

  @UiThread
  public CameraStorageManagerActivity_ViewBinding(final CameraStorageManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method and appears in the error when the layout has
    // no such id; the same view becomes both the field and the click source.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // Debounced, so a quick double tap does not run onViewClicked twice; onViewClicked tells the
    // two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_camera_storage_tv_format, "field 'mTvFormat' and method 'onViewClicked'");
    target.mTvFormat = Utils.castView(view, R.id.app_activity_camera_storage_tv_format, "field 'mTvFormat'", TextView.class);
    viewAppActivityCameraStorageTvFormat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are only read or written by the activity, so they get no listeners.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTvPictureCapacity = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_tv_picture_capacity, "field 'mTvPictureCapacity'", TextView.class);
    target.mTvVideoCapacity = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_tv_video_capacity, "field 'mTvVideoCapacity'", TextView.class);
    target.mTvUsedTip = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_tv_used_tip, "field 'mTvUsedTip'", TextView.class);
    target.mTvUsedCapacity = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_tv_used, "field 'mTvUsedCapacity'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_tv_percent, "field 'mTvPercent'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_progress, "field 'mProgress'", RingProgressBar.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_storage_manager_rg, "field 'mRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraStorageManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgBack = null;
    target.mTvPictureCapacity = null;
    target.mTvVideoCapacity = null;
    target.mTvUsedTip = null;
    target.mTvUsedCapacity = null;
    target.mTvPercent = null;
    target.mTvFormat = null;
    target.mProgress = null;
    target.mRg = null;

    // Removing the listeners releases the captured activity from views that may outlive it.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewAppActivityCameraStorageTvFormat.setOnClickListener(null);
    viewAppActivityCameraStorageTvFormat = null;
  }
}
