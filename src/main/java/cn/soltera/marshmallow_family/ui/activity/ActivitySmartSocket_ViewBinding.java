/*
 * Binds the smart-socket screen's views to the target activity's fields and routes clicks to it,
 * using the Butter Knife binding pattern. The constructor looks up each required view in `source`
 * by id, casts it to the field's widget type and stores it on `target`. For the six clickable
 * views it also keeps the view privately and attaches a debouncing listener that forwards to
 * `target.onViewClicked`. `unbind` reverses all of this and clears `target`, so each binding
 * instance can be unbound exactly once.
 */
package cn.soltera.marshmallow_family.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

import com.github.mikephil.charting.charts.BarChart;

public class ActivitySmartSocket_ViewBinding<T extends ActivitySmartSocket> implements Unbinder {
    /**
     * The activity being filled in. It is set to null at the end of `unbind`, and that null is
     * what lets a second `unbind` call detect that the bindings are already cleared.
     */
    protected T target;

    /**
     * These six private references exist because `unbind` nulls the matching fields on `target`
     * before detaching listeners. After that, these are the only handles left for removing the
     * click listeners.
     */
    private View clickedImgBack;
    private View clickedImgEdit;
    private View clickedSwitch;
    private View clickedTimeOpen;
    private View clickedTimeClose;
    private View clickedNightLight;

    @UiThread
    public ActivitySmartSocket_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` throws if no view with this id exists under `source`. The description
        // string names the field and method in that error so a missing layout id is easy to trace.
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // `castView` fails if the view found for `img_back` is not a `TextView`, so the layout and
        // the field type must agree.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        clickedImgBack = view;
        // Butter Knife's debouncing listener drops a click that arrives while a previous debounced
        // click is still being handled. This stops fast double taps from running the handler
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six clickable views share one handler and pass the clicked view along, so
                // the activity must branch on the view's id to tell them apart.
                target.onViewClicked(p0);
            }
        });
        // Views without click handling use `findRequiredViewAsType`, which does the lookup and the
        // cast in one step and is not kept privately.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", TextView.class);
        clickedImgEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lyMainActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'lyMainActionbar'", FrameLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.activity_smart_socket_iv_switch, "field 'mIvSwitch' and method 'onViewClicked'");
        target.mIvSwitch = Utils.castView(view, R.id.activity_smart_socket_iv_switch, "field 'mIvSwitch'", ImageView.class);
        clickedSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSwitchTv = Utils.findRequiredViewAsType(source, R.id.activity_smart_socket_switch_tv, "field 'mSwitchTv'", TextView.class);
        target.mSwitchTvPower = Utils.findRequiredViewAsType(source, R.id.activity_smart_socket_switch_tv_power, "field 'mSwitchTvPower'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_smart_socket_time_open, "field 'mTimeOpen' and method 'onViewClicked'");
        target.mTimeOpen = Utils.castView(view, R.id.activity_smart_socket_time_open, "field 'mTimeOpen'", RelativeLayout.class);
        clickedTimeOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_smart_socket_time_close, "field 'mTimeClose' and method 'onViewClicked'");
        target.mTimeClose = Utils.castView(view, R.id.activity_smart_socket_time_close, "field 'mTimeClose'", RelativeLayout.class);
        clickedTimeClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_smart_socket_radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.activity_smart_socket_bar_chart, "field 'mBarChart'", BarChart.class);
        target.mTvEle = Utils.findRequiredViewAsType(source, R.id.activity_smart_socket_tv_ele, "field 'mTvEle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_smart_socket_tv_night_light, "field 'mNightLight' and method 'onViewClicked'");
        target.mNightLight = Utils.castView(view, R.id.activity_smart_socket_tv_night_light, "field 'mNightLight'", TextView.class);
        clickedNightLight = view;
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
        // Guards against a repeated `unbind`. A second call would otherwise call
        // `setOnClickListener` on the already-nulled private view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.imgEdit = null;
        target.lyMainActionbar = null;
        target.toolbar = null;
        target.mIvSwitch = null;
        target.mSwitchTv = null;
        target.mSwitchTvPower = null;
        target.mTimeOpen = null;
        target.mTimeClose = null;
        target.mRadioGroup = null;
        target.mBarChart = null;
        target.mTvEle = null;
        target.mNightLight = null;

        // Removing each listener drops the anonymous class, which captures `target`, so the views
        // no longer keep the activity reachable through their click listeners.
        clickedImgBack.setOnClickListener(null);
        clickedImgBack = null;
        clickedImgEdit.setOnClickListener(null);
        clickedImgEdit = null;
        clickedSwitch.setOnClickListener(null);
        clickedSwitch = null;
        clickedTimeOpen.setOnClickListener(null);
        clickedTimeOpen = null;
        clickedTimeClose.setOnClickListener(null);
        clickedTimeClose = null;
        clickedNightLight.setOnClickListener(null);
        clickedNightLight = null;

        this.target = null;
    }
}
