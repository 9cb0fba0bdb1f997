package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds RecommendActivity's views. Three views route their clicks to the same onViewClicked.
 */
public class RecommendActivity_ViewBinding<T extends RecommendActivity> implements Unbinder {
  protected T target;

  private View view2131297541;

  private View view2131296568;

  private View view2131296569;

  @UiThread
  public RecommendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSceneBackground = Utils.findRequiredViewAsType(source, R.id.activity_recommend_scene_background, "field 'mSceneBackground'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // img_back is cast to ImageView here, so the layout must declare that id with a type
    // compatible with ImageView.
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131297541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mSceneActionbar = Utils.findRequiredViewAsType(source, R.id.activity_recommend_scene_actionbar, "field 'mSceneActionbar'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_recommend_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecycler1 = Utils.findRequiredViewAsType(source, R.id.activity_recommend_recycler1, "field 'mRecycler1'", RecyclerView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.activity_recommend_time, "field 'mTime'", TextView.class);
    target.mSceneScroll = Utils.findRequiredViewAsType(source, R.id.activity_recommend_scene_scroll, "field 'mSceneScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.activity_recommend_scene_bt_become, "field 'mBtBecome' and method 'onViewClicked'");
    target.mBtBecome = Utils.castView(view, R.id.activity_recommend_scene_bt_become, "field 'mBtBecome'", Button.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_recommend_scene_tips, "field 'mTips'", TextView.class);
    // The choice-time view gets only a click listener and no field. The reference is kept solely
    // so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.activity_recommend_scene_choice_time, "method 'onViewClicked'");
    view2131296569 = view;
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
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSceneBackground = null;
    target.imgBack = null;
    target.title = null;
    target.mSceneActionbar = null;
    target.mRecycler = null;
    target.mRecycler1 = null;
    target.mTime = null;
    target.mSceneScroll = null;
    target.mBtBecome = null;
    target.mTips = null;

    // Removing the listeners stops the views from holding the activity through target after
    // unbinding.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;

    this.target = null;
  }
}
