/*
 * Holds typed references to a chart panel's views: a ConstraintLayout root, a FixedLineChart and a
 * DecorationLeftTextView label; the constructor only stores them, and getRoot returns the root as
 * a View.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.DecorationLeftTextView;
import dalvivan.me.base.view.chart.FixedLineChart;

public final class ChartPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FixedLineChart dynamicChart;

    @NonNull
    public final DecorationLeftTextView chartText;

    /**
     * All three views are marked non-null and must already exist when this is built.
     */
    public ChartPanelBinding(@NonNull ConstraintLayout rootView,
        @NonNull FixedLineChart dynamicChart, @NonNull DecorationLeftTextView chartText) {
        this.rootView = rootView;
        this.dynamicChart = dynamicChart;
        this.chartText = chartText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
