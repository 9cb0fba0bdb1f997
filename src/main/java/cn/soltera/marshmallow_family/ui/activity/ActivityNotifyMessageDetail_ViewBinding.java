/*
 * Binds the notification detail screen's four text views to fields on the target activity and
 * routes clicks on the back view to the activity's onViewClicked. unbind reverses every binding
 * and detaches the click listener. The constructor must run once with the inflated layout as
 * source before unbind is called. unbind is valid only once, because it clears target and throws
 * on any later call.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class ActivityNotifyMessageDetail_ViewBinding<T extends ActivityNotifyMessageDetail> implements Unbinder {
  protected T target;

  /**
   * Keeps a reference to the back view so unbind can still remove its click listener after the
   * target's field has been cleared.
   */
  private View view2131296545;

  @UiThread
  public ActivityNotifyMessageDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_notify_message_detail_back, "field 'mDetailBack' and method 'onViewClicked'");
    target.mDetailBack = Utils.castView(view, R.id.activity_notify_message_detail_back, "field 'mDetailBack'", TextView.class);
    view2131296545 = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until a reset it posts to
    // the main thread has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.activity_notify_message_detail_title, "field 'mDetailTitle'", TextView.class);
    target.mDetailTime = Utils.findRequiredViewAsType(source, R.id.activity_notify_message_detail_time, "field 'mDetailTime'", TextView.class);
    target.mDetailContent = Utils.findRequiredViewAsType(source, R.id.activity_notify_message_detail_content, "field 'mDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of clearing fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDetailBack = null;
    target.mDetailTitle = null;
    target.mDetailTime = null;
    target.mDetailContent = null;

    view2131296545.setOnClickListener(null);
    view2131296545 = null;

    this.target = null;
  }
}
