/*
 * Connects a ChoiceShareUserActivity to its layout by assigning its back, cellphone and confirm
 * views and sending clicks on back and confirm to the activity's onViewClicked. The constructor
 * finds each view under the source root and throws if a required view is missing or has the wrong
 * type. It keeps the two clickable views so that unbind can detach their listeners later. unbind
 * may run only once: it clears the activity fields, removes the listeners and drops the target,
 * and a second call throws.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ClearEditText;

public class ChoiceShareUserActivity_ViewBinding<T extends ChoiceShareUserActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back view so unbind can remove the listener set on it.
     */
    private View view2131296405;

    private View view2131296407;

    @UiThread
    public ChoiceShareUserActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_choice_share_user_back, "field 'mChoiceShareUserBack' and method 'onViewClicked'");
        target.mChoiceShareUserBack = Utils.castView(view, R.id.activity_choice_share_user_back, "field 'mChoiceShareUserBack'", TextView.class);
        view2131296405 = view;
        // The debouncing listener ignores a tap that comes before the previous click has been
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mChoiceShareUserCellphone = Utils.findRequiredViewAsType(source, R.id.activity_choice_share_user_cellphone, "field 'mChoiceShareUserCellphone'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_choice_share_user_sure, "field 'mChoiceShareUserSure' and method 'onViewClicked'");
        target.mChoiceShareUserSure = Utils.castView(view, R.id.activity_choice_share_user_sure, "field 'mChoiceShareUserSure'", Button.class);
        view2131296407 = view;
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
        // A second unbind would find every field already null, so it fails here instead.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mChoiceShareUserBack = null;
        target.mChoiceShareUserCellphone = null;
        target.mChoiceShareUserSure = null;

        // Removing the listeners first stops the views from keeping alive the anonymous listeners
        // that refer to target.
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;

        this.target = null;
    }
}
