/*
 * Answers the expense and income questions for a list row by handing its wrapped record to
 * RecordExtensions, so both follow whatever rule that class applies.
 */
package dalvivan.me.base.database.forlist;

import dalvivan.me.lightbookkeeping.RecordExtensions;

public final class RecordWithPropertyKt {
    /**
     * 是否支出
     */
    public static final boolean isExpense(RecordWithProperty $this$isExpense) {
        return RecordExtensions.isExpense($this$isExpense.getRecord());
    }

    /**
     * 是否收入
     */
    public static final boolean isIncome(RecordWithProperty $this$isIncome) {
        return RecordExtensions.isIncome($this$isIncome.getRecord());
    }
}
