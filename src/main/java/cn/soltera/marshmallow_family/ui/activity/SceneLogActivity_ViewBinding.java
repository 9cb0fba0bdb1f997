/*
 * Binds SceneLogActivity's view fields by id and routes clicks on the back and delete views to its
 * onViewClicked. The constructor fills the activity's fields and keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears everything again and throws if it is
 * called a second time.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SceneLogActivity_ViewBinding<T extends SceneLogActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View delView;

  /**
   * Each required lookup fails with an error naming the field when the layout lacks that id or the
   * view has another type. The description strings are used only for that message.
   */
  @UiThread
  public SceneLogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_scenelog_back, "field 'mScenelogBack' and method 'onViewClicked'");
    target.mScenelogBack = Utils.castView(view, R.id.activity_scenelog_back, "field 'mScenelogBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScenelogRecyclerview = Utils.findRequiredViewAsType(source, R.id.activity_scenelog_recyclerview, "field 'mScenelogRecyclerview'", RecyclerView.class);
    target.mScenelogRefresh = Utils.findRequiredViewAsType(source, R.id.activity_scenelog_refresh, "field 'mScenelogRefresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_scenelog_del, "field 'mDel' and method 'onViewClicked'");
    target.mDel = Utils.castView(view, R.id.activity_scenelog_del, "field 'mDel'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mScenelogBack = null;
    target.mScenelogRecyclerview = null;
    target.mScenelogRefresh = null;
    target.mDel = null;

    backView.setOnClickListener(null);
    backView = null;
    delView.setOnClickListener(null);
    delView = null;

    this.target = null;
  }
}
