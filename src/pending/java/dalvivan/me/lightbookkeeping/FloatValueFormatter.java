/*
 * Chart value formatter that returns CoroutineUtils.formatValue(value, true) for each value.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class FloatValueFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return CoroutineUtils.formatValue(value, true);
    }

}
