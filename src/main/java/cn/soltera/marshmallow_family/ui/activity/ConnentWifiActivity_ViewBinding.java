/*
 * Connects ConnentWifiActivity's fields to its layout and gives four of the views debounced click
 * listeners that forward to onViewClicked; the password field is bound without one. Each clickable
 * view is also kept here so unbind can take its listener off again. unbind clears the activity's
 * fields, then the listeners, and only after that forgets the target.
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

/**
 * Binds ConnentWifiActivity's views; back, connect, refresh and the network name all go to
 * onViewClicked, which tells them apart by id.
 */
public class ConnentWifiActivity_ViewBinding<T extends ConnentWifiActivity> implements Unbinder {
    /**
     * Typed as T so a subclass of ConnentWifiActivity can be bound through the same class;
     * protected, so a subclass of this binding can reach it.
     */
    protected T target;

    /**
     * The four views below hold the listeners that unbind removes; each is null after unbind.
     */
    private View backClickView;

    private View connentClickView;

    private View listClickView;

    private View freshClickView;

    @UiThread
    public ConnentWifiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_connent_wifi_back, "field 'mConnentWifiBack' and method 'onViewClicked'");
        target.mConnentWifiBack = Utils.castView(view, R.id.activity_connent_wifi_back, "field 'mConnentWifiBack'", TextView.class);
        backClickView = view;
        // DebouncingOnClickListener drops a tap that arrives right after another, so one press
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_connent_wifi_connent, "field 'mWifiConnent' and method 'onViewClicked'");
        target.mWifiConnent = Utils.castView(view, R.id.activity_connent_wifi_connent, "field 'mWifiConnent'", Button.class);
        connentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only typed into, never clicked, so it gets no listener and no kept view.
        target.mConnentWifiPassword = Utils.findRequiredViewAsType(source, R.id.activity_connent_wifi_password, "field 'mConnentWifiPassword'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.activity_connent_wifi_list, "field 'mList' and method 'onViewClicked'");
        target.mList = Utils.castView(view, R.id.activity_connent_wifi_list, "field 'mList'", TextView.class);
        listClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_connent_wifi_fresh, "field 'mWifiFresh' and method 'onViewClicked'");
        target.mWifiFresh = Utils.castView(view, R.id.activity_connent_wifi_fresh, "field 'mWifiFresh'", TextView.class);
        freshClickView = view;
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
        // target is nulled only at the end, yet the check still makes a second call after a
        // completed unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConnentWifiBack = null;
        target.mWifiConnent = null;
        target.mConnentWifiPassword = null;
        target.mList = null;
        target.mWifiFresh = null;

        // Each listener captures the activity; removing it stops the view from keeping the
        // activity alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
        connentClickView.setOnClickListener(null);
        connentClickView = null;
        listClickView.setOnClickListener(null);
        listClickView = null;
        freshClickView.setOnClickListener(null);
        freshClickView = null;

        this.target = null;
    }
}
