/*
 * Binds CurtainTimeDetailOrAddActivity's fields to its layout: the repeat, operation and type rows
 * with their TextViews, back and edit TextViews, the title, and two LoopView wheels for hour and
 * minute. Each of the five clickable views is found, cast, kept in a private field and given a
 * DebouncingOnClickListener that forwards the tapped view to the one onViewClicked, so the handler
 * can tell them apart. unbind nulls all eleven target fields, then clears the five listeners, and
 * may be called once.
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
 * The view binding ButterKnife's processor makes for CurtainTimeDetailOrAddActivity (this build runs no processor).
 */
public class CurtainTimeDetailOrAddActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CurtainTimeDetailOrAddActivity target;

  /**
   * Clickable views are stored here only so unbind can detach their listeners.
   */
  private View viewAppActivityCurtainTimeDetailOrAddRlRepeat;

  private View viewAppActivityCurtainTimeDetailOrAddRlOperation;

  private View viewAppActivityCurtainTimeDetailOrAddRlType;

  private View viewImgBack;

  private View viewImgEdit;

  @UiThread
  public CurtainTimeDetailOrAddActivity_ViewBinding(final CurtainTimeDetailOrAddActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, with this text naming the field and method bound to it.
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_detail_or_add_rl_repeat, "field 'mRlRepeat' and method 'onViewClicked'");
    // castView checks the found view is a RelativeLayout before the field is written.
    target.mRlRepeat = Utils.castView(view, R.id.app_activity_curtain_time_detail_or_add_rl_repeat, "field 'mRlRepeat'", RelativeLayout.class);
    viewAppActivityCurtainTimeDetailOrAddRlRepeat = view;
    // Debouncing keeps a quick second tap from reaching onViewClicked before the first was
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_detail_or_add_rl_operation, "field 'mRlOperation' and method 'onViewClicked'");
    target.mRlOperation = Utils.castView(view, R.id.app_activity_curtain_time_detail_or_add_rl_operation, "field 'mRlOperation'", RelativeLayout.class);
    viewAppActivityCurtainTimeDetailOrAddRlOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_activity_curtain_time_detail_or_add_rl_type, "field 'mRlType' and method 'onViewClicked'");
    target.mRlType = Utils.castView(view, R.id.app_activity_curtain_time_detail_or_add_rl_type, "field 'mRlType'", RelativeLayout.class);
    viewAppActivityCurtainTimeDetailOrAddRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and edit are bound the same way as the rows and share the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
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
    // Display-only views: found and cast to the given class in one call, with no listener.
    target.mTvRepeat = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_detail_or_add_tv_repeat, "field 'mTvRepeat'", TextView.class);
    target.mTvOperation = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_detail_or_add_tv_operation, "field 'mTvOperation'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.app_activity_curtain_time_detail_or_add_tv_type, "field 'mTvType'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Hour and minute pickers are LoopView instances; a view of another class under these ids
    // throws here.
    target.loopViewHour = Utils.findRequiredViewAsType(source, R.id.loop_view_hour, "field 'loopViewHour'", LoopView.class);
    target.loopViewMin = Utils.findRequiredViewAsType(source, R.id.loop_view_min, "field 'loopViewMin'", LoopView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurtainTimeDetailOrAddActivity target = this.target;
    // A second unbind throws rather than touching the listener views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the layout's views.
    target.mRlRepeat = null;
    target.mTvRepeat = null;
    target.mRlOperation = null;
    target.mTvOperation = null;
    target.mRlType = null;
    target.mTvType = null;
    target.imgBack = null;
    target.imgEdit = null;
    target.title = null;
    target.loopViewHour = null;
    target.loopViewMin = null;

    // Listeners are removed because each one holds the target activity.
    viewAppActivityCurtainTimeDetailOrAddRlRepeat.setOnClickListener(null);
    viewAppActivityCurtainTimeDetailOrAddRlRepeat = null;
    viewAppActivityCurtainTimeDetailOrAddRlOperation.setOnClickListener(null);
    viewAppActivityCurtainTimeDetailOrAddRlOperation = null;
    viewAppActivityCurtainTimeDetailOrAddRlType.setOnClickListener(null);
    viewAppActivityCurtainTimeDetailOrAddRlType = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
  }
}
