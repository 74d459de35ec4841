/*
 * Shows chart axis labels by treating each axis value as an index into the date-and-money rows and
 * printing that row's date text.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import dalvivan.me.base.database.forlist.DateTextAndMoney;
import kotlin.collections.CollectionsKt;

public final class DateAxisFormatter2 extends ValueFormatter {
    public final List values;

    public DateAxisFormatter2(List values) {
        this.values = values;
    }

    @Override
    public String getFormattedValue(float value) {
        // The float is truncated toward zero, so 2.9 reads row 2; getOrNull yields null for
        // indexes outside the list.
        DateTextAndMoney data = (DateTextAndMoney) CollectionsKt.getOrNull(values, (int)value);
        if (data != null) {
            String date = data.getDate();
            if (date != null) {
                return date;
            }
        }

        return "e";
    }
}
