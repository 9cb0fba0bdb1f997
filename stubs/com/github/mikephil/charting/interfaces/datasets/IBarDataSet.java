// Stand-in for MPAndroidChart's IBarDataSet (com.github.mikephil.charting), written for this app
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

/** A data set drawn as bars. */
public interface IBarDataSet extends IDataSet<BarEntry> {
}
