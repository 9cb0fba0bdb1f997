/*
 * Connects AcBrandSearchActivity's annotated view fields to views found under the given source
 * view, and sends clicks on the cancel view to onViewClicked. The constructor looks up each view
 * by id and throws if a required view is missing or has the wrong type. unbind nulls the target's
 * fields and removes the click listener, and a second call throws IllegalStateException, so it
 * must run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AcBrandSearchActivity_ViewBinding<T extends AcBrandSearchActivity> implements Unbinder {
  protected T target;

  private View view2131296301;

  @UiThread
  public AcBrandSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.activity_ac_brand_search_edit_text, "field 'mSearchEditText'", EditText.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.activity_ac_brand_search_recycler, "field 'mSearchRecycler'", RecyclerView.class);
    // One lookup serves both the mSearchCancel field and the click binding.
    view = Utils.findRequiredView(source, R.id.activity_ac_brand_search_cancel, "field 'mSearchCancel' and method 'onViewClicked'");
    target.mSearchCancel = Utils.castView(view, R.id.activity_ac_brand_search_cancel, "field 'mSearchCancel'", TextView.class);
    // Kept so unbind can detach the click listener from this exact view.
    view2131296301 = view;
    // The debouncing listener drops rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchEditText = null;
    target.mSearchRecycler = null;
    target.mSearchCancel = null;

    view2131296301.setOnClickListener(null);
    view2131296301 = null;

    this.target = null;
  }
}
