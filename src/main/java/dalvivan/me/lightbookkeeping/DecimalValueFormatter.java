/*
 * Formats chart values by widening each float to double for MoneyTextKt.formatNumber, flag false.
 */
package dalvivan.me.lightbookkeeping;

import com.github.mikephil.charting.formatter.ValueFormatter;

public final class DecimalValueFormatter extends ValueFormatter {
  @Override
  public String getFormattedValue(float value) {
    return MoneyTextKt.formatNumber((double) value, false);
  }
}
