/*
 * Lets a chip pick a filter date: a click opens a date-only picker preset to the date held in ref,
 * and the pick handler stores the chosen time in ReportTimeHolder.lastReportTime, replaces ref's
 * element with a new YearMonthDay and shows the formatted date on the chip. ref is shared state,
 * so the next click starts from the last pick.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class DateFilterChipClickListener implements View.OnClickListener {
    public final Chip chip;
    public final Context context;
    public final Function0 callback;
    public final ObjectRef ref;

    @Override
    public final  void onClick(View it) {
        DateTimePicker dateTimePicker = new DateTimePicker(this.context);
        // ref must already hold a YearMonthDay; a null element fails with a NullPointerException
        // when its fields are read.
        YearMonthDay selected = (YearMonthDay) this.ref.element;
        DateTimePicker.setSelectedDate(dateTimePicker, 0L, selected.year, selected.month, selected.dayOfMonth, 1);
        dateTimePicker.showTime = false;
        dateTimePicker.setOnDateTimeSelected(new DateFilterChipClickListener.DateSelectedListener());
        dateTimePicker.showDialog();
    }

    public DateFilterChipClickListener(Chip chip, Context context, AnalyzeFilter filter, Function0 callback,
                                       ObjectRef ref, ObjectRef lastTimeDelegate) {
        this.chip = chip;
        this.context = context;
        this.callback = callback;
        this.ref = ref;
    }

    final class DateSelectedListener extends Lambda implements Function2 {
        @Override
        public Object invoke(Object p1, Object p2) {
            invoke((String)p1, ((Number)p2).longValue());
            return Unit.INSTANCE;
        }

        public final void invoke(String ignored, long date) {
            Calendar temp = Calendar.getInstance();
            temp.setTimeInMillis(date);
            CalendarUtils.appendMinimumTime(temp);
            // The chip label below is read back from this shared static rather than from the
            // picker's raw value, so it shows the time as returned after appendMinimumTime ran on
            // it.
            long selectedTime = ReportTimeHolder.lastReportTime = temp.getTimeInMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedTime);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months run from 0, so adding 1 stores January as 1 and December as 12.
            int month = calendar.get(Calendar.MONTH) + 1;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            DateFilterChipClickListener.this.ref.element = new YearMonthDay(year, month, dayOfMonth);
            Chip chip = DateFilterChipClickListener.this.chip;
            date = ReportTimeHolder.lastReportTime;
            String format = RecordDateTimeFormatter.getInstance().dateFormat.format(new Date(date));
            chip.setText(format);
        }

        DateSelectedListener() {
            super(2);
        }
    }
}
