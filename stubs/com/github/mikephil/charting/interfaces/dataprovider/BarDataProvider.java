// Stand-in for com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider of
// MPAndroidChart, which no registry here serves.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.BarData;

public interface BarDataProvider {
    BarData getBarData();
}
