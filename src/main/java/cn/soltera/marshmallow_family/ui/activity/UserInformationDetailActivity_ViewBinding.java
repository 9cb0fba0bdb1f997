/*
 * Binds the views of the user detail screen into fields of the activity and sends clicks on the
 * back and edit views to its onViewClicked. The constructor finds each view in source by id and
 * fails if one is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can remove their listeners. The view fields are usable only until unbind, which may run only
 * once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.soltera.marshmallow_family.R;

/**
 * The view binding ButterKnife's processor makes for UserInformationDetailActivity (this build runs no processor).
 */
public class UserInformationDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind.
   */
  private UserInformationDetailActivity target;

  private View viewImgBack;

  private View viewImgEdit;

  @UiThread
  public UserInformationDetailActivity_ViewBinding(final UserInformationDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error thrown when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
    viewImgBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call this one method, which must tell them apart by the view's id.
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
    // The name and phone fields are EditTexts, so the activity can read what the user typed from
    // them.
    target.mPhone2 = Utils.findRequiredViewAsType(source, R.id.activity_user_information_phone2, "field 'mPhone2'", EditText.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.activity_user_information_type, "field 'mType'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.activity_user_information_name, "field 'mName'", EditText.class);
    target.mPhone1 = Utils.findRequiredViewAsType(source, R.id.activity_user_information_phone1, "field 'mPhone1'", EditText.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInformationDetailActivity target = this.target;
    // A second unbind throws here instead of calling setOnClickListener on the view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone2 = null;
    target.mType = null;
    target.mName = null;
    target.imgBack = null;
    target.mPhone1 = null;
    target.imgEdit = null;
    target.title = null;

    // Removing the listeners, which capture the activity, stops the views from keeping it alive.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgEdit.setOnClickListener(null);
    viewImgEdit = null;
  }
}
