// Stand-in for MPAndroidChart's ComponentBase (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.components;

import android.graphics.Color;

/** Settings shared by axes, legend and description. Sizes and offsets are in dp. */
public abstract class ComponentBase {
    private boolean mEnabled = true;
    private float mXOffset = 5f;
    private float mYOffset = 5f;
    private float mTextSize = 10f;
    private int mTextColor = Color.BLACK;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setXOffset(float dp) {
        mXOffset = dp;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setYOffset(float dp) {
        mYOffset = dp;
    }

    public float getYOffset() {
        return mYOffset;
    }

    /** Text size in dp, kept between 6 and 24. */
    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
