/*
 * Binds the views of an STBFragment's layout into its fields and routes clicks on ten of them to
 * the fragment's single onViewClicked handler, which tells them apart by the clicked view. The
 * constructor looks up each view in the source hierarchy and assigns it to the target's field. For
 * each clickable view it also keeps its own reference in a view-named field, so that unbind can
 * later detach the listener. The direction widget is bound to a field only and gets no listener.
 * unbind is meant to run once after construction; it nulls the fragment's fields, removes every
 * listener and drops the target.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class STBFragment_ViewBinding<T extends STBFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this button's click listener; the other view-named fields below
   * play the same role for their own buttons.
   */
  private View view2131821814;

  private View view2131821815;

  private View view2131821816;

  private View view2131821817;

  private View view2131821818;

  private View view2131821824;

  private View view2131821825;

  private View view2131821827;

  private View view2131821828;

  private View view2131821819;

  @UiThread
  public STBFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bound as a field only: no listener is attached, so no extra reference is kept for it.
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.app_fragment_stb_direction, "field 'mDirection'", RemoteDirectionView.class);
    // Found as a plain View first so the same instance can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_iv_power, "field 'mIvPower' and method 'onViewClicked'");
    target.mIvPower = Utils.castView(view, R.id.app_fragment_stb_iv_power, "field 'mIvPower'", ImageView.class);
    view2131821814 = view;
    // Butter Knife's debouncing listener drops further clicks on any debounced view until the main
    // thread has handled the first one, which keeps a fast double tap from calling onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every button forwards to this one handler with the view that was clicked, so the
        // fragment must distinguish buttons by that view.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_rl_change, "field 'mRlChange' and method 'onViewClicked'");
    target.mRlChange = Utils.castView(view, R.id.app_fragment_stb_rl_change, "field 'mRlChange'", RelativeLayout.class);
    view2131821815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
    target.mRlMenu = Utils.castView(view, R.id.app_fragment_stb_rl_menu, "field 'mRlMenu'", RelativeLayout.class);
    view2131821816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_rl_mute, "field 'mRlMute' and method 'onViewClicked'");
    target.mRlMute = Utils.castView(view, R.id.app_fragment_stb_rl_mute, "field 'mRlMute'", RelativeLayout.class);
    view2131821817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.app_fragment_stb_rl_back, "field 'mRlBack'", RelativeLayout.class);
    view2131821818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_vol_iv_plus, "field 'mVolIvPlus' and method 'onViewClicked'");
    target.mVolIvPlus = Utils.castView(view, R.id.app_fragment_stb_vol_iv_plus, "field 'mVolIvPlus'", ImageView.class);
    view2131821824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_vol_iv_subtract, "field 'mVolIvSubtract' and method 'onViewClicked'");
    target.mVolIvSubtract = Utils.castView(view, R.id.app_fragment_stb_vol_iv_subtract, "field 'mVolIvSubtract'", ImageView.class);
    view2131821825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_play_iv_plus, "field 'mPlayIvPlus' and method 'onViewClicked'");
    target.mPlayIvPlus = Utils.castView(view, R.id.app_fragment_stb_play_iv_plus, "field 'mPlayIvPlus'", ImageView.class);
    view2131821827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_play_iv_subtract, "field 'mPlayIvSubtract' and method 'onViewClicked'");
    target.mPlayIvSubtract = Utils.castView(view, R.id.app_fragment_stb_play_iv_subtract, "field 'mPlayIvSubtract'", ImageView.class);
    view2131821828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The pull-up text is clickable as well, so it gets the same forwarding listener and its own
    // reference field.
    view = Utils.findRequiredView(source, R.id.app_fragment_stb_tv_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
    target.mTvPullUp = Utils.castView(view, R.id.app_fragment_stb_tv_pull_up, "field 'mTvPullUp'", TextView.class);
    view2131821819 = view;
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
    // Calling unbind a second time throws here instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDirection = null;
    target.mIvPower = null;
    target.mRlChange = null;
    target.mRlMenu = null;
    target.mRlMute = null;
    target.mRlBack = null;
    target.mVolIvPlus = null;
    target.mVolIvSubtract = null;
    target.mPlayIvPlus = null;
    target.mPlayIvSubtract = null;
    target.mTvPullUp = null;

    // Removing the listener matters because each anonymous listener captures target; a view that
    // outlives the fragment's view would otherwise keep the fragment reachable.
    view2131821814.setOnClickListener(null);
    view2131821814 = null;
    view2131821815.setOnClickListener(null);
    view2131821815 = null;
    view2131821816.setOnClickListener(null);
    view2131821816 = null;
    view2131821817.setOnClickListener(null);
    view2131821817 = null;
    view2131821818.setOnClickListener(null);
    view2131821818 = null;
    view2131821824.setOnClickListener(null);
    view2131821824 = null;
    view2131821825.setOnClickListener(null);
    view2131821825 = null;
    view2131821827.setOnClickListener(null);
    view2131821827 = null;
    view2131821828.setOnClickListener(null);
    view2131821828 = null;
    view2131821819.setOnClickListener(null);
    view2131821819 = null;

    // Marks the binding as cleared for the check at the top of this method.
    this.target = null;
  }
}
