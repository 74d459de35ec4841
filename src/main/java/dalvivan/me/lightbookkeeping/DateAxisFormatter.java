/*
 * Chart axis formatter that turns an x value into the date text of the list entry at that
 * position. It falls back to a fixed label when no usable date exists.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

import dalvivan.me.base.database.forlist.DateTextAndMoney;

public final class DateAxisFormatter extends ValueFormatter {
    public final List<DateTextAndMoney> items;

    public DateAxisFormatter(List<DateTextAndMoney> items) {
        super();
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value) {
        // The float is truncated to an index, so 2.9 reads entry 2. getOrNull gives null for
        // negative or too-large indices instead of throwing.
        DateTextAndMoney item = kotlin.collections.CollectionsKt.getOrNull(items, (int) value);
        String date = null;
        String label;
        if (item != null) {
            date = item.getDate();
        }

        label = date;
        // Covers both an index outside the list and an entry whose date is null.
        if (date == null) {
            label = "e";
        }

        return label;
    }
}
