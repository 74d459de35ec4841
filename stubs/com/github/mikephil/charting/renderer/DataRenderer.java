// Stand-in for com.github.mikephil.charting.renderer.DataRenderer of MPAndroidChart, which no
// registry here serves.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;

    public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Unlike MPAndroidChart, drawData is the only abstract method here.
     */
    public abstract void drawData(Canvas c);
}
