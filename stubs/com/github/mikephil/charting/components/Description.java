// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.components;

/** The description text drawn at the bottom right of the chart while enabled. */
public class Description extends ComponentBase {
    private final String mText = "Description Label";

    public Description() {
        setTextSize(8f);
    }

    public String getText() {
        return mText;
    }
}
