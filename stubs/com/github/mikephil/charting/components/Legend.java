// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.components;

/** The legend under the chart: custom entries if set, otherwise one per data set. Sizes are in dp. */
public class Legend extends ComponentBase {

    /** NONE: no form and no space for it; EMPTY: no form but its space is kept; SQUARE: a filled square. */
    public enum LegendForm {
        NONE, EMPTY, SQUARE
    }

    private LegendForm mForm = LegendForm.SQUARE;
    private final float mFormSize = 8f;
    private float mFormToTextSpace = 5f;
    private LegendEntry[] mCustomEntries;

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public float getFormSize() {
        return mFormSize;
    }

    public void setFormToTextSpace(float dp) {
        mFormToTextSpace = dp;
    }

    public float getFormToTextSpace() {
        return mFormToTextSpace;
    }

    /** Entries drawn instead of the data sets' own. */
    public void setCustom(LegendEntry[] entries) {
        mCustomEntries = entries;
    }

    /** The custom entries, or null when none were set. */
    public LegendEntry[] getCustomEntries() {
        return mCustomEntries;
    }
}
