/*
 * Binds the views of a RecoverFactory screen into the target's fields and sends clicks on five of
 * them (the back image, the three option rows and the recover button) to the target's single
 * onViewClicked method. The constructor looks up each view by resource id. It keeps each clickable
 * view in a private field so that unbind can later detach that view's listener. unbind clears the
 * target's fields, the listeners and finally the target itself, so it can succeed only once per
 * instance.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class RecoverFactory_ViewBinding<T extends RecoverFactory> implements Unbinder {
  /**
   * The object whose fields this binding fills. unbind sets it to null, and a second unbind call
   * uses that to detect that the bindings were already cleared.
   */
  protected T target;

  /**
   * This field and the next four hold the five clickable views. unbind needs them to remove the
   * listeners it attached here.
   */
  private View view2131297541;

  private View view2131296576;

  private View view2131296581;

  private View view2131296578;

  private View view2131296580;

  @UiThread
  public RecoverFactory_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps here, unlike the plain fields below. The same
    // View is then both assigned to the target field and kept for listener removal. The
    // description string names the field and method in the error raised when the view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131297541 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the target has to tell the sources apart by
        // view id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mChoice = Utils.findRequiredViewAsType(source, R.id.activity_recover_factory_choice, "field 'mChoice'", ImageView.class);
    target.mNetTip = Utils.findRequiredViewAsType(source, R.id.activity_recover_factory_net_tip, "field 'mNetTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_recover_factory_net, "field 'mFactoryNet' and method 'onViewClicked'");
    target.mFactoryNet = Utils.castView(view, R.id.activity_recover_factory_net, "field 'mFactoryNet'", RelativeLayout.class);
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChoice1 = Utils.findRequiredViewAsType(source, R.id.activity_recover_factory_choice1, "field 'mChoice1'", ImageView.class);
    target.mWifiTip = Utils.findRequiredViewAsType(source, R.id.activity_recover_factory_wifi_tip, "field 'mWifiTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_recover_factory_wifi, "field 'mFactoryWifi' and method 'onViewClicked'");
    target.mFactoryWifi = Utils.castView(view, R.id.activity_recover_factory_wifi, "field 'mFactoryWifi'", RelativeLayout.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChoice2 = Utils.findRequiredViewAsType(source, R.id.activity_recover_factory_choice2, "field 'mChoice2'", ImageView.class);
    target.mOtherTip = Utils.findRequiredViewAsType(source, R.id.activity_recover_factory_other_tip, "field 'mOtherTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_recover_factory_other, "field 'mFactoryOther' and method 'onViewClicked'");
    target.mFactoryOther = Utils.castView(view, R.id.activity_recover_factory_other, "field 'mFactoryOther'", RelativeLayout.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_recover_factory_recover, "field 'mRecover' and method 'onViewClicked'");
    target.mRecover = Utils.castView(view, R.id.activity_recover_factory_recover, "field 'mRecover'", Button.class);
    view2131296580 = view;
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
    // Stops a second unbind from dereferencing the fields that the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.title = null;
    target.mChoice = null;
    target.mNetTip = null;
    target.mFactoryNet = null;
    target.mChoice1 = null;
    target.mWifiTip = null;
    target.mFactoryWifi = null;
    target.mChoice2 = null;
    target.mOtherTip = null;
    target.mFactoryOther = null;
    target.mRecover = null;

    // Each anonymous listener captures target. Removing the listeners keeps the views from holding
    // the target after unbind.
    view2131297541.setOnClickListener(null);
    view2131297541 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;

    // Cleared last because the steps above still use target.
    this.target = null;
  }
}
