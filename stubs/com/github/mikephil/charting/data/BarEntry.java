// Stand-in for com.github.mikephil.charting.data.BarEntry of MPAndroidChart, which no registry here
// serves: one bar (x, y).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
