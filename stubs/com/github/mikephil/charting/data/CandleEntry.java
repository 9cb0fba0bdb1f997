// Stand-in for MPAndroidChart's CandleEntry (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.data;

/** A candle; the app only reads its high. Its y is the middle of the shadow. */
public class CandleEntry extends Entry {
    private final float mShadowHigh;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        mShadowHigh = shadowH;
    }

    public float getHigh() {
        return mShadowHigh;
    }
}
