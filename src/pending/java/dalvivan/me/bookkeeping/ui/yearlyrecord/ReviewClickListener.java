/*
 * Handles a tap on the yearly record title by opening a year picker dialog that starts at the
 * activity's current recordYear and does not offer future years; the chosen year flows back
 * through YearSelectCallback.
 */
package dalvivan.me.bookkeeping.ui.yearlyrecord;

import android.view.View;

import dalvivan.me.lightbookkeeping.ReviewDialogBuilder;

public final class ReviewClickListener implements View.OnClickListener {
    public final YearlyRecordActivity activity;

    @Override
    public final void onClick(View it) {
        ReviewDialogBuilder dialog = new ReviewDialogBuilder(this.activity);
        dialog.year = this.activity.recordYear;
        dialog.allowFutureYears = false;
        dialog.setOnYearSelected(new YearSelectCallback(this));
        dialog.show();
    }

    public ReviewClickListener(YearlyRecordActivity activity) {
        this.activity = activity;
    }
}
