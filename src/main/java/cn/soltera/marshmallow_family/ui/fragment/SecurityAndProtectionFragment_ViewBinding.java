/*
 * Connects SecurityAndProtectionFragment to its layout. The constructor finds each view by id in
 * source and stores it in the matching fragment field. For five of those views it installs a click
 * listener that forwards to onViewClicked, and it keeps those views in its own fields so unbind
 * can detach the listeners. unbind nulls every fragment field, clears the listeners and drops the
 * target; a second call throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * target stays non-null from construction until unbind, which is what the second-call check tests.
 */
public class SecurityAndProtectionFragment_ViewBinding<T extends SecurityAndProtectionFragment> implements Unbinder {
  protected T target;

  private View recordClick;
  private View addClick;
  private View textButtonClick;
  private View volClick;
  private View bellClick;

  /**
   * findRequiredView and findRequiredViewAsType throw with a message naming the field when the id
   * is absent from source, and castView throws when the view is not of the given class. A layout
   * mismatch therefore fails here rather than as a later null field.
   */
  @UiThread
  public SecurityAndProtectionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_security_and_protection_record, "field 'mRecord' and method 'onViewClicked'");
    target.mRecord = Utils.castView(view, R.id.fragment_security_and_protection_record, "field 'mRecord'", ImageView.class);
    recordClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_security_and_protection_add, "field 'mAdd' and method 'onViewClicked'");
    target.mAdd = Utils.castView(view, R.id.fragment_security_and_protection_add, "field 'mAdd'", ImageView.class);
    addClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mImage = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_image, "field 'mImage'", ImageView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_type, "field 'mType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_security_and_protection_text_button, "field 'mTextButton' and method 'onViewClicked'");
    target.mTextButton = Utils.castView(view, R.id.fragment_security_and_protection_text_button, "field 'mTextButton'", TextView.class);
    textButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_scroll, "field 'mScroll'", NestedScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_refresh, "field 'mRefresh'", SwipeRefreshLayout.class);
    target.mBackGround = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'mBackGround'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fragment_security_and_protection_vol, "field 'mVol' and method 'onViewClicked'");
    target.mVol = Utils.castView(view, R.id.fragment_security_and_protection_vol, "field 'mVol'", TextView.class);
    volClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_security_and_protection_bell, "field 'mBell' and method 'onViewClicked'");
    target.mBell = Utils.castView(view, R.id.fragment_security_and_protection_bell, "field 'mBell'", TextView.class);
    bellClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.fragment_security_and_protection_toolbar, "field 'mToolbar'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mRecord = null;
    target.mAdd = null;
    target.mImage = null;
    target.mType = null;
    target.mTextButton = null;
    target.mRecycler = null;
    target.mScroll = null;
    target.mRefresh = null;
    target.mBackGround = null;
    target.mVol = null;
    target.mBell = null;
    target.mToolbar = null;

    // The anonymous listeners capture target, so clearing them from the kept views releases the
    // fragment from those views. Each reference is then nulled.
    recordClick.setOnClickListener(null);
    recordClick = null;
    addClick.setOnClickListener(null);
    addClick = null;
    textButtonClick.setOnClickListener(null);
    textButtonClick = null;
    volClick.setOnClickListener(null);
    volClick = null;
    bellClick.setOnClickListener(null);
    bellClick = null;

    this.target = null;
  }
}
