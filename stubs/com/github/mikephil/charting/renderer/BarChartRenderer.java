// Stand-in for com.github.mikephil.charting.renderer.BarChartRenderer of MPAndroidChart, which no
// registry here serves: draws each visible bar data set as plain rectangles in the content
// rectangle, x from the lowest to the highest entry, y from zero (or the lowest value) up.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        mRenderPaint.setColor(dataSet.getColor());
        RectF bar = new RectF();
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            if (barRect(dataSet.getEntryForIndex(j), bar)) {
                c.drawRect(bar, mRenderPaint);
            }
        }
    }

    /** Fills out with the pixel rectangle of entry; false when the chart has no room to draw. */
    protected boolean barRect(BarEntry entry, RectF out) {
        BarData data = mChart.getBarData();
        RectF content = mViewPortHandler.getContentRect();
        if (content.width() <= 0f || content.height() <= 0f) {
            return false;
        }
        float xMin = data.getXMin() - 0.5f;
        float xMax = data.getXMax() + 0.5f;
        float yMin = Math.min(0f, data.getYMin());
        float yMax = Math.max(0f, data.getYMax());
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float xScale = content.width() / (xMax - xMin);
        float yScale = content.height() / (yMax - yMin);
        float half = data.getBarWidth() / 2f;
        float y = entry.getY() * mAnimator.getPhaseY();
        out.left = content.left + (entry.getX() - half - xMin) * xScale;
        out.right = content.left + (entry.getX() + half - xMin) * xScale;
        out.top = content.bottom - (Math.max(y, 0f) - yMin) * yScale;
        out.bottom = content.bottom - (Math.min(y, 0f) - yMin) * yScale;
        return true;
    }
}
