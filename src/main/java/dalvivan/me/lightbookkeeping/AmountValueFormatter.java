/*
 * Formats chart values as amount text through CommonUtils.formatAmount, always passing true as its
 * second argument.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class AmountValueFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return CommonUtils.formatAmount(value, true);
    }
}
