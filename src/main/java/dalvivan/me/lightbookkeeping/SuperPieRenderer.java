package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The pie renderer that SuperPieChart installs; it draws as the plain pie renderer does. */
public final class SuperPieRenderer extends PieChartRenderer {
    public SuperPieRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
