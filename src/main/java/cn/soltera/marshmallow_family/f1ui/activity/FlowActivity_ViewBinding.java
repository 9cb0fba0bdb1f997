/*
 * Connects FlowActivity's back arrow, title, four traffic labels and line chart to its fields.
 * Only back reacts to clicks, and it calls the no-argument onViewClicked(). Each lookup throws if
 * its id is missing or the view has another type, and unbind() clears the fields and the one
 * listener and throws on a second call.
 */
package cn.soltera.marshmallow_family.f1ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.soltera.marshmallow_family.R;

/**
 * Binds FlowActivity's labels and chart; back goes to onViewClicked.
 */
public class FlowActivity_ViewBinding<T extends FlowActivity> implements Unbinder {
    protected T target;

    private View imgBackClickView;

    @UiThread
    public FlowActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first so it can fill imgBack and be kept for unbind().
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // No view is passed because back is the only click source on this screen.
                target.onViewClicked();
            }
        });
        // The title, labels and chart are bound without listeners; the activity sets their
        // content.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mCurrentDownloadNum = Utils.findRequiredViewAsType(source, R.id.activity_flow_download_current_num, "field 'mCurrentDownloadNum'", TextView.class);
        target.mDownloadNum = Utils.findRequiredViewAsType(source, R.id.activity_flow_download_num, "field 'mDownloadNum'", TextView.class);
        target.mCurrentUploadNum = Utils.findRequiredViewAsType(source, R.id.activity_flow_upload_current_num, "field 'mCurrentUploadNum'", TextView.class);
        target.mUploadNum = Utils.findRequiredViewAsType(source, R.id.activity_flow_upload_num, "field 'mUploadNum'", TextView.class);
        // The chart must be a LineChart from the charting library, or the cast throws.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.activity_flow_line_chart, "field 'mChart'", LineChart.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a repeated call, because target becomes null only at the end of unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imgBack = null;
        target.title = null;
        target.mCurrentDownloadNum = null;
        target.mDownloadNum = null;
        target.mCurrentUploadNum = null;
        target.mUploadNum = null;
        target.mChart = null;

        // Removing the listener drops its reference to target, so the back view no longer holds
        // the activity.
        imgBackClickView.setOnClickListener(null);
        imgBackClickView = null;

        this.target = null;
    }
}
