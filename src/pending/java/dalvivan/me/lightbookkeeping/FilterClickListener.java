/*
 * Handles clicks on date filter choices. mode picks the range: 0 is a custom range, 1 the current
 * week, 2 getDateRange's range and 3 a year range. Each path that succeeds writes the range into
 * the AnalyzeFilter, logs the filter, calls onApply and dismisses the dialog. Fields are stored as
 * plain Objects, so each branch casts them; extra and extra2 are never read here.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import java.time.temporal.ChronoUnit;
import java.util.Date;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class FilterClickListener implements View.OnClickListener {
    /**
     * mode must be 0 to 3; any other value makes onClick throw a NullPointerException, because
     * throw null throws one.
     */
    public final int mode;

    public final Object dialog;
    public final Object context;
    public final Object filter;
    public final Object onApply;
    public final Object extra;
    public final Object extra2;

    public FilterClickListener(final int mode, final Object dialog, final Object context,
                               final Object filter,
    final Object onApply, final Object extra, final Object extra2) {
        this.mode = mode;
        this.dialog = dialog;
        this.context = context;
        this.filter = filter;
        this.onApply = onApply;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final void onClick(final View v) {
        final RecordDateFilters filters = RecordDateFilters.INSTANCE;
        switch (mode) {
            case 0: {
                // The custom range is rejected when lastUpdateTime is not after lastReportTime,
                // including when the two are equal. A centered toast is shown and the dialog stays
                // open.
                if (CustomDateSelection.lastUpdateTime <= CustomDateSelection.lastReportTime) {
                    Context windowContext = (Context) this.context;
                    String s = windowContext.getString(StringResIds.date_range_error);
                    Intrinsics.checkNotNullExpressionValue(s, "windowContext.getString(R.string.date_range_error)");
                    ToastUtils.toastShortWithGravity(windowContext, s, Gravity.CENTER);
                } else if (AppUtils.toLocalDate(new Date(CustomDateSelection.lastReportTime))
                        .until(AppUtils.toLocalDate(new Date(CustomDateSelection.lastUpdateTime)), ChronoUnit.DAYS) + 1L < 5) {
                    // This branch runs when the range spans fewer than 5 days counting both ends.
                    // For example, a start on the 1st and an end on the 4th gives until = 3, plus
                    // 1 = 4, which is below 5. The toast quotes the minimum of 5, and nothing is
                    // applied.
                    Context windowContext = (Context) this.context;
                    String s = windowContext.getString(StringResIds.analyze_diy_date_range_tiny, 5);
                    Intrinsics.checkNotNullExpressionValue(s, "windowContext.getString(…                        )");
                    ToastUtils.toastShortWithGravity(windowContext, s, Gravity.CENTER);
                } else {
                    filters.updateFilterRange((AnalyzeFilter) this.filter, CustomDateSelection.lastReportTime,
                            CustomDateSelection.lastUpdateTime);
                    final MaterialDialog materialDialog = (MaterialDialog)this.dialog;
                    final Function0 onApply = (Function0)this.onApply;
                    String message = "选择的日期过滤器：" + (AnalyzeFilter)this.filter;
                    AppUtils.logDebugWithDefaultTag(null, message, 1);
                    // onApply runs before dismiss, so the callback fires while the dialog is still
                    // showing.
                    onApply.invoke();
                    materialDialog.dismiss();
                }
                return;
            }
            case 3: {
                // getYearRange gets null, and its start and end go straight into the filter;
                // unlike mode 0, no length check applies.
                DateRange range = filters.getYearRange(null);
                filters.updateFilterRange((AnalyzeFilter) this.filter, range.start, range.end);
                final MaterialDialog materialDialog = (MaterialDialog)this.dialog;
                final Function0 onApply = (Function0)this.onApply;
                String message = "选择的日期过滤器：" + (AnalyzeFilter)this.filter;
                AppUtils.logDebugWithDefaultTag(null, message, 1);
                onApply.invoke();
                materialDialog.dismiss();
                return;
            }
            case 2: {
                // Both getDateRange arguments are null; the result is applied without checks, as
                // in modes 1 and 3.
                DateRange range = filters.getDateRange(null, null);
                filters.updateFilterRange((AnalyzeFilter) this.filter, range.start, range.end);
                final MaterialDialog materialDialog = (MaterialDialog)this.dialog;
                final Function0 onApply = (Function0)this.onApply;
                String message = "选择的日期过滤器：" + (AnalyzeFilter)this.filter;
                AppUtils.logDebugWithDefaultTag(null, message, 1);
                onApply.invoke();
                materialDialog.dismiss();
                return;
            }
            case 1: {
                DateRange range = filters.getCurrentWeekRange();
                filters.updateFilterRange((AnalyzeFilter) this.filter, range.start, range.end);
                final MaterialDialog materialDialog = (MaterialDialog)this.dialog;
                final Function0 onApply = (Function0)this.onApply;
                String message = "选择的日期过滤器：" + (AnalyzeFilter)this.filter;
                AppUtils.logDebugWithDefaultTag(null, message, 1);
                onApply.invoke();
                materialDialog.dismiss();
                return;
            }
            default:
                throw null;
        }
    }
}
