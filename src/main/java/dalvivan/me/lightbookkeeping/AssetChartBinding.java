/*
 * Holds the views of a chart screen whose root is a SmartRefreshLayout: a RoundBarChart, two Chips
 * and a summary TextView, so callers reach them as fields instead of looking them up.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import dalvivan.me.base.view.chart.RoundBarChart;

public final class AssetChartBinding implements ViewBinding {
    public final RoundBarChart chart;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final TextView summaryText;
    public final SmartRefreshLayout rootView;

    /**
     * Every field is final and set once here, so the binding points at the same view instances for
     * its whole lifetime.
     */
    public AssetChartBinding(SmartRefreshLayout rootView, RoundBarChart chart, Chip firstChip, Chip secondChip, ConstraintLayout contentLayout, TextView summaryText, TextView extraText) {
        this.rootView = rootView;
        this.chart = chart;
        this.chipFirst = firstChip;
        this.chipSecond = secondChip;
        this.summaryText = summaryText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
