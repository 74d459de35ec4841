/*
 * On a chip click, opens a date-only picker preset to the day held in a shared holder. When a date
 * is picked, the callback normalises it with clearTime and records the millis in the static
 * LoginState.lastUpdateTime. It then replaces the holder's value with a new YearMonthDay and shows
 * the formatted date as the chip's text. The holder object comes from the caller, so the caller
 * sees the new day after a pick.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.chip.Chip;

import java.util.Calendar;
import java.util.Date;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class DateChipClickListener implements View.OnClickListener {
    public final Chip chip;
    public final Context context;
    public final NoArgFunction dismissAction;
    /**
     * Its element must be a YearMonthDay before the first click, or the casts in onClick throw
     * ClassCastException.
     */
    public final ObjectHolder dateHolder;

    public DateChipClickListener(Chip chip2, Context context2, AnalyzeFilter analyzeFilter, NoArgFunction onDismiss, ObjectHolder holder, ObjectHolder dateHolder2) {
        this.chip = chip2;
        this.context = context2;
        this.dismissAction = onDismiss;
        this.dateHolder = dateHolder2;
    }

    @Override
    public void onClick(View view) {
        DateTimePicker dateTimePicker = new DateTimePicker(this.context);
        Object element = this.dateHolder.element;
        DateTimePicker.setSelectedDate$default(dateTimePicker, 0L, ((YearMonthDay) element).year, ((YearMonthDay) element).month, ((YearMonthDay) element).day, 1);
        // Hides the time part, so only a date is picked.
        dateTimePicker.showTime = false;

        // Stores the picked day (time of day cleared) and shows it on the chip.
        final class DateSelectedCallback extends LambdaBase implements TwoArgFunction {
            DateSelectedCallback() {
                super(2);
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                // Unboxes the picked time, in milliseconds, to a long.
                invoke((String) obj, ((Number) obj2).longValue());
                return UnitValue.INSTANCE;
            }

            public final void invoke(String str, long j) {
                NullChecks.checkParameter(str, "<anonymous parameter 0>");
                Calendar instance = Calendar.getInstance();
                NullChecks.checkExpressionValue(instance, "temp");
                instance.setTimeInMillis(j);
                CalendarExtensions.clearTime(instance);
                long timeInMillis = instance.getTimeInMillis();
                // Written before the chip text is built, because the formatting below reads the
                // date back from this static field.
                LoginState.lastUpdateTime = timeInMillis;
                ObjectHolder holder = DateChipClickListener.this.dateHolder;
                Calendar instance2 = Calendar.getInstance();
                NullChecks.checkExpressionValue(instance2, "calendar");
                instance2.setTimeInMillis(timeInMillis);
                // Calendar.MONTH is zero-based, so one is added: a March date gives 2 and is
                // stored as month 3. Fields 1 and 5 are YEAR and DAY_OF_MONTH.
                holder.element = new YearMonthDay(instance2.get(1), instance2.get(2) + 1, instance2.get(5));
                CheckBox chipView = DateChipClickListener.this.chip;
                long date = LoginState.lastUpdateTime;
                String text = RecordDateTimeFormatter.getInstance().dateFormat.format(new Date(date));
                NullChecks.checkExpressionValue(text, "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
                chipView.setText(text);
            }
        }
        // The callback is registered before the dialog is shown, so it is in place for the user's
        // pick.
        dateTimePicker.setOnDateTimeSelected(new DateSelectedCallback());
        dateTimePicker.showDialog();
    }
}
