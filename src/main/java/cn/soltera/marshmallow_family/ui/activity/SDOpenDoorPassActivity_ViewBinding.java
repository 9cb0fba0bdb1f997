/*
 * Connects SDOpenDoorPassActivity to the views of its inflated layout and later tears that
 * connection down. The constructor looks up each view under the given source by id and stores it
 * in the activity's package-visible fields. For five of the views it also installs a click
 * listener that forwards to onViewClicked. unbind reverses both steps. Between the two calls the
 * binding holds the activity and the clickable views, and unbind may run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for SDOpenDoorPassActivity (this build runs no processor).
 */
public class SDOpenDoorPassActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private SDOpenDoorPassActivity target;

  /**
   * Each of these five fields keeps a clickable view so unbind can remove its listener, including
   * the complete button, which has no field on the activity.
   */
  private View viewImgBack;

  private View viewImgEdit;

  private View viewActivityOpenDoorPassCreate;

  private View viewActivityOpenDoorPassChange;

  private View viewActivityOpenDoorPassComplete;

  /**
   * Must run on the UI thread after the layout exists; a missing id, or a view of another class,
   * stops it with an exception whose text names the field or method from the description string.
   */
  @UiThread
  public SDOpenDoorPassActivity_ViewBinding(final SDOpenDoorPassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // The debouncing listener drops further taps that arrive before the main thread has handled
    // the current one. Every tap goes to the single onViewClicked, which tells the buttons apart
    // by view id.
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
    view = Utils.findRequiredView(source, R.id.activity_open_door_pass_create, "field 'mPassCreate' and method 'onViewClicked'");
    target.mPassCreate = Utils.castView(view, R.id.activity_open_door_pass_create, "field 'mPassCreate'", TextView.class);
    viewActivityOpenDoorPassCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_open_door_pass_change, "field 'mPassChange' and method 'onViewClicked'");
    target.mPassChange = Utils.castView(view, R.id.activity_open_door_pass_change, "field 'mPassChange'", TextView.class);
    viewActivityOpenDoorPassChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click handler is bound here; the activity keeps no field for this view, so unbind has
    // nothing to null for it.
    view = Utils.findRequiredView(source, R.id.activity_open_door_pass_complete, "method 'onViewClicked'");
    viewActivityOpenDoorPassComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are read or updated by the activity but take no taps, so one typed lookup is
    // enough.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.activity_open_door_pass_end_time, "field 'mEndTime'", TextView.class);
    target.mPassNum = Utils.findRequiredViewAsType(source, R.id.activity_open_door_pass_num, "field 'mPassNum'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.activity_open_door_pass_start_time, "field 'mStartTime'", TextView.class);
    target.mSceneName = Utils.findRequiredViewAsType(source, R.id.activity_open_door_pass_scene_name, "field 'mSceneName'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView'", ImageView.class);
  }

  /**
   * A second call throws because target is cleared first; the check comes before any field is
   * touched, so a double call changes nothing else.
   */
  @Override
  @CallSuper
  public void unbind() {
    SDOpenDoorPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its view references while the activity itself
    // lives on.
    target.title = null;
    target.imgBack = null;
    target.imgEdit = null;
    target.mEndTime = null;
    target.mPassNum = null;
    target.mStartTime = null;
    target.mPassCreate = null;
    target.mPassChange = null;
    target.mSceneName = null;
    target.imageView = null;

    // Removing the listeners breaks the link from each view back to the activity, which every
    // anonymous listener holds through target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
    viewActivityOpenDoorPassCreate.setOnClickListener(null);
    viewActivityOpenDoorPassCreate = null;
    viewActivityOpenDoorPassChange.setOnClickListener(null);
    viewActivityOpenDoorPassChange = null;
    viewActivityOpenDoorPassComplete.setOnClickListener(null);
    viewActivityOpenDoorPassComplete = null;
  }
}
