// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase of MPAndroidChart, which no
// registry here serves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public abstract class BarLineChartBase<T extends ChartData> extends Chart<T> {
    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    @Override
    protected void calcMinMax() {
        if (mData == null) {
            return;
        }
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    /** Pixel x of value x in the content rectangle. */
    public float xToPixel(float x) {
        RectF c = mViewPortHandler.getContentRect();
        float min = mXAxis.mAxisMinimum;
        float range = mXAxis.mAxisMaximum - min;
        if (range == 0f) {
            return c.centerX();
        }
        return c.left + (x - min) / range * c.width();
    }

    /** Pixel y of value y on the given axis. */
    public float yToPixel(float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis == null ? YAxis.AxisDependency.LEFT : axis);
        RectF c = mViewPortHandler.getContentRect();
        float min = yAxis.mAxisMinimum;
        float range = yAxis.mAxisMaximum - min;
        if (range == 0f) {
            return c.centerY();
        }
        return c.bottom - (y - min) / range * c.height();
    }

    /** The x values that get a label: whole granularity steps, at most labelCount of them. */
    protected List<Float> xLabelValues() {
        List<Float> out = new ArrayList<>();
        float min = mXAxis.mAxisMinimum;
        float max = mXAxis.mAxisMaximum;
        float step = mXAxis.isGranularityEnabled() ? Math.max(mXAxis.getGranularity(), 1e-6f) : 1f;
        int count = (int) (Math.floor(max / step) - Math.ceil(min / step)) + 1;
        while (count > Math.max(mXAxis.getLabelCount(), 2) && count > 1) {
            step *= 2f;
            count = (int) (Math.floor(max / step) - Math.ceil(min / step)) + 1;
        }
        float first = (float) Math.ceil(min / step) * step;
        float shift = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        for (float v = first; v <= max + 1e-4f && out.size() < 100; v += step) {
            if (v + shift <= max + 1e-4f) {
                out.add(v + shift);
            }
        }
        return out;
    }

    /** labelCount evenly spaced values from the axis minimum to its maximum. */
    protected List<Float> yLabelValues(YAxis axis) {
        // Labels are spaced evenly between the exact axis ends. With min 0, max 10 and a count of
        // 4 they fall at 0, 3.33, 6.67 and 10. MPAndroidChart instead rounds its label interval to
        // a plain step.
        List<Float> out = new ArrayList<>();
        int n = Math.max(axis.getLabelCount(), 2);
        float min = axis.mAxisMinimum;
        float max = axis.mAxisMaximum;
        for (int i = 0; i < n; i++) {
            out.add(min + (max - min) * i / (n - 1));
        }
        return out;
    }

    private Paint labelPaint(AxisBase axis) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(axis.getTextColor());
        p.setTextSize(dp(axis.getTextSize()));
        if (axis.getTypeface() != null) {
            p.setTypeface(axis.getTypeface());
        }
        return p;
    }

    private float maxLabelWidth(AxisBase axis, List<Float> values, Paint p) {
        float w = 0f;
        for (Float v : values) {
            w = Math.max(w, p.measureText(axis.getFormattedLabel(v)));
        }
        return w;
    }

    @Override
    protected float[] extraContentOffsets() {
        float[] out = new float[4];
        if (mData == null) {
            return out;
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            Paint p = labelPaint(mAxisLeft);
            out[0] = maxLabelWidth(mAxisLeft, yLabelValues(mAxisLeft), p) + dp(mAxisLeft.getXOffset());
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            Paint p = labelPaint(mAxisRight);
            out[2] = maxLabelWidth(mAxisRight, yLabelValues(mAxisRight), p) + dp(mAxisRight.getXOffset());
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint p = labelPaint(mXAxis);
            float height = p.getFontSpacing();
            if (mXAxis.getLabelRotationAngle() != 0f) {
                double rad = Math.toRadians(mXAxis.getLabelRotationAngle());
                float w = maxLabelWidth(mXAxis, xLabelValues(), p);
                height = (float) (Math.abs(w * Math.sin(rad)) + Math.abs(height * Math.cos(rad)));
            }
            height += dp(mXAxis.getYOffset());
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                out[3] = height;
            }
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) {
                out[1] = height;
            }
        }
        return out;
    }

    @Override
    protected void drawBeforeData(Canvas canvas) {
        RectF c = mViewPortHandler.getContentRect();
        if (c.width() <= 0f || c.height() <= 0f) {
            return;
        }
        drawXAxis(canvas, c);
        drawYAxis(canvas, c, mAxisLeft, true);
        drawYAxis(canvas, c, mAxisRight, false);
        drawLimitLines(canvas, c, mAxisLeft);
        drawLimitLines(canvas, c, mAxisRight);
    }

    private void drawXAxis(Canvas canvas, RectF c) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Only one side is chosen. BOTH_SIDED draws the axis line and labels at the bottom only.
        // TOP_INSIDE and BOTTOM_INSIDE still put labels outside the content. MPAndroidChart draws
        // both sides for BOTH_SIDED and keeps inside labels within the content.
        boolean bottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        float lineY = bottom ? c.bottom : c.top;
        List<Float> values = xLabelValues();
        if (mXAxis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(mXAxis.getGridColor());
            mAxisPaint.setStrokeWidth(dp(0.5f));
            for (Float v : values) {
                float x = xToPixel(v);
                canvas.drawLine(x, c.top, x, c.bottom, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(mXAxis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
            canvas.drawLine(c.left, lineY, c.right, lineY, mAxisPaint);
        }
        if (!mXAxis.isDrawLabelsEnabled()) {
            return;
        }
        Paint p = labelPaint(mXAxis);
        float angle = mXAxis.getLabelRotationAngle();
        float offset = dp(mXAxis.getYOffset());
        for (Float v : values) {
            String label = mXAxis.getFormattedLabel(v);
            if (label == null) {
                continue;
            }
            float x = xToPixel(v);
            if (angle == 0f) {
                p.setTextAlign(Paint.Align.CENTER);
                float y = bottom ? lineY + offset - p.ascent() : lineY - offset - p.descent();
                canvas.drawText(label, x, y, p);
            } else {
                // Rotated labels hang from the axis, their end at the axis line.
                p.setTextAlign(bottom ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float y = bottom ? lineY + offset : lineY - offset;
                int save = canvas.save();
                canvas.rotate(angle, x, y);
                canvas.drawText(label, x, y + (p.descent() - p.ascent()) / 2f - p.descent(), p);
                canvas.restoreToCount(save);
            }
        }
    }

    private void drawYAxis(Canvas canvas, RectF c, YAxis axis, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        List<Float> values = yLabelValues(axis);
        YAxis.AxisDependency dep = axis.getAxisDependency();
        if (axis.isDrawGridLinesEnabled()) {
            mAxisPaint.setColor(axis.getGridColor());
            mAxisPaint.setStrokeWidth(dp(0.5f));
            for (Float v : values) {
                float y = yToPixel(v, dep);
                canvas.drawLine(c.left, y, c.right, y, mAxisPaint);
            }
        }
        float lineX = left ? c.left : c.right;
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            mAxisPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            canvas.drawLine(lineX, c.top, lineX, c.bottom, mAxisPaint);
        }
        if (!axis.isDrawLabelsEnabled()) {
            return;
        }
        Paint p = labelPaint(axis);
        // No label position is consulted, so Y labels always sit outside the content beside the
        // axis line. MPAndroidChart can also place them inside the chart.
        p.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float offset = dp(axis.getXOffset());
        for (Float v : values) {
            float y = yToPixel(v, dep) + (p.descent() - p.ascent()) / 2f - p.descent();
            canvas.drawText(axis.getFormattedLabel(v), left ? lineX - offset : lineX + offset, y, p);
        }
    }

    private void drawLimitLines(Canvas canvas, RectF c, YAxis axis) {
        if (axis.getLimitLines().isEmpty()) {
            return;
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        // Only the line is drawn: limit-line labels are never shown, and the lines always go
        // beneath the data. MPAndroidChart draws the label text and by default puts limit lines in
        // front of the data.
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) {
                continue;
            }
            p.setColor(line.getLineColor());
            p.setStrokeWidth(dp(line.getLineWidth()));
            p.setPathEffect(line.getDashPathEffect());
            float y = yToPixel(line.getLimit(), axis.getAxisDependency());
            Path path = new Path();
            path.moveTo(c.left, y);
            path.lineTo(c.right, y);
            canvas.drawPath(path, p);
        }
    }

    /** Draws the value text above each point of the sets that show their values. */
    @Override
    @SuppressWarnings("unchecked")
    protected void drawAfterData(Canvas canvas) {
        if (mData == null) {
            return;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = (IDataSet<? extends Entry>) mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(dp(set.getValueTextSize()));
            ValueFormatter formatter = set.getValueFormatter();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                String text = formatter != null ? formatter.getPointLabel(e) : String.valueOf(e.getY());
                float x = xToPixel(e.getX());
                float y = yToPixel(e.getY(), set.getAxisDependency());
                y = e.getY() >= 0 ? y - dp(4f) : y + dp(4f) - mValuePaint.ascent();
                canvas.drawText(text, x, y, mValuePaint);
            }
        }
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        // The marker point always uses the left axis scale, even for sets bound to the right axis.
        // MPAndroidChart places it at the drawn position recorded in the highlight.
        return new float[]{xToPixel(h.getX()), yToPixel(h.getY(), YAxis.AxisDependency.LEFT)};
    }

    /** A tap selects the entry nearest in x among the visible sets; a tap elsewhere clears it. */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps are handled here. The drag, scale, pinch-zoom and double-tap flags are stored
        // but never read, whereas MPAndroidChart drags and zooms according to them.
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            Highlight best = null;
            float bestDist = dp(24f);
            for (int i = 0; i < mData.getDataSetCount(); i++) {
                IDataSet<? extends Entry> set = (IDataSet<? extends Entry>) mData.getDataSetByIndex(i);
                if (!set.isVisible() || !set.isHighlightEnabled()) {
                    continue;
                }
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry e = set.getEntryForIndex(j);
                    float d = Math.abs(xToPixel(e.getX()) - event.getX());
                    if (d <= bestDist) {
                        bestDist = d;
                        best = new Highlight(e.getX(), e.getY(), i);
                    }
                }
            }
            highlightValue(best, true);
        }
        return true;
    }
}
