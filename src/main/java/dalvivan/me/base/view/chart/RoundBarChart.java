/*
 * A bar chart whose only change from BarChart is the renderer: init() puts a RoundBarChartRenderer
 * in place of the one the parent sets up. All three constructors chain down to the three-argument
 * one.
 */
package dalvivan.me.base.view.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.mikephil.charting.charts.BarChart;

import dalvivan.me.lightbookkeeping.RoundBarChartRenderer;

/** 要具备圆角功能，就要创建这个XXXChart */
@SuppressWarnings("ALL")
public final class RoundBarChart extends BarChart {

    public RoundBarChart(@NonNull Context context) {
        // A null AttributeSet means no XML attributes are applied.
        this(context, null);
    }

    /** 必须重写，换成圆角bar的渲染器 */
    @Override
    public void init() {
        super.init();
        // This must run after super.init(), because that call creates mAnimator and
        // mViewPortHandler and sets its own renderer. Assigning before it would be overwritten.
        mRenderer = new RoundBarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public RoundBarChart(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Zero means no default style attribute is used.
        this(context, attrs, 0);
    }

    public RoundBarChart(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
