// Stand-in for com.github.mikephil.charting.charts.PieRadarChartBase of MPAndroidChart, which no
// registry here serves: a round chart with a rotation angle.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;

@SuppressWarnings("rawtypes")
public abstract class PieRadarChartBase<T extends ChartData> extends Chart<T> {
    protected float mRotationAngle = 270f;
    protected boolean mRotateEnabled = true;
    protected float mMinOffset = 0f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotateEnabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    /** The diameter of the largest circle that fits the content rectangle. */
    public float getDiameter() {
        RectF c = mViewPortHandler.getContentRect();
        return Math.max(0f, Math.min(c.width(), c.height()));
    }

    public float getRadius() {
        return getDiameter() / 2f;
    }

    public float getCenterX() {
        return mViewPortHandler.getContentRect().centerX();
    }

    public float getCenterY() {
        return mViewPortHandler.getContentRect().centerY();
    }

    /** The angle (0 at three o'clock, clockwise) of a point around the centre. */
    public float getAngleForPoint(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getCenterY(), x - getCenterX()));
        return (float) ((angle + 360.0) % 360.0);
    }
}
