// Stand-in for com.github.mikephil.charting.interfaces.datasets.IPieDataSet of MPAndroidChart,
// which no registry here serves: what the pie renderer reads of a pie data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {
    float getSliceSpace();

    float getSelectionShift();
}
