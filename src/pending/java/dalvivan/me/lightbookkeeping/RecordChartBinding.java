/*
 * Holds direct references to the views of one inflated layout, so callers reach them without
 * lookups. The views are a ConstraintLayout root, a RoundBarChart, a FixedLineChart, a FrameLayout
 * container, an ImageView and a TextView. getRoot returns the root for attaching to a parent.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dalvivan.me.base.view.chart.FixedLineChart;
import dalvivan.me.base.view.chart.RoundBarChart;

public final class RecordChartBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundBarChart barChart;
    @NonNull
    public final FrameLayout chartContainer;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final FixedLineChart lineChart;
    @NonNull
    public final TextView textView;

    /**
     * All six views are supplied by the caller and stored as given. The NonNull annotations make
     * non-null arguments a precondition.
     */
    public RecordChartBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundBarChart barChart, @NonNull FrameLayout chartContainer, @NonNull ImageView imageView, @NonNull FixedLineChart lineChart, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.barChart = barChart;
        this.chartContainer = chartContainer;
        this.imageView = imageView;
        this.lineChart = lineChart;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
