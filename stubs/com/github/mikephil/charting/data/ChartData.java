// Stand-in for MPAndroidChart's ChartData (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

/**
 * The data sets of one chart. getDataSets is the live list: sets added or removed there are drawn
 * (or not) on the next invalidate, but the value ranges are only recomputed by notifyDataChanged.
 */
public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> mDataSets;
    private boolean mHighlightEnabled = true;
    private float mXMin, mXMax, mLeftMin, mLeftMax, mRightMin, mRightMax;

    protected ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the x and y ranges after entries were added or removed. */
    public void notifyDataChanged() {
        mXMin = mLeftMin = mRightMin = Float.MAX_VALUE;
        mXMax = mLeftMax = mRightMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            boolean left = set.getAxisDependency() != YAxis.AxisDependency.RIGHT;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, e.getX());
                mXMax = Math.max(mXMax, e.getX());
                if (left) {
                    mLeftMin = Math.min(mLeftMin, e.getY());
                    mLeftMax = Math.max(mLeftMax, e.getY());
                } else {
                    mRightMin = Math.min(mRightMin, e.getY());
                    mRightMax = Math.max(mRightMax, e.getY());
                }
            }
        }
        // An axis without sets follows the other one; with no entries at all everything is 0.
        if (mLeftMin > mLeftMax) { mLeftMin = mRightMin; mLeftMax = mRightMax; }
        if (mRightMin > mRightMax) { mRightMin = mLeftMin; mRightMax = mLeftMax; }
        if (mXMin > mXMax) mXMin = mXMax = mLeftMin = mLeftMax = mRightMin = mRightMax = 0f;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /** Entries in all sets currently in the list. */
    public int getEntryCount() {
        int n = 0;
        for (T set : mDataSets) n += set.getEntryCount();
        return n;
    }

    /** Whether a tap may highlight an entry of this data. */
    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightMin : mLeftMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightMax : mLeftMax;
    }
}
