/*
 * Connects PersonalFragment's views and click handling to an inflated layout. The constructor
 * looks up each required view in source by id, assigns the fragment's fields, and gives each of
 * the ten clickable views a debouncing listener that forwards the tapped view to onViewClicked.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind clears the fragment's view fields, removes every listener and drops the target, after
 * which a second unbind throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;
import cn.soltera.marshmallow_family.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Typed on T so the same bindings apply to any subclass of PersonalFragment.
 */
public class PersonalFragment_ViewBinding<T extends PersonalFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind uses a null target to detect that bindings were already cleared.
   */
  protected T target;

  /**
   * Each of the ten private View fields keeps one clickable view, so unbind can remove that view's
   * listener and then drop the reference.
   */
  private View view2131297423;

  private View view2131297413;

  private View view2131297416;

  private View view2131297424;

  private View view2131297421;

  private View view2131297415;

  private View view2131297419;

  private View view2131297422;

  private View view2131297417;

  private View view2131297427;

  @UiThread
  public PersonalFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local variable is reused for each clickable view: found once, cast for the field when
    // there is one, stored in its private field, then given its listener.
    View view;
    target.fragmentPersonalAvatar = Utils.findRequiredViewAsType(source, R.id.fragment_personal_avatar, "field 'fragmentPersonalAvatar'", SimpleDraweeView.class);
    target.mPersonalName = Utils.findRequiredViewAsType(source, R.id.fragment_personal_name, "field 'mPersonalName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_personal_share_service, "field 'mPersonalShareService' and method 'onViewClicked'");
    target.mPersonalShareService = Utils.castView(view, R.id.fragment_personal_share_service, "field 'mPersonalShareService'", RelativeLayout.class);
    view2131297423 = view;
    // The debouncing listener ignores rapid repeat taps and sends every accepted tap to the single
    // onViewClicked method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_accept_service, "field 'mPersonalAcceptService' and method 'onViewClicked'");
    target.mPersonalAcceptService = Utils.castView(view, R.id.fragment_personal_accept_service, "field 'mPersonalAcceptService'", RelativeLayout.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_firmware_update, "field 'mPersonalFirmwareUpdate' and method 'onViewClicked'");
    target.mPersonalFirmwareUpdate = Utils.castView(view, R.id.fragment_personal_firmware_update, "field 'mPersonalFirmwareUpdate'", RelativeLayout.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_version_info, "field 'mPersonalVersionInfo' and method 'onViewClicked'");
    target.mPersonalVersionInfo = Utils.castView(view, R.id.fragment_personal_version_info, "field 'mPersonalVersionInfo'", RelativeLayout.class);
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_scene_log, "field 'mPersonalSceneLog' and method 'onViewClicked'");
    target.mPersonalSceneLog = Utils.castView(view, R.id.fragment_personal_scene_log, "field 'mPersonalSceneLog'", RelativeLayout.class);
    view2131297421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_personal_exit, "field 'mPersonalExit' and method 'onViewClicked'");
    target.mPersonalExit = Utils.castView(view, R.id.fragment_personal_exit, "field 'mPersonalExit'", RelativeLayout.class);
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The version label and the avatar are display-only, so they get a field but no listener.
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.fragment_personal_version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_personal_notify, "field 'mNotify' and method 'onViewClicked'");
    target.mNotify = Utils.castView(view, R.id.fragment_personal_notify, "field 'mNotify'", RelativeLayout.class);
    view2131297419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The badge text view is updated by the fragment's unread count logic and takes no clicks
    // itself.
    target.notifyText = Utils.findRequiredViewAsType(source, R.id.fragment_personal_notify_text, "field 'notifyText'", BGABadgeTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_personal_security, "field 'mSecurity' and method 'onViewClicked'");
    target.mSecurity = Utils.castView(view, R.id.fragment_personal_security, "field 'mSecurity'", RelativeLayout.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The language and room rows have no field in the fragment, so they are only stored here for
    // listener cleanup.
    view = Utils.findRequiredView(source, R.id.fragment_personal_language, "method 'onViewClicked'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_room_info, "method 'onViewClicked'");
    view2131297427 = view;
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
    // A second call finds target null and throws instead of touching views that are already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from holding views of a layout that is being torn
    // down.
    target.fragmentPersonalAvatar = null;
    target.mPersonalName = null;
    target.mPersonalShareService = null;
    target.mPersonalAcceptService = null;
    target.mPersonalFirmwareUpdate = null;
    target.mPersonalVersionInfo = null;
    target.mPersonalSceneLog = null;
    target.mPersonalExit = null;
    target.mVersionName = null;
    target.mNotify = null;
    target.notifyText = null;
    target.mSecurity = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    view2131297423.setOnClickListener(null);
    view2131297423 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131297421.setOnClickListener(null);
    view2131297421 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297419.setOnClickListener(null);
    view2131297419 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
    view2131297427.setOnClickListener(null);
    view2131297427 = null;

    // Cleared last; its null value is what makes any later unbind call throw.
    this.target = null;
  }
}
