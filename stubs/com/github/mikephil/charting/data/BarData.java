// Stand-in for com.github.mikephil.charting.data.BarData of MPAndroidChart, which no registry here
// serves: bar data sets and the bar width in x units.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData extends ChartData<IBarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(IBarDataSet... dataSets) {
        super(dataSets);
    }

    public BarData(List<IBarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setBarWidth(float barWidth) {
        mBarWidth = barWidth;
    }

    /**
     * Sets the sets side by side: group i starts at fromX + i * (groupSpace + sets * (barWidth +
     * barSpace)) and each bar sits at the centre of its slot in the group.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        int sets = getDataSetCount();
        float groupWidth = groupSpace + sets * (mBarWidth + barSpace);
        int groups = 0;
        for (IBarDataSet set : getDataSets()) {
            groups = Math.max(groups, set.getEntryCount());
        }
        for (int i = 0; i < groups; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (IBarDataSet set : getDataSets()) {
                x += barSpace / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntryForIndex(i).setX(x + mBarWidth / 2f);
                }
                x += mBarWidth + barSpace / 2f;
            }
        }
    }
}
