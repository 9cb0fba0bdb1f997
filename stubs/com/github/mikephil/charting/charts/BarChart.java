// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Draws each BarDataSet as bars from y = 0, BarData's bar width wide, with values above them. */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws a grey full-height column behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    /** Values go above the bar tops; otherwise just inside them. */
    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Always pads by half a bar; the library pads so only after setFitBars(true), and by default
     * leaves the outer bars half cut off.
     */
    @Override
    protected float getXPadding() {
        return mData.getBarWidth() / 2f;
    }

    private RectF barRect(IBarDataSet set, Entry e) {
        float half = mData.getBarWidth() / 2f;
        YAxis.AxisDependency dep = set.getAxisDependency();
        return new RectF(xPx(e.getX() - half), yPx(Math.max(e.getY(), 0f), dep),
                xPx(e.getX() + half), yPx(Math.min(e.getY(), 0f), dep));
    }

    @Override
    protected void drawData(Canvas c) {
        mFillPaint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                RectF bar = barRect(set, set.getEntryForIndex(i));
                if (mDrawBarShadow) {
                    mFillPaint.setColor(Color.rgb(215, 215, 215));
                    c.drawRect(bar.left, content().top, bar.right, content().bottom, mFillPaint);
                }
                mFillPaint.setColor(set.getColor());
                c.drawRect(bar, mFillPaint);
            }
        }
    }

    @Override
    protected void drawValues(Canvas c) {
        List<IBarDataSet> sets = mData.getDataSets();
        mTextPaint.setTextSize(dp(9f));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            if (!set.isDrawValuesEnabled()) continue;
            mTextPaint.setColor(set.getValueTextColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!inWindow(e.getX())) continue;
                RectF bar = barRect(set, e);
                float top = e.getY() >= 0 ? bar.top : bar.bottom;
                float y = mDrawValueAboveBar ? top - dp(4.5f) - fm.descent : top + dp(4.5f) - fm.ascent;
                c.drawText(formatValue(set, e, s), bar.centerX(), y, mTextPaint);
            }
        }
    }

    /** Darkens the highlighted bar. */
    @Override
    protected void drawHighlight(Canvas c, Entry e, float px, float py) {
        IBarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        mFillPaint.setStyle(Paint.Style.FILL);
        // A fixed translucent black, the library's default; the library draws with the data set's
        // own highlight colour and alpha instead.
        mFillPaint.setColor(Color.argb(120, 0, 0, 0));
        c.drawRect(barRect(set, e), mFillPaint);
    }
}
