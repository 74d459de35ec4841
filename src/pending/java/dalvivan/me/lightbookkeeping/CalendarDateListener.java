/*
 * Reacts to events from a CalendarView inside a dialog. It shows a toast when a date selection
 * overflows a limit, and it keeps a day label and the dialog's two buttons in step with the
 * current selection.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;

public final class CalendarDateListener implements CalendarView.D0O0ooOoDo0oO00DOD {

    public final DialogBuilder owner;

    public final CalendarView calendarView;

    public final TextView dayLabel;

    public CalendarDateListener(DialogBuilder dialogBuilder, CalendarView calendarView, TextView textView) {
        this.owner = dialogBuilder;
        this.calendarView = calendarView;
        this.dayLabel = textView;
    }

    @Override
    public final void DDOOo0DOOD0D00DOOO(int i) {
        DialogBuilder dialogBuilder = owner;
        Context context = dialogBuilder.context;
        // The overflow count i is formatted into the localized message before it is shown as a
        // toast.
        String string = context.getString(StringRes2.period_record_cycle_year_multi_date_select_overflow, Integer.valueOf(i));
        NullChecks.checkNotNullExpressionValue(string, "getString(...)");
        ToastUtils.show(string);
    }

    @Override
    public final void oDOODoDo0O(CalendarDay calendarDay, int i) {
        int day = calendarView.getSelectedCalendar().getDay();
        String text = "-" + CurrentYearMonth.formatDay(day);
        TextView textView = dayLabel;
        textView.setText(text);
        DialogBuilder dialogBuilder = owner;
        // Both buttons are enabled only when the reported count is positive, so a dialog with
        // nothing selected cannot be confirmed or dismissed through them.
        dialogBuilder.setButtonEnabled(DialogButton.NEGATIVE, i > 0);
        dialogBuilder.setButtonEnabled(DialogButton.POSITIVE, i > 0);
    }
}
