// Stand-in for MPAndroidChart's IMarker (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.components;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** Drawn by the chart at the highlighted entry. */
public interface IMarker {
    /** Added to the entry's pixel position to get the marker's top-left corner. */
    MPPointF getOffset();

    /** Called before every draw with the highlighted entry. */
    void refreshContent(Entry e, Highlight highlight);

    /** Draws the marker for an entry at (posX, posY) in pixels. */
    void draw(Canvas canvas, float posX, float posY);
}
