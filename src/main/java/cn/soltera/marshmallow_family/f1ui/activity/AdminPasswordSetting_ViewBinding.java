/*
 * Connects AdminPasswordSetting's views to its fields and sends back and complete clicks to
 * onViewClicked(View). Every lookup is required: a missing id or a view of another type throws at
 * construction. Both click views are kept so unbind() can detach their listeners, and unbind()
 * works once and throws on any later call.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

/**
 * Binds AdminPasswordSetting's views; back and complete both go to onViewClicked, which tells them
 * apart by id.
 */
public class AdminPasswordSetting_ViewBinding<T extends AdminPasswordSetting> implements Unbinder {
    protected T target;

    private View backClickView;

    private View completeClickView;

    /**
     * Runs on the UI thread with a source that already holds the layout; the final target is
     * captured by both click listeners.
     */
    @UiThread
    public AdminPasswordSetting_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Back is found as a plain View first so it can be cast into imgBack and also stored for
        // unbind().
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        backClickView = view;
        // A click passes the clicked view p0, which is what lets onViewClicked tell back from
        // complete.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The toolbar is bound without a listener; only back and complete react to clicks here.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mTip = Utils.findRequiredViewAsType(source, R.id.activity_admin_password_set_tip, "field 'mTip'", TextView.class);
        target.mPasswordSetPass = Utils.findRequiredViewAsType(source, R.id.activity_admin_password_set_pass, "field 'mPasswordSetPass'", PasswordEditText.class);
        // The password field above is bound before complete, but the binding keeps no order rule
        // between them; complete only reads it when clicked.
        view = Utils.findRequiredView(source, R.id.activity_admin_password_set_complete, "field 'mComplete' and method 'onViewClicked'");
        target.mComplete = Utils.castView(view, R.id.activity_admin_password_set_complete, "field 'mComplete'", Button.class);
        completeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // relativelayout3 is looked up last; it is required like the rest, so a layout without it
        // fails the whole binding.
        target.relativelayout3 = Utils.findRequiredViewAsType(source, R.id.relativelayout3, "field 'relativelayout3'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here because target was cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.toolbar = null;
        target.mTip = null;
        target.mPasswordSetPass = null;
        target.mComplete = null;
        target.relativelayout3 = null;

        // Detaching the listeners drops their references to target, so the views no longer hold
        // the activity.
        backClickView.setOnClickListener(null);
        backClickView = null;
        completeClickView.setOnClickListener(null);
        completeClickView = null;

        // Set last, which makes the null check at the top the one marker that unbind() has already
        // run.
        this.target = null;
    }
}
