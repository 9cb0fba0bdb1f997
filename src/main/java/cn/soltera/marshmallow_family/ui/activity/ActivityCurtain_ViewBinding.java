/*
 * Binds ActivityCurtain's views by id into its fields, routes clicks on seven of them to
 * target.onViewClicked, and lets unbind undo all of it. Each lookup throws if a required view is
 * missing from the layout or has another type, so the layout and the activity's field types must
 * agree. The clicked views are also kept here, because unbind needs them to remove their listeners
 * after the target's fields are cleared. unbind may run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for ActivityCurtain (this build runs no processor).
 */
public class ActivityCurtain_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null check makes a second unbind throw.
   */
  private ActivityCurtain target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener.
   */
  private View viewImgBack;

  private View viewImgEdit;

  private View viewImgEditTwo;

  private View viewActivityCurtainRl;

  private View viewActivityCurtainIvAllOpen;

  private View viewActivityCurtainIvAllStop;

  private View viewActivityCurtainIvAllClose;

  /**
   * Must run on the UI thread; source is the root view the ids are looked up under.
   */
  @UiThread
  public ActivityCurtain_ViewBinding(final ActivityCurtain target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the exception thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the clicked
    // view on, so onViewClicked can tell the views apart by id.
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
    view = Utils.findRequiredView(source, R.id.img_edit_two, "field 'imgEditTwo' and method 'onViewClicked'");
    target.imgEditTwo = Utils.castView(view, R.id.img_edit_two, "field 'imgEditTwo'", TextView.class);
    viewImgEditTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container row is clickable too and goes to the same handler.
    view = Utils.findRequiredView(source, R.id.activity_curtain_rl, "field 'mCurtainLl' and method 'onViewClicked'");
    target.mCurtainLl = Utils.castView(view, R.id.activity_curtain_rl, "field 'mCurtainLl'", RelativeLayout.class);
    viewActivityCurtainRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_curtain_iv_all_open, "field 'mAllOpen' and method 'onViewClicked'");
    target.mAllOpen = Utils.castView(view, R.id.activity_curtain_iv_all_open, "field 'mAllOpen'", ImageView.class);
    viewActivityCurtainIvAllOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_curtain_iv_all_stop, "field 'mAllStop' and method 'onViewClicked'");
    target.mAllStop = Utils.castView(view, R.id.activity_curtain_iv_all_stop, "field 'mAllStop'", ImageView.class);
    viewActivityCurtainIvAllStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_curtain_iv_all_close, "field 'mAllClose' and method 'onViewClicked'");
    target.mAllClose = Utils.castView(view, R.id.activity_curtain_iv_all_close, "field 'mAllClose'", ImageView.class);
    viewActivityCurtainIvAllClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound without a click listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.activity_curtain_fl_container, "field 'mContainer'", FrameLayout.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.activity_curtain_swipe_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field nulled first, so a repeated call fails at once
    // instead of clearing twice.
    ActivityCurtain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind.
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mContainer = null;
    target.mRefresh = null;
    target.mAllStop = null;
    target.mAllOpen = null;
    target.mAllClose = null;
    target.mCurtainLl = null;
    target.imgEditTwo = null;

    // Removing the listeners drops their hold on the target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewImgEditTwo.setOnClickListener(null);
    viewImgEditTwo = null;
    viewActivityCurtainRl.setOnClickListener(null);
    viewActivityCurtainRl = null;
    viewActivityCurtainIvAllOpen.setOnClickListener(null);
    viewActivityCurtainIvAllOpen = null;
    viewActivityCurtainIvAllStop.setOnClickListener(null);
    viewActivityCurtainIvAllStop = null;
    viewActivityCurtainIvAllClose.setOnClickListener(null);
    viewActivityCurtainIvAllClose = null;
  }
}
