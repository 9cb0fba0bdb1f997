/*
 * Connects a ConnectGatewayWifiActivity to its layout by assigning its back, tips and go views and
 * sending back and go clicks to onViewClicked. Each required view is looked up under the source
 * root, and a missing or wrongly typed view throws. The two clickable views are stored so unbind
 * can detach their listeners. unbind clears the activity's fields, listeners and target, and
 * throws if it is called again.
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

public class ConnectGatewayWifiActivity_ViewBinding<T extends ConnectGatewayWifiActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the back view so its click listener can be cleared in unbind.
     */
    private View view2131296426;

    private View view2131296427;

    @UiThread
    public ConnectGatewayWifiActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_connect_gateway_back, "field 'nConnectGatewayBack' and method 'onViewClicked'");
        target.nConnectGatewayBack = Utils.castView(view, R.id.activity_connect_gateway_back, "field 'nConnectGatewayBack'", TextView.class);
        view2131296426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mConnectGatewayTips = Utils.findRequiredViewAsType(source, R.id.activity_connect_gateway_tips, "field 'mConnectGatewayTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_connect_gateway_go, "field 'mConnectGatewayGo' and method 'onViewClicked'");
        target.mConnectGatewayGo = Utils.castView(view, R.id.activity_connect_gateway_go, "field 'mConnectGatewayGo'", Button.class);
        view2131296427 = view;
        // Repeat taps that arrive before the previous click is handled are dropped, so
        // onViewClicked is not called twice for a double tap.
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
        // The target is nulled at the end of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nConnectGatewayBack = null;
        target.mConnectGatewayTips = null;
        target.mConnectGatewayGo = null;

        // Clearing the listeners releases the views' hold on the anonymous listeners that capture
        // target.
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296427.setOnClickListener(null);
        view2131296427 = null;

        this.target = null;
    }
}
