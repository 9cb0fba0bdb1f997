/*
 * Binds the amplifier fragment's layout views to its fields and sends clicks on six of them to the
 * fragment's single onViewClicked handler. The constructor finds each view by id in the source
 * view, casts it to the field's type and stores it on the target. For each clickable view it also
 * keeps its own reference, so unbind can still reach the view after the fragment's fields are
 * cleared. unbind may run once after the constructor: it clears the fields, removes the listeners
 * and drops the target, and a second call throws.
 */
package cn.soltera.marshmallow_family.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;
import cn.soltera.marshmallow_family.widget.ImageTextRelativeLayout;
import cn.soltera.marshmallow_family.widget.RemoteDirectionView;

public class AmplifierFragment_ViewBinding<T extends AmplifierFragment> implements Unbinder {
    /**
     * Held from the constructor until unbind; a null value is what marks the bindings as already
     * cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's fields because unbind nulls those fields first and still needs
     * these views to remove their click listeners.
     */
    private View view2131297099;

    private View view2131297102;

    private View view2131297103;

    private View view2131297100;

    private View view2131297101;

    private View view2131297104;

    @UiThread
    public AmplifierFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with an exception naming the field when no view has this id or the view is not a
        // RemoteDirectionView, so a layout change shows up at bind time.
        target.mDirection = Utils.findRequiredViewAsType(source, R.id.app_fragment_amplifier_direction, "field 'mDirection'", RemoteDirectionView.class);
        // One lookup serves both the field and the click binding, so the error text names both.
        view = Utils.findRequiredView(source, R.id.app_fragment_amplifier_iv_power, "field 'mIvPower' and method 'onViewClicked'");
        target.mIvPower = Utils.castView(view, R.id.app_fragment_amplifier_iv_power, "field 'mIvPower'", ImageView.class);
        view2131297099 = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six views share this handler; the fragment tells them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_fragment_amplifier_rl_menu, "field 'mRlMenu' and method 'onViewClicked'");
        target.mRlMenu = Utils.castView(view, R.id.app_fragment_amplifier_rl_menu, "field 'mRlMenu'", ImageTextRelativeLayout.class);
        view2131297102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_fragment_amplifier_rl_mute, "field 'mRlMute' and method 'onViewClicked'");
        target.mRlMute = Utils.castView(view, R.id.app_fragment_amplifier_rl_mute, "field 'mRlMute'", ImageTextRelativeLayout.class);
        view2131297103 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_fragment_amplifier_play_iv_plus, "field 'mIvPlus' and method 'onViewClicked'");
        target.mIvPlus = Utils.castView(view, R.id.app_fragment_amplifier_play_iv_plus, "field 'mIvPlus'", ImageView.class);
        view2131297100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_fragment_amplifier_play_iv_subtract, "field 'mIvSubtract' and method 'onViewClicked'");
        target.mIvSubtract = Utils.castView(view, R.id.app_fragment_amplifier_play_iv_subtract, "field 'mIvSubtract'", ImageView.class);
        view2131297101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_fragment_amplifier_tv_pull_up, "field 'mTvPullUp' and method 'onViewClicked'");
        target.mTvPullUp = Utils.castView(view, R.id.app_fragment_amplifier_tv_pull_up, "field 'mTvPullUp'", TextView.class);
        view2131297104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the field into a local lets the null check and the clearing below work on one
        // value.
        T target = this.target;
        // A second unbind, or one after the target was dropped, ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDirection = null;
        target.mIvPower = null;
        target.mRlMenu = null;
        target.mRlMute = null;
        target.mIvPlus = null;
        target.mIvSubtract = null;
        target.mTvPullUp = null;

        // Removing the listener breaks the view's link to the anonymous listener, which holds the
        // fragment through target.
        view2131297099.setOnClickListener(null);
        view2131297099 = null;
        view2131297102.setOnClickListener(null);
        view2131297102 = null;
        view2131297103.setOnClickListener(null);
        view2131297103 = null;
        view2131297100.setOnClickListener(null);
        view2131297100 = null;
        view2131297101.setOnClickListener(null);
        view2131297101 = null;
        view2131297104.setOnClickListener(null);
        view2131297104 = null;

        // Cleared last, so a later unbind call fails at the check above.
        this.target = null;
    }
}
