/*
 * Handles the text entered in an input dialog for how many times a period record runs. The generic
 * two-argument invoke casts its arguments and hands them to the typed invoke. That method parses
 * the text as a long and rejects out-of-range counts with a toast. Otherwise it stores the count
 * in the activity's endDate field and shows it in the end-times field.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.EditText;

import dalvivan.me.bookkeeping.ui.period.PeriodAddActivity;

public final class PeriodExeTimesInputCallback extends FunctionBase implements TwoArgFunction {
    public final PeriodAddActivity activity;

    public PeriodExeTimesInputCallback(PeriodAddActivity periodAddActivity) {
        super(2);
        this.activity = periodAddActivity;
    }

    @Override
    public Object invoke(Object dialog, Object charSequence) {
        invoke((InputDialog) dialog, (CharSequence) charSequence);
        return UnitValue.INSTANCE;
    }

    public final void invoke(InputDialog dialog, CharSequence charSequence) {
        long times;
        NullChecks.checkParameterNotNull(dialog, "<anonymous parameter 0>");
        NullChecks.checkParameterNotNull(charSequence, "charSequence");
        Long parsed = StringExtensions.toLongOrNull(charSequence.toString());
        if (parsed != null) {
            times = parsed.longValue();
        } else {
            // Text that does not parse, such as "abc", becomes 0, so the range check below rejects
            // it.
            times = 0;
        }
        // Accepted range is 1..366 executions
        if (times <= 0 || times > 366) {
            PeriodAddActivity periodAddActivity = this.activity;
            // The error message is formatted with 366 as its limit. For example, input 400 shows
            // this toast and leaves endDate unchanged.
            String string = periodAddActivity.getString(Strings.period_record_exe_times_set_error, 366L);
            NullChecks.checkExpressionNotNull(string, "getString(\n             …                        )");
            ToastHelper.show(periodAddActivity, string, 0, 2);
            return;
        }
        // This must be assigned before the label is set, because the label text reads the count
        // back from endDate.
        this.activity.endDate = times;
        EditText textView = PeriodAddActivity.getBinding(this.activity).etEndTimes;
        PeriodAddActivity periodAddActivity2 = this.activity;
        textView.setText(periodAddActivity2.getString(Strings.period_record_end_times, Long.valueOf(periodAddActivity2.endDate)));
    }
}
