// Stand-in for com.github.mikephil.charting.renderer.LineChartRenderer of MPAndroidChart, which no
// registry here serves: draws each visible line data set as straight segments (steps for STEPPED),
// with its optional fill down to the content bottom and its circles.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        RectF content = mViewPortHandler.getContentRect();
        if (data == null || content.width() <= 0f || content.height() <= 0f) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, content);
            }
        }
    }

    /**
     * Joins every entry with straight segments, so CUBIC_BEZIER and HORIZONTAL_BEZIER look like
     * LINEAR, and applies only the Y animation phase; MPAndroidChart curves those modes, uses the
     * X phase and draws only the visible range.
     */
    protected void drawDataSet(Canvas c, ILineDataSet set, RectF content) {
        float density = mLineDensity();
        Path line = new Path();
        float firstX = 0f;
        float lastX = 0f;
        float prevY = 0f;
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            float x = mChart.xToPixel(e.getX());
            float y = mChart.yToPixel(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
            if (j == 0) {
                line.moveTo(x, y);
                firstX = x;
            } else {
                if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    line.lineTo(x, prevY);
                }
                line.lineTo(x, y);
            }
            lastX = x;
            prevY = y;
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            // The fill always closes at the content bottom, where MPAndroidChart takes the fill
            // line from the data set's fill formatter.
            fill.lineTo(lastX, content.bottom);
            fill.lineTo(firstX, content.bottom);
            fill.close();
            Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(set.getFillColor());
            fillPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, fillPaint);
        }
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth() * density);
        c.drawPath(line, linePaint);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float x = mChart.xToPixel(e.getX());
                float y = mChart.yToPixel(e.getY() * mAnimator.getPhaseY(), set.getAxisDependency());
                mRenderPaint.setColor(set.getCircleColor(j));
                c.drawCircle(x, y, set.getCircleRadius() * density, mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(x, y, set.getCircleHoleRadius() * density, mRenderPaint);
                }
            }
        }
    }

    private float mLineDensity() {
        return android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
