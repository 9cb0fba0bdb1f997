/*
 * Connects SDDoorKeySetActivity to its layout and disconnects it again. The constructor looks up
 * seventeen views in source by id, casts each to its field's type and assigns it to the activity.
 * Seven of these views also get a debounced click listener that forwards to onViewClicked, and it
 * keeps those seven in its own fields so unbind can remove their listeners. unbind nulls every
 * assigned activity field, clears the listeners and drops target, so it may be called only once; a
 * second call throws IllegalStateException.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.PasswordEditText;

public class SDDoorKeySetActivity_ViewBinding<T extends SDDoorKeySetActivity> implements Unbinder {
    /**
     * The bound activity, held until unbind sets it to null.
     */
    protected T target;

    /**
     * These are kept only so unbind can clear their click listeners; each is the same view as the
     * matching target field.
     */
    private View imgBackView;
    private View choiceStyleView;
    private View relativelayout1View;
    private View relativelayout4View;
    private View remarksView;
    private View choiceTimeView;
    private View nextView;

    /**
     * Must run on the main thread with a source that contains every id below. findRequiredView
     * fails, quoting the given description, if an id is missing, and castView fails if the view
     * has a different type.
     */
    @UiThread
    public SDDoorKeySetActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The local view is reused: each clickable view is found once, cast into its field, saved
        // for unbind and then given its listener.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        imgBackView = view;
        // DebouncingOnClickListener drops a click that arrives before it has reset after the
        // previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display text or take input are bound without a listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_name, "field 'mNameTextView'", TextView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_type, "field 'mType'", TextView.class);
        target.mKeySetStyle = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_style, "field 'mKeySetStyle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_door_key_set_choice_style, "field 'mSetChoiceStyle' and method 'onViewClicked'");
        target.mSetChoiceStyle = Utils.castView(view, R.id.activity_door_key_set_choice_style, "field 'mSetChoiceStyle'", RelativeLayout.class);
        choiceStyleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The password entry is looked up directly as a PasswordEditText.
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_manager_user_name, "field 'mPassword'", PasswordEditText.class);
        // relativelayout1 and relativelayout4 get listeners too, although onViewClicked has no
        // case for their ids.
        view = Utils.findRequiredView(source, R.id.relativelayout1, "field 'relativelayout1' and method 'onViewClicked'");
        target.relativelayout1 = Utils.castView(view, R.id.relativelayout1, "field 'relativelayout1'", RelativeLayout.class);
        relativelayout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.relativelayout4, "field 'relativelayout4' and method 'onViewClicked'");
        target.relativelayout4 = Utils.castView(view, R.id.relativelayout4, "field 'relativelayout4'", RelativeLayout.class);
        relativelayout4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_tv_remarks, "field 'mRemarks'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_door_key_set_remarks, "field 'mKeySetRemarks' and method 'onViewClicked'");
        target.mKeySetRemarks = Utils.castView(view, R.id.activity_door_key_set_remarks, "field 'mKeySetRemarks'", RelativeLayout.class);
        remarksView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_switch, "field 'mSwitch'", Switch.class);
        view = Utils.findRequiredView(source, R.id.activity_door_key_set_choice_time, "field 'mChoiceTime' and method 'onViewClicked'");
        target.mChoiceTime = Utils.castView(view, R.id.activity_door_key_set_choice_time, "field 'mChoiceTime'", ConstraintLayout.class);
        choiceTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Clicks on next run the submit branch in onViewClicked.
        view = Utils.findRequiredView(source, R.id.activity_door_key_set_tv_choice_next, "field 'next' and method 'onViewClicked'");
        target.next = Utils.castView(view, R.id.activity_door_key_set_tv_choice_next, "field 'next'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_tv_choice_start_time, "field 'mStartTime'", TextView.class);
        target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.activity_door_key_set_tv_choice_end_time, "field 'mEndTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check catch a repeated unbind before
        // anything is changed.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity must not touch any bound view.
        target.imgBack = null;
        target.title = null;
        target.mNameTextView = null;
        target.mType = null;
        target.mKeySetStyle = null;
        target.mSetChoiceStyle = null;
        target.mPassword = null;
        target.relativelayout1 = null;
        target.relativelayout4 = null;
        target.mRemarks = null;
        target.mKeySetRemarks = null;
        target.mSwitch = null;
        target.mChoiceTime = null;
        target.next = null;
        target.mStartTime = null;
        target.imageView6 = null;
        target.mEndTime = null;

        // Each saved view loses its listener, and with it the anonymous listener's reference to
        // target.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        choiceStyleView.setOnClickListener(null);
        choiceStyleView = null;
        relativelayout1View.setOnClickListener(null);
        relativelayout1View = null;
        relativelayout4View.setOnClickListener(null);
        relativelayout4View = null;
        remarksView.setOnClickListener(null);
        remarksView = null;
        choiceTimeView.setOnClickListener(null);
        choiceTimeView = null;
        nextView.setOnClickListener(null);
        nextView = null;

        // Clearing target is what makes the next unbind call throw.
        this.target = null;
    }
}
