/*
 * Binds the projector remote fragment's views to a ProjectorFragment using ButterKnife and routes
 * their clicks back to it. The constructor looks up each view in the given source view and stores
 * it in the fragment's fields. For the nine clickable views, it also keeps a private reference and
 * attaches a debounced click listener that calls the fragment's onViewClicked(View). unbind()
 * undoes all of this and may run only once per instance; a second call throws.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ImageTextRelativeLayout;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

/**
 * Ties the fragment type T to this binder, so each field write below needs that field on
 * ProjectorFragment or a subclass and must be reachable from this package.
 */
public class ProjectorFragment_ViewBinding<T extends ProjectorFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind() finishes; the null value is how unbind() detects a
   * repeated call.
   */
  protected T target;

  /**
   * This and the following View fields keep the clickable views only so unbind() can detach their
   * listeners after the fragment's own fields have been nulled.
   */
  private View powerView;

  private View returnView;

  private View menuView;

  private View signalView;

  private View volPlusView;

  private View volSubtractView;

  private View playPlusView;

  private View playSubtractView;

  private View pullUpView;

  @UiThread
  public ProjectorFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The direction pad is only stored on the fragment; no click listener is attached here.
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.app_fragment_projector_direction, "field 'mDirection'", RemoteDirectionView.class);
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_iv_power, "field 'mIvPower' and method 'onViewClicked'");
    target.mIvPower = Utils.castView(view, R.id.app_fragment_projector_iv_power, "field 'mIvPower'", ImageView.class);
    powerView = view;
    // All nine listeners send the clicked view to the same onViewClicked(View), so the fragment
    // has to tell the buttons apart, for example by view id. DebouncingOnClickListener passes
    // clicks to doClick while dropping rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_rl_return, "field 'mRlReturn' and method 'onViewClicked'");
    target.mRlReturn = Utils.castView(view, R.id.app_fragment_projector_rl_return, "field 'mRlReturn'", ImageTextRelativeLayout.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
    target.mRlMenu = Utils.castView(view, R.id.app_fragment_projector_rl_menu, "field 'mRlMenu'", ImageTextRelativeLayout.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_signal, "field 'mSignal' and method 'onViewClicked'");
    target.mSignal = Utils.castView(view, R.id.app_fragment_projector_signal, "field 'mSignal'", ImageTextRelativeLayout.class);
    signalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_vol_iv_plus, "field 'mVolIvPlus' and method 'onViewClicked'");
    target.mVolIvPlus = Utils.castView(view, R.id.app_fragment_projector_vol_iv_plus, "field 'mVolIvPlus'", ImageView.class);
    volPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_vol_iv_subtract, "field 'mVolIvSubtract' and method 'onViewClicked'");
    target.mVolIvSubtract = Utils.castView(view, R.id.app_fragment_projector_vol_iv_subtract, "field 'mVolIvSubtract'", ImageView.class);
    volSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_play_iv_plus, "field 'mPlayIvPlus' and method 'onViewClicked'");
    target.mPlayIvPlus = Utils.castView(view, R.id.app_fragment_projector_play_iv_plus, "field 'mPlayIvPlus'", ImageView.class);
    playPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_play_iv_subtract, "field 'mPlayIvSubtract' and method 'onViewClicked'");
    target.mPlayIvSubtract = Utils.castView(view, R.id.app_fragment_projector_play_iv_subtract, "field 'mPlayIvSubtract'", ImageView.class);
    playSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pull-up text is the last binding, so a missing or mistyped id here leaves every earlier
    // field and listener already set.
    view = Utils.findRequiredView(source, R.id.app_fragment_projector_tv_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_projector_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    pullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), which would otherwise dereference the view fields already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields lets the fragment drop its references to views from a
    // destroyed layout.
    target.mDirection = null;
    target.mIvPower = null;
    target.mRlReturn = null;
    target.mRlMenu = null;
    target.mSignal = null;
    target.mVolIvPlus = null;
    target.mVolIvSubtract = null;
    target.mPlayIvPlus = null;
    target.mPlayIvSubtract = null;
    target.mTvPullUp = null;

    // Removing each listener also releases the anonymous listener's captured target, so the views
    // no longer reach the fragment.
    powerView.setOnClickListener(null);
    powerView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    signalView.setOnClickListener(null);
    signalView = null;
    volPlusView.setOnClickListener(null);
    volPlusView = null;
    volSubtractView.setOnClickListener(null);
    volSubtractView = null;
    playPlusView.setOnClickListener(null);
    playPlusView = null;
    playSubtractView.setOnClickListener(null);
    playSubtractView = null;
    pullUpView.setOnClickListener(null);
    pullUpView = null;

    // Cleared last, so any later unbind() fails at the check above rather than partway through.
    this.target = null;
  }
}
