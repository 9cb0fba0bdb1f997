/*
 * Connects the views of a CameraRecordActivity layout to the activity's fields and sends taps on
 * seven of them to the activity's onViewClicked. The constructor looks up each view by id under
 * source, checks its type, and stores it on target. Each clickable view is also kept in a field
 * here so unbind can detach its listener later. unbind reverses the constructor by nulling every
 * field it set, and it can run only once per binding.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.funsdksupport.widget.FunVideoView;

import com.hdl.ruler.RulerView;

public class CameraRecordActivity_ViewBinding<T extends CameraRecordActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the binding as cleared.
   */
  protected T target;

  /**
   * Clickable views kept only so unbind can remove their listeners. The activity's own fields are
   * nulled before that point, so these copies are still needed.
   */
  private View imgBackView;
  private View imgEditView;
  private View volView;
  private View snapView;
  private View stopView;
  private View recordView;
  private View changeScreenView;

  /**
   * Must be called with the layout already inflated under source. findRequiredView throws
   * IllegalStateException, with the quoted description in its message, when an id is missing.
   */
  @UiThread
  public CameraRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One variable is reused for every clickable lookup: each assignment inside castView's
    // argument is copied into its own field right after.
    View view;
    target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'"), R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps, so a double tap
    // reaches onViewClicked once. The activity tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display or hold state are looked up and cast in one step and get no
    // listener, so none of them needs a field here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imgEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'"), R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'mActionbar'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mFunVideoView = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_fun_video_view, "field 'mFunVideoView'", FunVideoView.class);
    target.mRulerView = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_ruler_view, "field 'mRulerView'", RulerView.class);
    target.mRecordRecycle = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_recycle, "field 'mRecordRecycle'", RecyclerView.class);
    target.mCbNormal = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_cb_normal, "field 'mCbNormal'", CheckBox.class);
    target.mCbAlarm = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_cb_alarm, "field 'mCbAlarm'", CheckBox.class);
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_chronometer, "field 'mChronometer'", Chronometer.class);
    // The volume, snapshot, stop, record and change-screen controls follow the same pattern as
    // imgBack: cast to ImageView, kept in a field, and given a listener that calls onViewClicked.
    target.mRecordIvControlVol = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_camera_record_iv_control_vol, "field 'mRecordIvControlVol' and method 'onViewClicked'"), R.id.app_activity_camera_record_iv_control_vol, "field 'mRecordIvControlVol'", ImageView.class);
    volView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecordIvControlSnap = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_camera_record_iv_control_snap, "field 'mRecordIvControlSnap' and method 'onViewClicked'"), R.id.app_activity_camera_record_iv_control_snap, "field 'mRecordIvControlSnap'", ImageView.class);
    snapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecordIvControlStop = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_camera_record_iv_control_stop, "field 'mRecordIvControlStop' and method 'onViewClicked'"), R.id.app_activity_camera_record_iv_control_stop, "field 'mRecordIvControlStop'", ImageView.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecordIvControlRecord = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_camera_record_iv_control_record, "field 'mRecordIvControlRecord' and method 'onViewClicked'"), R.id.app_activity_camera_record_iv_control_record, "field 'mRecordIvControlRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecordIvControlChangeScreen = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_camera_record_iv_control_change_screen, "field 'mRecordIvControlChangeScreen' and method 'onViewClicked'"), R.id.app_activity_camera_record_iv_control_change_screen, "field 'mRecordIvControlChangeScreen'", ImageView.class);
    changeScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining text and layout views are display-only and are nulled in unbind like the
    // others.
    target.mTvVideoStart = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_tv_video_start, "field 'mTvVideoStart'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_tv_time, "field 'mTvTime'", TextView.class);
    target.mRLTop = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_rl_top, "field 'mRLTop'", RelativeLayout.class);
    target.mLLControl = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_ll_control, "field 'mLLControl'", LinearLayout.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_record_tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every activity field the constructor set, so the activity no longer holds views after
    // unbinding.
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mActionbar = null;
    target.mToolbar = null;
    target.mFunVideoView = null;
    target.mRulerView = null;
    target.mRecordRecycle = null;
    target.mCbNormal = null;
    target.mCbAlarm = null;
    target.mChronometer = null;
    target.mRecordIvControlVol = null;
    target.mRecordIvControlSnap = null;
    target.mRecordIvControlStop = null;
    target.mRecordIvControlRecord = null;
    target.mRecordIvControlChangeScreen = null;
    target.mTvVideoStart = null;
    target.mTvTime = null;
    target.mRLTop = null;
    target.mLLControl = null;
    target.mTvDate = null;

    // Detaches each listener before dropping the view reference, so the views no longer call back
    // into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;
    volView.setOnClickListener(null);
    volView = null;
    snapView.setOnClickListener(null);
    snapView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    changeScreenView.setOnClickListener(null);
    changeScreenView = null;

    // Clearing target last is what makes any later unbind call throw.
    this.target = null;
  }
}
