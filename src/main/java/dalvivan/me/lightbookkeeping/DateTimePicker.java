/*
 * Shows a MaterialDialog with a date picker, a 24-hour time picker and a label that swaps between
 * them, then reports the picked moment. Callers set the public fields and callbacks, may call
 * setSelectedDate$default, and then call showDialog. showDialog reads selectedMillis, the date
 * limits and the mode flags while building the view. The confirm handler reads the mode flags and
 * both callbacks again when it is pressed. On confirm, onDateChanged receives the 1-based date and
 * onDateTimeSelected receives formatted text plus epoch milliseconds.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DateTimePicker {
    /**
     * When true, only the time picker is shown and the result text holds just the time; the hidden
     * date picker still carries the date of selectedMillis into the result.
     */
    public boolean recordMode;
    public final Context windowContext;
    /**
     * Starting moment of the dialog in epoch milliseconds; defaults to the time the picker was
     * created.
     */
    public long selectedMillis = System.currentTimeMillis();
    public boolean showTime = true;
    /**
     * When false, showDialog caps the date picker at December 31 of the year after
     * CalendarUtils.year().
     */
    public boolean unlimitedMaxDate;
    /**
     * -1 selects the built-in floor set in showDialog; any other value goes to
     * DatePicker.setMinDate as epoch milliseconds.
     */
    public long minDateMillis = -1;
    public Function2<? super String, ? super Long, Unit> onDateTimeSelected = DefaultDateTimeSelectedCallback.INSTANCE;
    public Function3<? super Integer, ? super Integer, ? super Integer, Unit> onDateChanged = DefaultDateChangedCallback.INSTANCE;

    public DateTimePicker(Context context) {
        NullChecks.checkParameter(context, "windowContext");
        this.windowContext = context;
    }

    // Each set bit of i4 marks an argument that falls back to -1.
    public static void setSelectedDate$default(DateTimePicker dateTimePicker, long j, int i, int i2, int i3, int i4) {
        if ((i4 & 1) != 0) {
            j = -1;
        }
        if ((i4 & 2) != 0) {
            i = -1;
        }
        if ((i4 & 4) != 0) {
            i2 = -1;
        }
        if ((i4 & 8) != 0) {
            i3 = -1;
        }
        // An explicit millisecond value wins; otherwise year, month and day must all be given, and
        // if any of them is -1, selectedMillis is left unchanged.
        if (j != -1) {
            dateTimePicker.selectedMillis = j;
        } else if (!(i == -1 || i2 == -1 || i3 == -1)) {
            // The Calendar starts at the current moment, so only the date changes and the clock
            // time stays the current one; the month is 1-based here, e.g. month 3 becomes Calendar
            // index 2.
            Calendar instance = Calendar.getInstance();
            instance.set(i, i2 - 1, i3);
            NullChecks.checkValue(instance, "temp");
            dateTimePicker.selectedMillis = instance.getTimeInMillis();
        }
    }

    public final void showDialog() {
        final MaterialDialog materialDialog = new MaterialDialog(this.windowContext, MaterialDialog.getDEFAULT_BEHAVIOR());
        DialogCustomViewExtKt.customView(materialDialog, R.layout.dialog_material_date_time_picker, null, false, false, false, false);
        View dialogView = DialogCustomViewExtKt.getCustomView(materialDialog);
        // Calendar field numbers used below: 1 is YEAR, 2 is the 0-based MONTH, 5 is DAY_OF_MONTH,
        // 11 is HOUR_OF_DAY and 12 is MINUTE.
        Calendar instance = Calendar.getInstance();
        NullChecks.checkValue(instance, "defaultShowDateTime");
        instance.setTimeInMillis(this.selectedMillis);
        View findViewById = dialogView.findViewById(R.id.datePicker);
        NullChecks.checkValue(findViewById, "findViewById(id)");
        final DatePicker datePicker = (DatePicker) findViewById;
        long j = this.minDateMillis;
        if (j == -1) {
            Calendar instance2 = Calendar.getInstance();
            instance2.set(2010, 0, 1);
            NullChecks.checkValue(instance2, "minDate");
            datePicker.setMinDate(instance2.getTimeInMillis());
        } else {
            datePicker.setMinDate(j);
        }
        if (!this.unlimitedMaxDate) {
            int year = CalendarUtils.year() + 1;
            Calendar instance3 = Calendar.getInstance();
            instance3.set(year, 11, 31);
            NullChecks.checkValue(instance3, "maxDate");
            datePicker.setMaxDate(instance3.getTimeInMillis());
        }
        // Seeds the date picker from selectedMillis; DatePicker takes the same 0-based month that
        // Calendar returns, so no shift is needed here.
        datePicker.updateDate(instance.get(1), instance.get(2), instance.get(5));
        View findViewById2 = dialogView.findViewById(R.id.timePicker);
        NullChecks.checkValue(findViewById2, "findViewById(id)");
        final TimePicker timePicker = (TimePicker) findViewById2;
        timePicker.setIs24HourView(true);
        int i = instance.get(11);
        int i2 = instance.get(12);
        NullChecks.checkParameter(timePicker, "$this$setHourValue");
        // setHour and setMinute exist from API 23; older devices use the deprecated setCurrentHour
        // and setCurrentMinute.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setHour(i);
        } else {
            timePicker.setCurrentHour(Integer.valueOf(i));
        }
        NullChecks.checkParameter(timePicker, "$this$setMinuteValue");
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.setMinute(i2);
        } else {
            timePicker.setCurrentMinute(Integer.valueOf(i2));
        }
        View findViewById3 = dialogView.findViewById(R.id.tvDateOrTimeStub);
        NullChecks.checkValue(findViewById3, "findViewById(id)");
        final TextView textView = (TextView) findViewById3;
        // recordMode shows the time picker alone and hides the label, so the user has no way to
        // switch to the date.
        if (this.recordMode) {
            CommonUtils.makeGone(textView);
            CommonUtils.makeGone(datePicker);
            CommonUtils.makeVisible(timePicker);
        } else {
            // Without showTime the label is hidden and no toggle is installed; with it, the label
            // starts with the picked hour and minute.
            CommonUtils.setVisible(textView, this.showTime);
            if (this.showTime) {
                textView.setText(CalendarUtils.twoDigits(i) + ':' + CalendarUtils.twoDigits(i2));
                // Switches between the date and the time picker; the label shows the value of the hidden one.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        CommonUtils.toggleVisibility(timePicker);
                        CommonUtils.toggleVisibility(datePicker);
                        if (timePicker.getVisibility() == View.VISIBLE) {
                            int year = datePicker.getYear();
                            int month = datePicker.getMonth() + 1;
                            Integer dayOfMonth = datePicker.getDayOfMonth();
                            String text = dayOfMonth == null ? year + "-" + CalendarUtils.twoDigits(month)
                                    : year + "-" + CalendarUtils.twoDigits(month) + "-" + CalendarUtils.twoDigits(dayOfMonth.intValue());
                            textView.setText(text);
                        } else {
                            int hourValue = DateTimePicker.this.getHourValue(timePicker);
                            int minuteValue = DateTimePicker.this.getMinuteValue(timePicker);
                            textView.setText(CalendarUtils.twoDigits(hourValue) + ":" + CalendarUtils.twoDigits(minuteValue));
                        }
                    }
                });
            }
        }
        // Only the complete button invokes the callbacks, because cancel is given no handler.
        materialDialog.negativeButton(StringRes2.cancel, null, null);
        materialDialog.positiveButton(StringRes2.complete, null, new Function1<MaterialDialog, Unit>() {

            @Override
            public Unit invoke(MaterialDialog dialog) {
                NullChecks.checkParameter(dialog, "it");
                // The values are read when the button is pressed, so toggling between the pickers
                // beforehand loses nothing.
                int year = datePicker.getYear();
                int month = datePicker.getMonth() + 1;
                int dayOfMonth = datePicker.getDayOfMonth();
                int hourValue = DateTimePicker.this.getHourValue(timePicker);
                int minuteValue = DateTimePicker.this.getMinuteValue(timePicker);
                // onDateChanged gets a 1-based month, e.g. a DatePicker month of 0 is reported as
                // 1.
                DateTimePicker.this.onDateChanged.invoke(year, month, dayOfMonth);
                // The result Calendar starts at the press time. Seconds and milliseconds therefore
                // always come from that moment, and so do hour and minute when neither showTime
                // nor recordMode is set; none of them come from selectedMillis.
                Calendar instance = Calendar.getInstance();
                instance.set(1, year);
                instance.set(2, month - 1);
                instance.set(5, dayOfMonth);
                if (showTime || recordMode) {
                    instance.set(11, hourValue);
                    instance.set(12, minuteValue);
                }
                NullChecks.checkValue(instance, "select");
                long timeInMillis = instance.getTimeInMillis();
                // The text pattern follows the mode: recordMode uses timeFormat, otherwise
                // showTime uses dateTimeFormat, otherwise dateFormat.
                String formatDate = recordMode ? AppHelpers.formatDate(timeInMillis, RecordDateTimeFormatter.getInstance().timeFormat, "RecordDateTimeFormatter.…Format.format(Date(date))") : showTime ? AppHelpers.formatDate(timeInMillis, RecordDateTimeFormatter.getInstance().dateTimeFormat, "RecordDateTimeFormatter.…Format.format(Date(date))") : AppHelpers.formatDate(timeInMillis, RecordDateTimeFormatter.getInstance().dateFormat, "RecordDateTimeFormatter.…Format.format(Date(date))");
                DateTimePicker.this.onDateTimeSelected.invoke(formatDate, timeInMillis);
                return Unit.INSTANCE;
            }
        });
        materialDialog.show();
    }

    /** Opens the picker at time; onSelected gets the chosen moment in milliseconds. */
    public static void show(Context context, long time, Function1<? super Long, Unit> onSelected) {
        DateTimePicker picker = new DateTimePicker(context);
        picker.selectedMillis = time;
        picker.setOnDateTimeSelected((text, millis) -> onSelected.invoke(millis));
        picker.showDialog();
    }

    /**
     * The confirm handler reads this field at press time, so setting it after showDialog still
     * takes effect for an open dialog.
     */
    public final void setOnDateTimeSelected(Function2<? super String, ? super Long, Unit> function2) {
        NullChecks.checkParameter(function2, "onDateTimeSelected");
        this.onDateTimeSelected = function2;
    }

    /**
     * Reads the minute with getMinute on API 23 and later, otherwise unboxes the deprecated
     * getCurrentMinute.
     */
    public final int getMinuteValue(TimePicker timePicker) {
        NullChecks.checkParameter(timePicker, "$this$getMinuteValue");
        if (Build.VERSION.SDK_INT >= 23) {
            return timePicker.getMinute();
        }
        Integer currentMinute = timePicker.getCurrentMinute();
        NullChecks.checkValue(currentMinute, "currentMinute");
        return currentMinute.intValue();
    }

    /**
     * Reads the hour with getHour on API 23 and later, otherwise unboxes the deprecated
     * getCurrentHour.
     */
    public final int getHourValue(TimePicker timePicker) {
        NullChecks.checkParameter(timePicker, "$this$getHourValue");
        if (Build.VERSION.SDK_INT >= 23) {
            return timePicker.getHour();
        }
        Integer currentHour = timePicker.getCurrentHour();
        NullChecks.checkValue(currentHour, "currentHour");
        return currentHour.intValue();
    }

    // Default selection callback; does nothing until replaced.
    public static final class DefaultDateTimeSelectedCallback extends Lambda implements Function2 {
        public static final DefaultDateTimeSelectedCallback INSTANCE = new DefaultDateTimeSelectedCallback();

        public DefaultDateTimeSelectedCallback() {
            super(2);
        }

        @Override
        public Object invoke(Object o, Object o1) {
            invoke((String) o, ((Number) o1).longValue());
            return Unit.INSTANCE;
        }

        /**
         * Only checks that the formatted text is non-null and then discards both values.
         */
        public final void invoke(String formatted, long millis) {
            NullChecks.checkParameter(formatted, "<anonymous parameter 0>");
        }
    }

    // Default date callback; does nothing.
    public static final class DefaultDateChangedCallback extends Lambda implements Function3 {
        public static final DefaultDateChangedCallback INSTANCE = new DefaultDateChangedCallback();

        public DefaultDateChangedCallback() {
            super(3);
        }

        @Override
        public Object invoke(Object o, Object o1, Object o2) {
            invoke(((Number) o).intValue(), ((Number) o1).intValue(), ((Number) o2).intValue());
            return Unit.INSTANCE;
        }

        public final void invoke(int year, int month, int dayOfMonth) {}
    }
}
