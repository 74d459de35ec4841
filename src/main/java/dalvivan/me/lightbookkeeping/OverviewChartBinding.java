/*
 * Holds direct references to the views of a chart card: a rounded bar chart, a title text and two
 * chips inside a ConstraintLayout root. The constructor only stores views the caller has already
 * found, and getRoot returns the root so the card can be attached to a parent.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;

import dalvivan.me.base.view.chart.RoundBarChart;

public final class OverviewChartBinding implements ViewBinding {
    @NonNull
    public final RoundBarChart chart;
    @NonNull
    public final Chip secondChip;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Chip firstChip;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The argument order differs from the field order: chip becomes firstChip and chip2 becomes
     * secondChip, so callers must pass them in that order.
     */
    public OverviewChartBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RoundBarChart roundBarChart, @NonNull Chip chip, @NonNull Chip chip2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.chart = roundBarChart;
        this.firstChip = chip;
        this.secondChip = chip2;
        this.titleView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
