/*
 * Renders a bar value with String.valueOf, so 12.5f shows as "12.5" and 3f as "3.0".
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class BarValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
