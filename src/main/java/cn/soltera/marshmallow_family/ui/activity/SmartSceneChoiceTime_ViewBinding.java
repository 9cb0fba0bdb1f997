/*
 * Connects SmartSceneChoiceTime to its layout's views and later releases them. The constructor
 * finds each view by id under source and assigns the screen's fields. It routes taps on the back,
 * edit and time-choice views to onViewClicked. unbind clears the fields and those three listeners.
 * The binding keeps the screen and the clickable views only until unbind, which may be called
 * once.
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
 * The view binding ButterKnife's processor makes for SmartSceneChoiceTime (this build runs no processor).
 */
public class SmartSceneChoiceTime_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what makes a second unbind throw.
   */
  private SmartSceneChoiceTime target;

  private View viewImgBack;

  private View viewImgEdit;

  private View viewActivitySmartSceneChoiceTimeClick;

  /**
   * Expects the inflated layout under source, on the UI thread; an id that is absent, or whose
   * view is not of the declared class, raises an exception naming the field from the description.
   */
  @UiThread
  public SmartSceneChoiceTime_ViewBinding(final SmartSceneChoiceTime target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // All three listeners send the tapped view to one onViewClicked, which must branch on its id.
    // The debouncing base drops extra taps that arrive before the main thread has handled the
    // current one.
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
    view = Utils.findRequiredView(source, R.id.activity_smart_scene_choice_time_click, "field 'mChoiceTimeClick' and method 'onViewClicked'");
    target.mChoiceTimeClick = Utils.castView(view, R.id.activity_smart_scene_choice_time_click, "field 'mChoiceTimeClick'", RelativeLayout.class);
    viewActivitySmartSceneChoiceTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two LoopView wheels and the repeat-mode text take no taps from this binding, so a typed
    // lookup is all they need.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.loopViewHour = Utils.findRequiredViewAsType(source, R.id.loop_view_hour, "field 'loopViewHour'", LoopView.class);
    target.loopViewMin = Utils.findRequiredViewAsType(source, R.id.loop_view_min, "field 'loopViewMin'", LoopView.class);
    target.mRepeatMode = Utils.findRequiredViewAsType(source, R.id.activity_smart_scene_choice_time_repeat_mode, "field 'mRepeatMode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneChoiceTime target = this.target;
    // target is cleared before any field is touched, so a repeated unbind throws without changing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.loopViewHour = null;
    target.loopViewMin = null;
    target.mChoiceTimeClick = null;
    target.mRepeatMode = null;

    // Dropping the listeners ends the views' references to the screen, which each anonymous
    // listener holds through target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewActivitySmartSceneChoiceTimeClick.setOnClickListener(null);
    viewActivitySmartSceneChoiceTimeClick = null;
  }
}
