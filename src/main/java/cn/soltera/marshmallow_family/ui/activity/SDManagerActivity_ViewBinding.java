/*
 * Binds SDManagerActivity's views by id into its fields and routes clicks on the back view and the
 * header row to onViewClicked. The constructor looks up each required view, and unbind nulls the
 * fields, detaches both click listeners and drops the target. A second call to unbind throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDManagerActivity_ViewBinding<T extends SDManagerActivity> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewImgBack;

  private View viewGoUserDetail;

  @UiThread
  public SDManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it is used in the error that
    // findRequiredView throws when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later pass
    // of the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mSave = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'mSave'", TextView.class);
    target.mUserType = Utils.findRequiredViewAsType(source, R.id.activity_manager_user_type, "field 'mUserType'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.activity_manager_user_name, "field 'mUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout, "field 'goUserDetail' and method 'onViewClicked'");
    target.goUserDetail = Utils.castView(view, R.id.relativelayout, "field 'goUserDetail'", RelativeLayout.class);
    viewGoUserDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.activity_manager_user_phone, "field 'mPhone'", TextView.class);
    target.mKeyNum = Utils.findRequiredViewAsType(source, R.id.activity_manager_key_num, "field 'mKeyNum'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mAddKey = Utils.findRequiredViewAsType(source, R.id.activity_manager_add, "field 'mAddKey'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing later on the nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mSave = null;
    target.mUserType = null;
    target.mUserName = null;
    target.goUserDetail = null;
    target.mPhone = null;
    target.mKeyNum = null;
    target.mRecyclerView = null;
    target.mAddKey = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewGoUserDetail.setOnClickListener(null);
    viewGoUserDetail = null;

    this.target = null;
  }
}
