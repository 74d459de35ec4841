// Stand-in for com.github.mikephil.charting.renderer.PieChartRenderer of MPAndroidChart, which no
// registry here serves: draws the slices of a pie chart clockwise from its rotation angle, the
// selected slice pushed out, then the hole, the value texts and the centre text.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mValuePaint;

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setStyle(Paint.Style.FILL);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    private float density() {
        return mChart.getResources().getDisplayMetrics().density;
    }

    /**
     * Draws slices, hole, values and centre text in one pass; in MPAndroidChart drawData draws
     * only the slices, and the chart calls drawHighlighted, drawExtras and drawValues for the
     * rest.
     */
    @Override
    public void drawData(Canvas c) {
        PieData data = mChart.getData();
        float radius = mChart.getRadius();
        if (data == null || radius <= 0f) {
            return;
        }
        IPieDataSet set = data.getDataSet();
        if (set != null && set.isVisible()) {
            drawDataSet(c, set, radius);
        }
        drawHole(c, radius);
        if (set != null && set.isVisible()) {
            drawValues(c, set, radius);
        }
        drawCenterText(c, radius);
    }

    protected void drawDataSet(Canvas c, IPieDataSet set, float radius) {
        float cx = mChart.getCenterX();
        float cy = mChart.getCenterY();
        Highlight h = mChart.getHighlighted();
        float angle = mChart.getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = mChart.getSliceAngle(i) * mAnimator.getPhaseY();
            if (sweep <= 0f) {
                continue;
            }
            // The selected slice is moved outward along its middle by a third of the scaled shift,
            // where MPAndroidChart redraws it with a radius larger by the shift.
            float shift = h != null && (int) h.getX() == i ? set.getSelectionShift() * density() / 3f : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float ox = (float) (shift * Math.cos(mid));
            float oy = (float) (shift * Math.sin(mid));
            RectF oval = new RectF(cx - radius + ox, cy - radius + oy, cx + radius + ox, cy + radius + oy);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor(i));
            float space = set.getEntryCount() > 1 ? Math.min(set.getSliceSpace(), sweep / 2f) : 0f;
            // The slice space is subtracted here as degrees, whereas MPAndroidChart turns the
            // pixel space into an angle from the arc length.
            c.drawArc(oval, angle + space / 2f, sweep - space, true, mRenderPaint);
            angle += sweep;
        }
    }

    protected void drawHole(Canvas c, float radius) {
        if (!mChart.isDrawHoleEnabled()) {
            return;
        }
        float cx = mChart.getCenterX();
        float cy = mChart.getCenterY();
        float transparent = radius * mChart.getTransparentCircleRadius() / 100f;
        float hole = radius * mChart.getHoleRadius() / 100f;
        if (transparent > hole) {
            mHolePaint.setColor(mChart.getHoleColor());
            mHolePaint.setAlpha(100);
            c.drawCircle(cx, cy, transparent, mHolePaint);
        }
        mHolePaint.setColor(mChart.getHoleColor());
        c.drawCircle(cx, cy, hole, mHolePaint);
    }

    protected void drawValues(Canvas c, IPieDataSet set, float radius) {
        if (!set.isDrawValuesEnabled() && !mChart.isDrawEntryLabelsEnabled()) {
            return;
        }
        float cx = mChart.getCenterX();
        float cy = mChart.getCenterY();
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : 0f;
        float r = (radius + inner) / 2f;
        float sum = mChart.getData().getYValueSum();
        float angle = mChart.getRotationAngle();
        ValueFormatter formatter = set.getValueFormatter();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = mChart.getSliceAngle(i);
            double mid = Math.toRadians(angle + sweep / 2f);
            // Labels always sit midway between the hole edge and the outer radius, since the set's
            // value positions and value lines are not used.
            float x = cx + (float) (r * Math.cos(mid));
            float y = cy + (float) (r * Math.sin(mid));
            angle += sweep;
            if (sweep <= 0f) {
                continue;
            }
            float value = mChart.isUsePercentValuesEnabled() && sum != 0f ? e.getY() / sum * 100f : e.getY();
            if (set.isDrawValuesEnabled()) {
                mValuePaint.setColor(set.getValueTextColor());
                mValuePaint.setTextSize(set.getValueTextSize() * density());
                String text = formatter != null ? formatter.getPieLabel(value, e) : String.valueOf(value);
                c.drawText(text, x, y, mValuePaint);
                y += mValuePaint.getFontSpacing();
            }
            if (mChart.isDrawEntryLabelsEnabled() && e.getLabel() != null) {
                mValuePaint.setColor(mChart.getEntryLabelColor());
                mValuePaint.setTextSize(mChart.getEntryLabelTextSize() * density());
                c.drawText(e.getLabel(), x, y, mValuePaint);
            }
        }
    }

    protected void drawCenterText(Canvas c, float radius) {
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text == null || text.length() == 0) {
            return;
        }
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mChart.getCenterTextColor());
        paint.setTextSize(mChart.getCenterTextSize() * density());
        float inner = mChart.isDrawHoleEnabled() ? radius * mChart.getHoleRadius() / 100f : radius;
        int width = Math.max(1, (int) (inner * 2f * 0.9f));
        StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
        int save = c.save();
        c.translate(mChart.getCenterX() - width / 2f, mChart.getCenterY() - layout.getHeight() / 2f);
        layout.draw(c);
        c.restoreToCount(save);
    }
}
