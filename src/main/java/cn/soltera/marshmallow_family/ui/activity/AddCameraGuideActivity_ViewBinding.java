/*
 * Binds the views of an AddCameraGuideActivity-typed target into its fields and routes clicks on
 * the back view and the next button to the target's single onViewClicked(View) method. The
 * constructor must run after the layout holding all these ids is inside source, because every
 * lookup is required. unbind reverses the work once: it clears the target's fields, detaches both
 * click listeners and drops the target, and a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class AddCameraGuideActivity_ViewBinding<T extends AddCameraGuideActivity> implements Unbinder {
    /**
     * Held until unbind; its being null is what marks the bindings as already cleared.
     */
    protected T target;

    /**
     * The raw clickable views are kept here so unbind can detach their listeners even after the
     * target's typed fields are cleared.
     */
    private View imgBackView;
    private View mGuideBtNextView;

    @UiThread
    public AddCameraGuideActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming this description when the id is absent from
        // source, so a layout without img_back cannot bind silently.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackView = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // handled, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are looked up and cast in one step; no listener is attached to them,
        // so nothing else needs clearing besides their fields.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.activity_add_camera_guide_tv_sensor_type, "field 'mType'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.activity_add_camera_guide_tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvTips1 = Utils.findRequiredViewAsType(source, R.id.activity_add_camera_guide_tv_tips1, "field 'mTvTips1'", TextView.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.activity_add_sensor_guide_sensor_image, "field 'mImage'", ImageView.class);
        target.mCbSure = Utils.findRequiredViewAsType(source, R.id.activity_add_camera_guide_cb_sure, "field 'mCbSure'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.activity_add_camera_guide_bt_next, "field 'mGuideBtNext' and method 'onViewClicked'");
        target.mGuideBtNext = Utils.castView(view, R.id.activity_add_camera_guide_bt_next, "field 'mGuideBtNext'", Button.class);
        mGuideBtNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvDoorGuide = Utils.findRequiredViewAsType(source, R.id.activity_add_camera_guide_iv_doorbell, "field 'mIvDoorGuide'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mType = null;
        target.mTvTips = null;
        target.mTvTips1 = null;
        target.mImage = null;
        target.mCbSure = null;
        target.mGuideBtNext = null;
        target.mIvDoorGuide = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, and
        // through them the target, reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        mGuideBtNextView.setOnClickListener(null);
        mGuideBtNextView = null;

        this.target = null;
    }
}
