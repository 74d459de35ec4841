// Stand-in for com.github.mikephil.charting.charts.BarChart of MPAndroidChart, which no registry
// here serves: draws its bar data through a BarChartRenderer; a tap on a bar reports that entry to
// the selection listener, a tap elsewhere reports nothing selected.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The x range leaves half a unit beside the outer bars, and y always includes zero, as the renderer draws. */
    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
        mAxisLeft.calculate(Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
        mAxisRight.calculate(Math.min(0f, mData.getYMin()), Math.max(0f, mData.getYMax()));
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || mData == null) {
            return mData != null || super.onTouchEvent(event);
        }
        if (mSelectionListener != null) {
            SelectionFinder finder = new SelectionFinder(this);
            BarData data = mData;
            RectF bar = new RectF();
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IBarDataSet set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    BarEntry entry = set.getEntryForIndex(j);
                    if (finder.rect(entry, bar) && event.getX() >= bar.left && event.getX() <= bar.right) {
                        mHighlighted = new Highlight(entry.getX(), entry.getY(), i);
                        invalidate();
                        mSelectionListener.onValueSelected(entry, mHighlighted);
                        return true;
                    }
                }
            }
            mHighlighted = null;
            invalidate();
            mSelectionListener.onNothingSelected();
        }
        return true;
    }

    /** The bar geometry of the plain renderer, used to find the tapped bar. */
    private static final class SelectionFinder extends BarChartRenderer {
        SelectionFinder(BarChart chart) {
            super(chart, chart.mAnimator, chart.mViewPortHandler);
        }

        boolean rect(BarEntry entry, RectF out) {
            return barRect(entry, out);
        }
    }
}
