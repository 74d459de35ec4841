/*
 * Clears the money bounds of the search screen's filter, shows the unlimited label in the filter
 * bar and closes the popup that held the button.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

/**
 * Resets the money range of the activity's search filter and dismisses the popup when clicked.
 */
public final class ResetMoneyRangeClickListener implements View.OnClickListener {
    public final PopupHelper dialog;
    public final RecordSearchActivity activity;

    @Override
    public final void onClick(View view) {
        SearchFilter filter = this.activity.searchFilter;
        Intrinsics.checkNotNullParameter(filter, "$this$resetMoneyRange");
        // Both bounds get the same -1.0 together, so the filter is never left with only one end
        // reset.
        filter.moneyMin = -1.0;
        filter.moneyMax = -1.0;
        TextView moneyFilterView = this.activity.getLayoutFilter().tvFilterMoney;
        Intrinsics.checkNotNullExpressionValue(moneyFilterView, "layoutFilter.tvFilterMoney");
        // The label text comes from the activity's resources, so it matches the screen's locale.
        moneyFilterView.setText(this.activity.getString(R.string.search_filter_unlimited));
        // Dismissal comes last, after the filter values and their label already agree.
        this.dialog.dismiss();
    }

    public ResetMoneyRangeClickListener(PopupHelper dialog, RecordSearchActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
