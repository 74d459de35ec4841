// Stand-in for com.github.mikephil.charting.components.Legend of MPAndroidChart, which no registry
// here serves: whether the data set labels and colours are listed under the chart.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public Legend() {
        mTextSize = 10f;
    }
}
