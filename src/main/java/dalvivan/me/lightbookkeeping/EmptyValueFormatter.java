package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Prevent MPAndroidChart from showing data values
 */
public final class EmptyValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // Every value maps to an empty string, so chart labels render as nothing.
        return "";
    }
}
