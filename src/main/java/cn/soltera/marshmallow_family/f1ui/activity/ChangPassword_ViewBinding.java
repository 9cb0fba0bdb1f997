/*
 * Connects ChangPassword's views to its fields and sends back and save to onViewClicked(View), but
 * the title to the no-argument onViewClicked(). The activity therefore needs both overloads. Each
 * lookup throws if the id is missing or the view has another type, and unbind() undoes everything
 * and throws if called a second time.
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
import cn.soltera.marshmallow_family.widget.PasswordEditText;

/**
 * Binds ChangPassword's fields; back and save go to onViewClicked(View), the title to onViewClicked().
 */
public class ChangPassword_ViewBinding<T extends ChangPassword> implements Unbinder {
    /**
     * Set by the constructor and cleared only by unbind(); null means the bindings are gone.
     */
    protected T target;

    private View imgBackClickView;

    /**
     * The title is clickable here, so its view is kept with the other two for listener removal.
     */
    private View titleClickView;

    private View activityChangpasswordSaveClickView;

    /**
     * All views must come from source; the three old, new and repeat password fields are bound
     * without listeners and read by the activity.
     */
    @UiThread
    public ChangPassword_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first so it can be cast into imgBack and also stored for unbind().
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        // The debouncing listener drops a click that comes before the previous debounced click's
        // re-enable post runs, across back, title and save alike.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the sibling screens, the title view is bound both as a field and as a click
        // source.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed, so this call cannot tell which view was tapped; only the
                // title reaches this overload.
                target.onViewClicked();
            }
        });
        target.relativelayout3 = Utils.findRequiredViewAsType(source, R.id.relativelayout3, "field 'relativelayout3'", RelativeLayout.class);
        target.mChangpasswordTip = Utils.findRequiredViewAsType(source, R.id.activity_changpassword_tip, "field 'mChangpasswordTip'", TextView.class);
        target.mpasswordOld = Utils.findRequiredViewAsType(source, R.id.activity_changpassword_old, "field 'mpasswordOld'", PasswordEditText.class);
        target.mpasswordNew = Utils.findRequiredViewAsType(source, R.id.activity_changpassword_new, "field 'mpasswordNew'", PasswordEditText.class);
        target.mpasswordNewRepeat = Utils.findRequiredViewAsType(source, R.id.activity_changpassword_new_repeat, "field 'mpasswordNewRepeat'", PasswordEditText.class);
        // Save passes its view, so onViewClicked(View) must separate it from back by id.
        view = Utils.findRequiredView(source, R.id.activity_changpassword_save, "field 'mpasswordSave' and method 'onViewClicked'");
        target.mpasswordSave = Utils.castView(view, R.id.activity_changpassword_save, "field 'mpasswordSave'", Button.class);
        activityChangpasswordSaveClickView = view;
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
        // A repeated call stops here, since target is only null after a completed unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.relativelayout3 = null;
        target.mChangpasswordTip = null;
        target.mpasswordOld = null;
        target.mpasswordNew = null;
        target.mpasswordNewRepeat = null;
        target.mpasswordSave = null;

        // Each click view loses its listener so the captured target is no longer reachable from
        // the views.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;
        titleClickView.setOnClickListener(null);
        titleClickView = null;
        activityChangpasswordSaveClickView.setOnClickListener(null);
        activityChangpasswordSaveClickView = null;

        // Cleared last, after all fields and listeners, so the null check above means the whole
        // release is done.
        this.target = null;
    }
}
