/*
 * Replaces the chart library's bar drawing with rounded rectangles. drawDataSet sets the data
 * set's colour once, then has barRect fill a shared RectF for each entry and draws only the
 * entries for which barRect returns true.
 */
package dalvivan.me.lightbookkeeping;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer that draws each bar with rounded corners, the radius half the bar's width.
 */
public class RoundBarChartRenderer extends BarChartRenderer {

    public RoundBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // The colour is set once per data set, so every bar in the set shares it.
        mRenderPaint.setColor(dataSet.getColor());
        // One RectF is reused for every entry, so barRect must fill it completely each time.
        RectF bar = new RectF();
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            if (barRect(dataSet.getEntryForIndex(j), bar)) {
                // The radius is half the shorter side. A bar 20 wide and 100 tall gets radius 10,
                // which makes semicircular ends.
                float radius = Math.min(bar.width(), bar.height()) / 2f;
                c.drawRoundRect(bar, radius, radius, mRenderPaint);
            }
        }
    }
}
