/*
 * Binds the album photo viewer screen. The back button calls the activity's no-argument
 * onViewClicked(), the edit button calls onViewSave(), and a title and a PhotoDraweeView are
 * stored for display. unbind() clears the four fields and both listeners once.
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

import me.relex.photodraweeview.PhotoDraweeView;

public class CameraAlbumScanActivity_ViewBinding<T extends CameraAlbumScanActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEditView;

  @UiThread
  public CameraAlbumScanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // mDraweeView is bound between the two buttons, so a failed lookup here throws before
    // imgEdit's save listener is attached.
    target.mDraweeView = Utils.findRequiredViewAsType(source, R.id.app_activity_camera_album_scan_drawee_view, "field 'mDraweeView'", PhotoDraweeView.class);
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewSave'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
    imgEditView = view;
    // Unlike the other screens, the edit button has its own save handler instead of sharing
    // onViewClicked, so neither handler needs to inspect the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.title = null;
    target.mDraweeView = null;
    target.imgEdit = null;

    // Clearing through the saved views removes the listeners that hold target, so the activity can
    // be collected even if the views outlive it.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEditView.setOnClickListener(null);
    imgEditView = null;

    this.target = null;
  }
}
