/*
 * Binds SDKeyAuthCountDownActivity's back view, with a click listener that calls the no-argument
 * onViewClicked(), and looks up its title, time, tips and image views. unbind() clears them, and
 * only once.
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
 * The view binding ButterKnife's processor makes for SDKeyAuthCountDownActivity (this build runs no processor).
 */
public class SDKeyAuthCountDownActivity_ViewBinding implements Unbinder {
  private SDKeyAuthCountDownActivity target;

  /**
   * Kept so unbind() can remove the back listener after target.imgBack is nulled.
   */
  private View viewImgBack;

  @UiThread
  public SDKeyAuthCountDownActivity_ViewBinding(final SDKeyAuthCountDownActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only one view is clickable here, so the handler takes no view argument.
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // These four lookups throw IllegalStateException if an id is missing from the layout or
    // belongs to another view class.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.activity_key_auth_count_down_time, "field 'mTime'", TextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_key_auth_count_down_tips, "field 'mTips'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.activity_key_auth_count_down_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SDKeyAuthCountDownActivity target = this.target;
    // Throws on a second call, once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imgBack = null;
    target.mTime = null;
    target.mTips = null;
    target.imageView = null;

    // The listener captured the constructor's target; removing it releases the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
