/*
 * Binds CurtainTimeOperationActivity to its layout. Seven views get a DebouncingOnClickListener
 * forwarding to onViewClicked: the open, close and degree-closure rows, the all-close and all-open
 * texts, and the back and edit TextViews. The two all-* texts are kept only in this binding, since
 * no target field is written for them. The seek bar, title, three row labels and the operation
 * LinearLayout are only found and cast; unbind nulls the eleven target fields, then clears all
 * seven listeners, and can run once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for CurtainTimeOperationActivity (this build runs no processor).
 */
public class CurtainTimeOperationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private CurtainTimeOperationActivity target;

  /**
   * Held only so unbind can take the listener off again.
   */
  private View viewAppActivityCurtainTimeOperationRlOpen;

  private View viewAppActivityCurtainTimeOperationRlClose;

  private View viewAppActivityCurtainTimeOperationRlDegreeClosure;

  private View viewAppActivityCurtainTimeOperationTvAllClose;

  private View viewAppActivityCurtainTimeOperationTvAllOpen;

  private View viewImgBack;

  private View viewImgEdit;

  @UiThread
  public CurtainTimeOperationActivity_ViewBinding(final CurtainTimeOperationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; this text names what was being
    // bound for that message.
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_operation_rl_open, "field 'mRlOpen' and method 'onViewClicked'");
    // castView checks the found view is a RelativeLayout before it is stored.
    target.mRlOpen = Utils.castView(view, R.id.app_activity_curtain_time_operation_rl_open, "field 'mRlOpen'", RelativeLayout.class);
    viewAppActivityCurtainTimeOperationRlOpen = view;
    // Debounced so a quick double tap reaches onViewClicked once; every listener here passes the
    // tapped view, so the handler can tell the seven apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_operation_rl_close, "field 'mRlClose' and method 'onViewClicked'");
    target.mRlClose = Utils.castView(view, R.id.app_activity_curtain_time_operation_rl_close, "field 'mRlClose'", RelativeLayout.class);
    viewAppActivityCurtainTimeOperationRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_operation_rl_degree_closure, "field 'mRlDegreeClosure' and method 'onViewClicked'");
    target.mRlDegreeClosure = Utils.castView(view, R.id.app_activity_curtain_time_operation_rl_degree_closure, "field 'mRlDegreeClosure'", RelativeLayout.class);
    viewAppActivityCurtainTimeOperationRlDegreeClosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click is bound here, so the description names just the method and no target field is
    // written.
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_operation_tv_all_close, "method 'onViewClicked'");
    viewAppActivityCurtainTimeOperationTvAllClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like all-close, this view is held only by this binding, for unbind.
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_operation_tv_all_open, "method 'onViewClicked'");
    viewAppActivityCurtainTimeOperationTvAllOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and edit follow the row pattern: field, kept view and listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    viewImgEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views needing no click handling are found and cast in one call each.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // No seek-bar listener is set in this binding.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_operation_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_operation_tv_open, "field 'mTvOpen'", TextView.class);
    target.mTvClose = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_operation_tv_close, "field 'mTvClose'", TextView.class);
    target.mTvDegreeClosure = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_operation_tv_degree_closure, "field 'mTvDegreeClosure'", TextView.class);
    target.mOperationLl = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_operation_ll, "field 'mOperationLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainTimeOperationActivity target = this.target;
    // Throws on a second call, before any nulled view could be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in a different order than they were bound; each of the eleven is still
    // nulled once.
    target.title = null;
    target.imgEdit = null;
    target.imgBack = null;
    target.mRlOpen = null;
    target.mRlClose = null;
    target.mRlDegreeClosure = null;
    target.mSeekBar = null;
    target.mTvOpen = null;
    target.mTvClose = null;
    target.mTvDegreeClosure = null;
    target.mOperationLl = null;

    // All seven listeners are detached, including the two whose views had no target field, since
    // each one holds the activity.
    viewAppActivityCurtainTimeOperationRlOpen.setOnClickListener(null);
    viewAppActivityCurtainTimeOperationRlOpen = null;
    viewAppActivityCurtainTimeOperationRlClose.setOnClickListener(null);
    viewAppActivityCurtainTimeOperationRlClose = null;
    viewAppActivityCurtainTimeOperationRlDegreeClosure.setOnClickListener(null);
    viewAppActivityCurtainTimeOperationRlDegreeClosure = null;
    viewAppActivityCurtainTimeOperationTvAllClose.setOnClickListener(null);
    viewAppActivityCurtainTimeOperationTvAllClose = null;
    viewAppActivityCurtainTimeOperationTvAllOpen.setOnClickListener(null);
    viewAppActivityCurtainTimeOperationTvAllOpen = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
  }
}
