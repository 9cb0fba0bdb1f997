/*
 * Chart marker that shows the highlighted entry's value as text, positioned centred above the
 * point. Candle entries show their high value. Other entries use the entry's icon as the
 * background and format their y value according to an Integer type stored as the entry's data.
 */
package cn.soltera.marshmallow_family.widget;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.soltera.marshmallow_family.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private RelativeLayout mRl;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.app_custom_marker_tem_hum_view_tv_content);
        mRl = findViewById(R.id.app_custom_marker_tem_hum_view_rl);

    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Both branches format with one decimal digit.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + Utils.formatNumber(ce.getHigh(), 1, true));
        } else {
            // The background is replaced on each refresh, so an entry with no icon leaves the
            // marker without one.
            mRl.setBackground(null);
            mRl.setBackground(e.getIcon());
            // Type 0 appends ℃, type 3 shows the bare number, and any other Integer appends %. For
            // non-Integer data the text is left as the previous entry set it.
            if (e.getData() instanceof  Integer){
                int type = (int) e.getData();
                if (type == 0) {
                    tvContent.setText(Utils.formatNumber(e.getY(), 1, true) + "℃");
                }else if (3 == type){
                    tvContent.setText("" +Utils.formatNumber(e.getY(), 1, true));
                }else {
                    tvContent.setText(Utils.formatNumber(e.getY(), 1, true) + "%");
                }
            }
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the touched point. For example, a 120x60 marker gets an offset of (-60, -60).
        return new MPPointF(-(getWidth()/2), -getHeight());
    }
}
