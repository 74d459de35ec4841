/*
 * A pie chart whose drawing goes through SuperPieRenderer. All constructors chain to the
 * three-argument one.
 */
package dalvivan.me.analyze.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

import dalvivan.me.lightbookkeeping.SuperPieRenderer;

public final class SuperPieChart extends PieChart {

    @Override
    public void init() {
        super.init();
        // Must follow super.init(), which installs the default renderer that is replaced here
        // using the chart's animator and viewport handler.
        mRenderer = (new SuperPieRenderer((PieChart) this, mAnimator, mViewPortHandler));
    }

    public SuperPieChart(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    public SuperPieChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
