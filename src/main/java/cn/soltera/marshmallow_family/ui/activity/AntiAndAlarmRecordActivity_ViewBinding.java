/*
 * Binds the anti-theft and alarm record screen. The constructor finds the segment tab bar, three
 * image buttons and a ViewPager by id in the source view and assigns them to the activity's
 * fields. It wires the three buttons to the activity's onViewClicked(View). unbind() reverses this
 * once: it clears the fields, detaches those listeners and drops the target.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.flyco.tablayout.SegmentTabLayout;

public class AntiAndAlarmRecordActivity_ViewBinding<T extends AntiAndAlarmRecordActivity> implements Unbinder {
  protected T target;

  private View recordBackView;

  private View recordDelView;

  private View recordDel1View;

  @UiThread
  public AntiAndAlarmRecordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The tab layout and pager are only stored, not wired; nothing here links tab selection to
    // pages.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.activity_anti_alarm_record_tablayout, "field 'mTablayout'", SegmentTabLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_anti_alarm_record_back, "field 'mRecordBack' and method 'onViewClicked'");
    target.mRecordBack = Utils.castView(view, R.id.activity_anti_alarm_record_back, "field 'mRecordBack'", ImageView.class);
    recordBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both delete buttons share onViewClicked with the back button, so the handler must branch on
    // v's id to tell them apart. A missing id, or a view that is not an ImageView, throws
    // IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.activity_anti_alarm_record_del, "field 'mRecordDel' and method 'onViewClicked'");
    target.mRecordDel = Utils.castView(view, R.id.activity_anti_alarm_record_del, "field 'mRecordDel'", ImageView.class);
    recordDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_anti_alarm_record_del1, "field 'mRecordDel1' and method 'onViewClicked'");
    target.mRecordDel1 = Utils.castView(view, R.id.activity_anti_alarm_record_del1, "field 'mRecordDel1'", ImageView.class);
    recordDel1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.activity_anti_alarm_record_container, "field 'mContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mTablayout = null;
    target.mRecordBack = null;
    target.mRecordDel = null;
    target.mRecordDel1 = null;
    target.mContainer = null;

    // Only these three views got listeners in the constructor, so only they need clearing. The
    // binding's own references are used because target's fields were nulled just above.
    recordBackView.setOnClickListener(null);
    recordBackView = null;
    recordDelView.setOnClickListener(null);
    recordDelView = null;
    recordDel1View.setOnClickListener(null);
    recordDel1View = null;

    this.target = null;
  }
}
