/*
 * Chart axis formatter that truncates the float value and passes it to CalendarUtils.twoDigits.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class IntLabelFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return CalendarUtils.twoDigits((int) value);
    }
}
