/*
 * Applies a custom date range to a record search when clicked. It reads the start and end dates
 * from two chips and adjusts the start with AppUtils.appendMinimumTime and the end with
 * appendMaximumTime. It then either rejects the range with a long toast, or stores both bounds in
 * the activity's search filter, relabels the filter date view and dismisses the popup.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;

import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity;

public final class DateRangeClickListener implements View.OnClickListener {
    public final Chip startChip;
    public final Chip endChip;
    public final PopupHelper popupHelper;
    public final RecordSearchActivity activity;

    public DateRangeClickListener(Chip chip, Chip chip2, PopupHelper popupHelper, RecordSearchActivity recordSearchActivity) {
        this.startChip = chip;
        this.endChip = chip2;
        this.popupHelper = popupHelper;
        this.activity = recordSearchActivity;
    }

    @Override
    public final void onClick(View view) {
        long j;
        String obj = this.startChip.getText().toString();
        NullChecks.checkParameterNotNull(obj, "dateText");
        // Unparsable dates fall back to the current time
        try {
            j = DateFormats.getInstance().dateFormat.parse(obj).getTime();
        } catch (Exception e) {
            j = new Date().getTime();
        }
        String obj2 = this.endChip.getText().toString();
        NullChecks.checkParameterNotNull(obj2, "dateText");
        long time;
        try {
            time = DateFormats.getInstance().dateFormat.parse(obj2).getTime();
        } catch (Exception e) {
            time = new Date().getTime();
        }
        // Each bound gets a fresh Calendar set to its parsed millis, so adjusting the start cannot
        // affect the end.
        Calendar instance = Calendar.getInstance();
        NullChecks.checkExpressionNotNull(instance, "now");
        instance.setTimeInMillis(j);
        AppUtils.appendMinimumTime(instance);
        long timeInMillis = instance.getTimeInMillis();
        Calendar instance2 = Calendar.getInstance();
        NullChecks.checkExpressionNotNull(instance2, "now");
        instance2.setTimeInMillis(time);
        AppUtils.appendMaximumTime(instance2);
        long timeInMillis2 = instance2.getTimeInMillis();
        // Equal instants are rejected as well, since the start must be strictly before the end. On
        // rejection the filter is left untouched and the popup stays open, so the user can correct
        // the chips.
        if (-1 == timeInMillis || -1 == timeInMillis2 || timeInMillis >= timeInMillis2) {
            RecordSearchActivity recordSearchActivity = this.activity;
            String string = recordSearchActivity.getString(SearchStrings.search_filter_date_format_error);
            NullChecks.checkExpressionNotNull(string, "getString(R.string.searc\u2026filter_date_format_error)");
            ToastUtil.toastLong(recordSearchActivity, string, 0, 2);
            return;
        }
        RecordSearchActivity recordSearchActivity2 = this.activity;
        SearchFilter searchFilter = recordSearchActivity2.searchFilter;
        // Both bounds are written only after the check passes, so the filter never holds half of a
        // new range.
        searchFilter.dateStart = timeInMillis;
        searchFilter.dateEnd = timeInMillis2;
        TextView textView = recordSearchActivity2.getLayoutFilter().tvFilterDate;
        NullChecks.checkExpressionNotNull(textView, "layoutFilter.tvFilterDate");
        textView.setText(this.activity.getString(SearchStrings.search_filer_diy));
        // Dismissal happens only on this success path.
        this.popupHelper.dismiss();
    }
}
