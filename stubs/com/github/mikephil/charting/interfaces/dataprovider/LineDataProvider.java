// Stand-in for com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider of
// MPAndroidChart, which no registry here serves.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();

    float xToPixel(float x);

    float yToPixel(float y, YAxis.AxisDependency axis);
}
