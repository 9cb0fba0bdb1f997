/*
 * Binds the views of SDAddKeyActivity and routes clicks on four of them to its onViewClicked. The
 * constructor looks up each view by id and stores it in the activity's field. For the back, save,
 * user and remark views it also keeps the view, so that unbind can later detach its listener.
 * unbind nulls both the activity fields and those kept views, and it may run only once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

public class SDAddKeyActivity_ViewBinding<T extends SDAddKeyActivity> implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * Views whose click listeners are set here, kept only so that unbind can remove those
     * listeners.
     */
    private View imgBackClickView;
    private View imgEditClickView;
    private View connectClickView;
    private View remarkClickView;

    @UiThread
    public SDAddKeyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id. The
        // debouncing listener drops rapid repeat taps and passes the rest to onViewClicked.
        target.imgBack = Utils.castView(view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'"), R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackClickView = view;
        imgBackClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'"), R.id.img_edit, "field 'imgEdit'", TextView.class);
        imgEditClickView = view;
        imgEditClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The user and remark text views, the title and the switch are bound without listeners.
        target.mTvUser = Utils.findRequiredViewAsType(source, R.id.app_activity_ad_add_key_tv_user, "field 'mTvUser'", TextView.class);
        target.mRlConnect = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_sd_add_key_rl_connect, "field 'mRlConnect' and method 'onViewClicked'"), R.id.app_activity_sd_add_key_rl_connect, "field 'mRlConnect'", RelativeLayout.class);
        connectClickView = view;
        connectClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.app_activity_ad_add_key_tv_remark, "field 'mTvRemark'", TextView.class);
        target.mRlRemark = Utils.castView(view = Utils.findRequiredView(source, R.id.app_activity_ad_add_key_rl_remark, "field 'mRlRemark' and method 'onViewClicked'"), R.id.app_activity_ad_add_key_rl_remark, "field 'mRlRemark'", RelativeLayout.class);
        remarkClickView = view;
        remarkClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.app_activity_ad_add_key_switch, "field 'mSwitch'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.imgEdit = null;
        target.mTvUser = null;
        target.mRlConnect = null;
        target.mTvRemark = null;
        target.mRlRemark = null;
        target.mSwitch = null;

        // The listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        imgEditClickView.setOnClickListener(null);
        imgEditClickView = null;
        connectClickView.setOnClickListener(null);
        connectClickView = null;
        remarkClickView.setOnClickListener(null);
        remarkClickView = null;

        this.target = null;
    }
}
