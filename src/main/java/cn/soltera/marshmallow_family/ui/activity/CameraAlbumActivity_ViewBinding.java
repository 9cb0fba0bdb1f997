/*
 * Binds the camera album screen. The back and edit buttons route clicks to the activity's
 * onViewClicked(View), and a RecyclerView and a SwipeRefreshLayout are stored without listeners.
 * unbind() nulls the activity's five view fields, detaches the two click listeners and clears
 * target, so a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class CameraAlbumActivity_ViewBinding<T extends CameraAlbumActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEditView;

  @UiThread
  public CameraAlbumActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The img_back and img_edit ids are shared with other screens, so this layout must include
    // both. Otherwise findRequiredView throws IllegalStateException naming imgBack or imgEdit.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAlbumRecycle = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_album_recycle, "field 'mAlbumRecycle'", RecyclerView.class);
    // The refresh layout is bound with no refresh listener, so swipe handling has to be attached
    // by the activity.
    target.mAlbumRefresh = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_album_refresh, "field 'mAlbumRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here instead of returning makes a double unbind visible, rather than silently
    // hitting the already-null view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.imgEdit = null;
    target.mAlbumRecycle = null;
    target.mAlbumRefresh = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;

    this.target = null;
  }
}
