// Stand-in for com.github.mikephil.charting.animation.ChartAnimator of MPAndroidChart, which no
// registry here serves: the animation phases, which stay at 1 (fully drawn) here.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }
}
