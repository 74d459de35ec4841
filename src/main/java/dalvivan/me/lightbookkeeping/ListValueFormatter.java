/*
 * Maps chart axis values to labels from items, truncating each float to an int index into the
 * list.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;

public final class ListValueFormatter extends ValueFormatter {
    public final ArrayList items;

    public ListValueFormatter(ArrayList items) {
        this.items = items;
    }

    @Override // com.github.mikephil.charting.formatter.ValueFormatter
    public final String getFormattedValue(float f) {
        // Truncation toward zero means 2.7 reads index 2 and -0.5 reads index 0; indexes outside
        // the list, such as -1 or size(), yield null and so "e".
        String str = (String) kotlin.collections.CollectionsKt.getOrNull(this.items, (int) f);
        return str == null ? "e" : str;
    }
}
