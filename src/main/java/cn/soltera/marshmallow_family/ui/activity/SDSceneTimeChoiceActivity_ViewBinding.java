/*
 * Attaches an SDSceneTimeChoiceActivity to the views of its scene time form under a source view.
 * These are back and edit controls, remarks, a switch, start and end time rows, a date row, a
 * delete/complete button and a user row. Every clickable view forwards its clicks, with the
 * clicked view, to the target's single onViewClicked handler, which must branch on the view id.
 * The constructor stores each clickable view in its own field of this class. unbind nulls the
 * sixteen target fields, then uses those fields to remove all nine listeners.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDSceneTimeChoiceActivity_ViewBinding<T extends SDSceneTimeChoiceActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared last in unbind; its null state is what makes a repeat
   * unbind throw.
   */
  protected T target;

  /**
   * The nine view fields, one per clickable view, exist so that unbind can detach the listeners.
   * They are separate from the target's fields.
   */
  private View view2131297541;

  private View view2131297542;

  private View view2131297960;

  private View view2131297854;

  private View view2131296640;

  private View view2131296637;

  private View view2131296633;

  private View view2131296636;

  private View view2131297969;

  @UiThread
  public SDSceneTimeChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup: if img_back is missing under source, binding stops with an
    // IllegalStateException that quotes this description.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    // Here imgEdit is cast to TextView, so the edit control in this layout must be a TextView or a
    // subclass; castView throws otherwise.
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_remarks, "field 'mRemarks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout, "field 'relativelayout' and method 'onViewClicked'");
    // Both relativelayout and linearLayout are clickable containers. A tap anywhere inside them
    // reaches onViewClicked unless a clickable child takes the click first.
    target.relativelayout = Utils.castView(view, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // mSwitch is stored but gets no listener here, so toggling it is not routed through
    // onViewClicked.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_switch, "field 'mSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.linearLayout, "field 'linearLayout' and method 'onViewClicked'");
    target.linearLayout = Utils.castView(view, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    view2131297854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_start_time, "field 'mStartTime'", TextView.class);
    // The start, end and date rows are the RelativeLayouts that take the clicks. Their TextView
    // children mStartTime, mChoiceEndTime, mDateType and mDateOrWeek are bound separately without
    // listeners.
    view = Utils.findRequiredView(source, R.id.activity_sd_scene_time_choice_start, "field 'mChoiceStart' and method 'onViewClicked'");
    target.mChoiceStart = Utils.castView(view, R.id.activity_sd_scene_time_choice_start, "field 'mChoiceStart'", RelativeLayout.class);
    view2131296640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mChoiceEndTime = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_end_time, "field 'mChoiceEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_sd_scene_time_choice_end, "field 'mChoiceEnd' and method 'onViewClicked'");
    target.mChoiceEnd = Utils.castView(view, R.id.activity_sd_scene_time_choice_end, "field 'mChoiceEnd'", RelativeLayout.class);
    view2131296637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDateType = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_date_type, "field 'mDateType'", TextView.class);
    target.mDateOrWeek = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_date_or_week, "field 'mDateOrWeek'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_sd_scene_time_choice_date, "field 'mChoiceDate' and method 'onViewClicked'");
    target.mChoiceDate = Utils.castView(view, R.id.activity_sd_scene_time_choice_date, "field 'mChoiceDate'", RelativeLayout.class);
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_sd_scene_time_choice_del_complete, "field 'mDelComplete' and method 'onViewClicked'");
    // mDelComplete is a Button, and its clicks go through the same shared handler as the rows.
    target.mDelComplete = Utils.castView(view, R.id.activity_sd_scene_time_choice_del_complete, "field 'mDelComplete'", Button.class);
    view2131296636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.activity_sd_scene_time_choice_user, "field 'mUserName'", TextView.class);
    // This row is bound only for its click. No target field receives it, so it is absent from the
    // field nulling in unbind and is reachable only through view2131297969.
    view = Utils.findRequiredView(source, R.id.relativelayout_connect_user, "method 'onViewClicked'");
    view2131297969 = view;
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
    // Guards against a second call: this.target is nulled at the end, so the next call throws
    // IllegalStateException rather than touching view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mRemarks = null;
    target.relativelayout = null;
    target.mSwitch = null;
    target.linearLayout = null;
    target.mStartTime = null;
    target.mChoiceStart = null;
    target.mChoiceEndTime = null;
    target.mChoiceEnd = null;
    target.mDateType = null;
    target.mDateOrWeek = null;
    target.mChoiceDate = null;
    target.mDelComplete = null;
    target.mUserName = null;

    // Each listener is detached before its field is cleared. The anonymous listeners capture
    // target, so leaving them on the views would keep the activity reachable from the view tree.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131297854.setOnClickListener(null);
    view2131297854 = null;
    view2131296640.setOnClickListener(null);
    view2131296640 = null;
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
    view2131296636.setOnClickListener(null);
    view2131296636 = null;
    view2131297969.setOnClickListener(null);
    view2131297969 = null;

    this.target = null;
  }
}
