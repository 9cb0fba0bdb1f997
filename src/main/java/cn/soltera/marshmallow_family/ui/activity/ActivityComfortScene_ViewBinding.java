/*
 * Binds the comfort-scene screen's views to fields of an ActivityComfortScene target and sends
 * taps on five of them to the target's onViewClicked(View). The constructor looks up each view by
 * id in the given source view, casts it to the field's type and stores it on the target. For each
 * clickable view it also keeps its own reference, so the listener can be removed later. unbind()
 * undoes the constructor: it nulls the target's fields, detaches the five click listeners and
 * drops the target, so it can be called only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ActivityComfortScene_ViewBinding<T extends ActivityComfortScene> implements Unbinder {
  protected T target;

  /**
   * This copy of the view is kept apart from target.linearLayout2 so that unbind can still remove
   * its listener after the target's fields are cleared. The next four fields keep their views for
   * the same reason.
   */
  private View linearLayout2View;

  private View mChoiceTimeView;

  private View imgBackView;

  private View mBtBecomeView;

  private View mSaveView;

  @UiThread
  public ActivityComfortScene_ViewBinding(final T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is not in source or if the view is not of
    // the requested class. The quoted text names the field in that error.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.activity_comfort_scene_background, "field 'mBackground'", SimpleDraweeView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_comfort_scene_tips, "field 'mTips'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_comfort_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.activity_comfort_recycler1, "field 'mRecycler1'", RecyclerView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.activity_comfort_scene_checkbox, "field 'mCheckbox'", CheckBox.class);
    target.mSaveName = Utils.findRequiredViewAsType(source, R.id.activity_comfort_scene_save_name, "field 'mSaveName'", TextView.class);
    target.mSaveChoice = Utils.findRequiredViewAsType(source, R.id.activity_comfort_scene_save_choice, "field 'mSaveChoice'", TextView.class);
    View view;
    // Clickable views are first fetched as plain Views and then cast. This keeps one reference
    // that can be stored for unbinding and given a listener. The lookup message names both the
    // field and the bound method.
    view = Utils.findRequiredView(source, R.id.linearLayout2, "field 'linearLayout2' and method 'onViewClicked'");
    target.linearLayout2 = Utils.castView(view, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    linearLayout2View = view;
    // All five listeners forward to the same target.onViewClicked, which has to tell the views
    // apart by the passed view's id. The debouncing base class drops taps that come too quickly
    // after a previous click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTime = Utils.findRequiredViewAsType(source, R.id.activity_comfort_time, "field 'mTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_comfort_scene_choice_time, "field 'mChoiceTime' and method 'onViewClicked'");
    target.mChoiceTime = Utils.castView(view, R.id.activity_comfort_scene_choice_time, "field 'mChoiceTime'", LinearLayout.class);
    mChoiceTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.activity_recommend_scene_scroll, "field 'mScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mActionbar = Utils.findRequiredViewAsType(source, R.id.activity_comfort_scene_actionbar, "field 'mActionbar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_comfort_scene_bt_become, "field 'mBtBecome' and method 'onViewClicked'");
    target.mBtBecome = Utils.castView(view, R.id.activity_comfort_scene_bt_become, "field 'mBtBecome'", Button.class);
    mBtBecomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_comfort_scene_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.activity_comfort_scene_save, "field 'mSave'", LinearLayout.class);
    mSaveView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the target's references to the views, so the target no longer
    // holds them.
    target.mBackground = null;
    target.mTips = null;
    target.mRecycler = null;
    target.mRecycler1 = null;
    target.mCheckbox = null;
    target.mSaveName = null;
    target.mSaveChoice = null;
    target.linearLayout2 = null;
    target.mTime = null;
    target.mChoiceTime = null;
    target.mScroll = null;
    target.imgBack = null;
    target.title = null;
    target.mActionbar = null;
    target.mBtBecome = null;
    target.mSave = null;

    // Listeners are removed through the saved views, because the target fields are already null at
    // this point.
    linearLayout2View.setOnClickListener(null);
    linearLayout2View = null;
    mChoiceTimeView.setOnClickListener(null);
    mChoiceTimeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    mBtBecomeView.setOnClickListener(null);
    mBtBecomeView = null;
    mSaveView.setOnClickListener(null);
    mSaveView = null;

    // Nulling target marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
