/*
 * Formats each chart value by delegating to StatTabExtKt.formatChartValue, passing false and 1 as
 * its extra arguments.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class ChartFloatValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return StatTabExtKt.formatChartValue(value, false, 1);
    }
}
