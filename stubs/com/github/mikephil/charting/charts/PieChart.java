// Stand-in for com.github.mikephil.charting.charts.PieChart of MPAndroidChart, which no registry
// here serves: slices drawn by a PieChartRenderer, with an optional hole and centre text; a tap on a
// slice selects it (its Highlight x is the slice index).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * PieChart stub: the library's PieChart differs in where it puts the marker and in whether a drag
 * rotates the chart.
 */
public class PieChart extends PieRadarChartBase<PieData> {
    private boolean mDrawHole = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawCenterText = true;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private int mCenterTextColor = Color.BLACK;
    private boolean mDrawEntryLabels = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;
    private boolean mUsePercentValues = false;
    private float mMaxAngle = 360f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public float getHoleRadius() {
        return mHoleRadiusPercent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public int getHoleColor() {
        return mHoleColor;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public boolean isDrawCenterTextEnabled() {
        return mDrawCenterText;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public float getCenterTextSize() {
        return mCenterTextSize;
    }

    public void setCenterTextColor(int color) {
        mCenterTextColor = color;
    }

    public int getCenterTextColor() {
        return mCenterTextColor;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return mDrawEntryLabels;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public int getEntryLabelColor() {
        return mEntryLabelColor;
    }

    public void setEntryLabelTextSize(float sizeDp) {
        mEntryLabelTextSize = sizeDp;
    }

    public float getEntryLabelTextSize() {
        return mEntryLabelTextSize;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    public void setMaxAngle(float maxAngle) {
        mMaxAngle = Math.max(90f, Math.min(360f, maxAngle));
    }

    public float getMaxAngle() {
        return mMaxAngle;
    }

    /** The sweep of slice index, in degrees. */
    public float getSliceAngle(int index) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        float sum = mData == null ? 0f : mData.getYValueSum();
        if (set == null || sum == 0f) {
            return 0f;
        }
        return Math.abs(set.getEntryForIndex(index).getY()) / sum * mMaxAngle;
    }

    /** The slice under the given angle around the centre, or -1. */
    public int getIndexForAngle(float angle) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return -1;
        }
        float a = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = getSliceAngle(i);
            if (a >= start && a < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        int index = (int) h.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        int index = (int) h.getX();
        float start = mRotationAngle;
        for (int i = 0; i < index; i++) {
            start += getSliceAngle(i);
        }
        double mid = Math.toRadians(start + getSliceAngle(index) / 2f);
        // The marker always sits at three quarters of the radius. MPAndroidChart places it midway
        // across the visible ring, which matches this only for a 50 percent hole; with no hole it
        // sits at 64 percent of the radius.
        float r = getRadius() * 0.75f;
        return new float[]{getCenterX() + (float) (r * Math.cos(mid)), getCenterY() + (float) (r * Math.sin(mid))};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Only taps are handled, on release, and a tap on the selected slice clears it. Unlike
        // MPAndroidChart, dragging never rotates the chart, even when rotation is enabled.
        if (event.getAction() == MotionEvent.ACTION_UP && mHighLightPerTapEnabled) {
            float dx = event.getX() - getCenterX();
            float dy = event.getY() - getCenterY();
            float dist = (float) Math.sqrt(dx * dx + dy * dy);
            int index = dist > getRadius() ? -1 : getIndexForAngle(getAngleForPoint(event.getX(), event.getY()));
            if (index < 0 || (mHighlighted != null && (int) mHighlighted.getX() == index)) {
                highlightValue(null, true);
            } else {
                Entry e = mData.getDataSet().getEntryForIndex(index);
                highlightValue(new Highlight(index, e.getY(), 0), true);
            }
        }
        return true;
    }
}
