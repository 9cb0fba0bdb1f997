// Stand-in for MPAndroidChart's AxisBase (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

/** An axis: its range, where its labels and grid lines go, and how they look. */
public abstract class AxisBase extends ComponentBase {
    private IAxisValueFormatter mValueFormatter;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mCenterAxisLabels;
    private boolean mGranularityEnabled;
    private int mGridColor = Color.GRAY;
    private int mAxisLineColor = Color.GRAY;
    private DashPathEffect mGridDashPathEffect;
    private float mAxisLineWidth = 1f;
    private int mLabelCount = 6;
    private float mGranularity = 1f;
    private boolean mCustomAxisMin;
    private float mCustomMinimum;
    private float mAxisMinimum, mAxisMaximum = 1f;
    private double mInterval = 1;
    /** Share of the range added above (and, without a set minimum, below) the data. */
    protected float mSpace;

    public void setValueFormatter(IAxisValueFormatter f) {
        mValueFormatter = f;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridDashedLine(DashPathEffect effect) {
        mGridDashPathEffect = effect;
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    /** Labels go midway between the label positions instead of on them. */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }

    /** Wanted number of labels, kept between 2 and 25; the drawn count is close to it. */
    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    /** Smallest step between labels; also turns the limit on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    /** Fixes the bottom of the axis range instead of deriving it from the data. */
    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mCustomMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the axis range from the data range, the set minimum and the spacing. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mCustomMinimum : dataMin;
        float max = Math.max(min, dataMax);
        if (max - min == 0f) {
            max += 1f;
            if (!mCustomAxisMin) min -= 1f;
        }
        float range = max - min;
        mAxisMinimum = mCustomAxisMin ? min : min - range * mSpace;
        mAxisMaximum = max + range * mSpace;
    }

    /** Label positions within [from, to]: a round step near (to - from) / label count, at least the granularity. */
    public float[] computeLabels(float from, float to) {
        float range = to - from;
        if (!(range > 0f)) return new float[0];
        double raw = range / mLabelCount;
        if (mGranularityEnabled && raw < mGranularity) raw = mGranularity;
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double sig = raw / mag;
        mInterval = (sig <= 1 ? 1 : sig <= 2 ? 2 : sig <= 5 ? 5 : 10) * mag;
        double first = Math.ceil(from / mInterval) * mInterval;
        if (mCenterAxisLabels) first -= mInterval;
        int n = Math.min(1000, (int) Math.floor((to - first) / mInterval + 1e-6) + 1);
        float[] out = new float[Math.max(0, n)];
        for (int i = 0; i < out.length; i++) out[i] = (float) (first + i * mInterval);
        return out;
    }

    /** Step between the positions of the last computeLabels call. */
    public float getInterval() {
        return (float) mInterval;
    }

    /** The label text for a position: the formatter's, or the number with as many decimals as the step needs. */
    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        int digits = mInterval >= 1 ? 0 : (int) Math.ceil(-Math.log10(mInterval));
        return Utils.formatNumber(value, digits, true);
    }
}
