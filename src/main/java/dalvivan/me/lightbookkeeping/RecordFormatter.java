package dalvivan.me.lightbookkeeping;

import java.math.BigDecimal;
import java.math.RoundingMode;

import dalvivan.me.base.database.entities.Record;

/**
 * Amount text for AppHelpers.setRecordText: the amount rounded half-up to two places. The record
 * and the flag are accepted as the callers pass them (mask bit 2 = record left at its default,
 * bit 4 = flag left at its default) and do not change the text.
 */
public final class RecordFormatter {
    private RecordFormatter() {
    }

    public static String formatAmount(double amount, Record record, boolean flag, int defaultsMask) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
