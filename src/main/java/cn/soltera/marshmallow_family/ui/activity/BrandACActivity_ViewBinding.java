/*
 * Binds the air-conditioner brand list screen. The back button is wired to the activity's
 * no-argument onViewClicked(); a RecyclerView, an IndexBar, a hint TextView and a title are stored
 * without listeners. Lookups run in the order shown, and the first missing or wrongly typed view
 * stops binding with an IllegalStateException, leaving later fields unset.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class BrandACActivity_ViewBinding<T extends BrandACActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  @UiThread
  public BrandACActivity_ViewBinding(final T target, View source) {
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
    // The list, index bar and hint text are bound separately, and nothing here connects them to
    // each other.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.activity_brand_ac_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.activity_brand_index_bar, "field 'mIndexBar'", IndexBar.class);
    target.mSideBarHint = Utils.findRequiredViewAsType(source, R.id.activity_brand_ac_tvSideBarHint, "field 'mSideBarHint'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.imgBack = null;
    target.mRecycler = null;
    target.mIndexBar = null;
    target.mSideBarHint = null;
    target.title = null;

    // imgBack is the only view given a listener, so it is the only one to detach.
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
