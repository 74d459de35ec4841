// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet of MPAndroidChart, which
// no registry here serves: a labelled list of entries drawn in one colour.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    boolean isVisible();

    int getColor(int index);

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();

    YAxis.AxisDependency getAxisDependency();
}
