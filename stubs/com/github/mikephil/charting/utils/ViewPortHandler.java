// Stand-in for MPAndroidChart's ViewPortHandler (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Holds the chart's content area (the part inside the axes), in pixels. */
public class ViewPortHandler {
    final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
