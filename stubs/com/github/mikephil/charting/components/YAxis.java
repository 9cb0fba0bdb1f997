// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.components;

/** A y axis, left or right; data sets choose theirs with setAxisDependency. Labels sit outside the chart. */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency mAxisDependency;
    /** Stored only: labels are always drawn outside the chart. */
    private YAxisLabelPosition mPosition = YAxisLabelPosition.OUTSIDE_CHART;

    public YAxis(AxisDependency dependency) {
        mAxisDependency = dependency;
        mSpace = 0.1f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setPosition(YAxisLabelPosition pos) {
        mPosition = pos;
    }
}
