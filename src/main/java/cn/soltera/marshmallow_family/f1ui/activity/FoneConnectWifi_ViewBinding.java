/*
 * Connects FoneConnectWifi's views to its fields and sends back, next and go to
 * onViewClicked(View), which tells them apart by the view it is given. The title, edit text,
 * toolbar, action bar frame, image and the tips, MAC and SN labels are plain fields. Each lookup
 * throws if its id is missing or has another type, and unbind() clears everything and throws on a
 * second call.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds FoneConnectWifi's views; back, next and "go to Wi-Fi settings" all go to onViewClicked,
 * which tells them apart by id.
 */
public class FoneConnectWifi_ViewBinding<T extends FoneConnectWifi> implements Unbinder {
    protected T target;

    private View backClickView;

    private View nextClickView;

    private View goClickView;

    /**
     * Runs on the UI thread with a source holding the layout; the final target is captured by all
     * three listeners.
     */
    @UiThread
    public FoneConnectWifi_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // Here img_back is cast to TextView, so the layout must use a text view under that id or
        // the cast throws.
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", TextView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // img_edit is likewise read as a TextView and gets no listener.
        target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lyMainActionbar = Utils.findRequiredViewAsType(source, R.id.ly_main_actionbar, "field 'lyMainActionbar'", FrameLayout.class);
        // Next is an ImageView used as a click source; its view is stored for unbind().
        view = Utils.findRequiredView(source, R.id.activity_fone_connect_wifi_next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.activity_fone_connect_wifi_next, "field 'mNext'", ImageView.class);
        nextClickView = view;
        // The debouncing listener skips a click that arrives before the previous debounced click's
        // re-enable post runs, so quick taps on next and go give one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Go is a Button routed to the same handler as back and next.
        view = Utils.findRequiredView(source, R.id.activity_fone_connect_wifi_go, "field 'mGo' and method 'onViewClicked'");
        target.mGo = Utils.castView(view, R.id.activity_fone_connect_wifi_go, "field 'mGo'", Button.class);
        goClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The image and the tips, MAC and SN labels have no listeners; the activity fills them.
        target.mImage = Utils.findRequiredViewAsType(source, R.id.activity_fone_connect_wifi_image, "field 'mImage'", ImageView.class);
        target.mTips = Utils.findRequiredViewAsType(source, R.id.activity_fone_connect_wifi_tips, "field 'mTips'", TextView.class);
        target.mMac = Utils.findRequiredViewAsType(source, R.id.activity_fone_connect_wifi_mac, "field 'mMac'", TextView.class);
        target.mWifiSn = Utils.findRequiredViewAsType(source, R.id.activity_fone_connect_wifi_sn, "field 'mWifiSn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here, as target is cleared only after a full release.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.imgEdit = null;
        target.toolbar = null;
        target.lyMainActionbar = null;
        target.mNext = null;
        target.mGo = null;
        target.mImage = null;
        target.mTips = null;
        target.mMac = null;
        target.mWifiSn = null;

        // Removing the three listeners releases their references to target, so the views stop
        // keeping the activity alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
        nextClickView.setOnClickListener(null);
        nextClickView = null;
        goClickView.setOnClickListener(null);
        goClickView = null;

        // Cleared last so the null check above only ever reports a finished release.
        this.target = null;
    }
}
