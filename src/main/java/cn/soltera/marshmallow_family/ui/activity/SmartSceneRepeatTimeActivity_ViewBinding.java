/*
 * Binds the views of the repeat-time screen into fields of the activity and sends clicks on the
 * back view, the edit view and the repeat-time row to its onViewClicked. The constructor finds
 * each view in source by id and fails if one is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can remove their listeners. The activity's view fields are usable
 * only between construction and unbind, and unbind may run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;
import com.weigan.loopview.LoopView;

/**
 * The view binding ButterKnife's processor makes for SmartSceneRepeatTimeActivity (this build runs no processor).
 */
public class SmartSceneRepeatTimeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is caught.
   */
  private SmartSceneRepeatTimeActivity target;

  /**
   * Kept apart from target.imgBack because unbind nulls that field before it removes this view's
   * listener.
   */
  private View viewImgBack;

  private View viewImgEdit;

  private View viewActivitySmartSceneRepeatTimeClick;

  @UiThread
  public SmartSceneRepeatTimeActivity_ViewBinding(final SmartSceneRepeatTimeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same method, which must tell them apart by the view's
        // id.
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
    view = Utils.findRequiredView(source, R.id.activity_smart_scene_repeat_time_click, "field 'mRepeatTimeClick' and method 'onViewClicked'");
    target.mRepeatTimeClick = Utils.castView(view, R.id.activity_smart_scene_repeat_time_click, "field 'mRepeatTimeClick'", RelativeLayout.class);
    viewActivitySmartSceneRepeatTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so each is found and cast in one step and no extra reference is
    // kept.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRepeatMode = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_repeat_time_repeat_mode, "field 'mRepeatMode'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_repeat_time_tips, "field 'mTips'", TextView.class);
    target.mLoopViewHour = Utils.findRequiredViewAsType(source, R.id.repeat_loop_view_hour, "field 'mLoopViewHour'", LoopView.class);
    target.mLoopViewHour1 = Utils.findRequiredViewAsType(source, R.id.repeat_loop_view_hour1, "field 'mLoopViewHour1'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneRepeatTimeActivity target = this.target;
    // Failing here stops a second unbind before it reaches the view references that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgBack = null;
    target.imgEdit = null;
    target.mRepeatMode = null;
    target.mTips = null;
    target.mLoopViewHour = null;
    target.mLoopViewHour1 = null;
    target.mRepeatTimeClick = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // alive.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewActivitySmartSceneRepeatTimeClick.setOnClickListener(null);
    viewActivitySmartSceneRepeatTimeClick = null;
  }
}
