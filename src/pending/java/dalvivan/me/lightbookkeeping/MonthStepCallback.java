/*
 * Steps a monthly record loader forward one month, then either queries that month or runs the
 * out-of-range action.
 */
package dalvivan.me.lightbookkeeping;

public final class MonthStepCallback extends ArityLambda implements Function0 {
    public final MonthlyRecordLoader this$0;
    public final YearRangeCheck $dateAvailable;
    public final RangeOverAction $dateOver;

    // Advances to the next month, rolling over into the next year after December.
    public final void invoke_2() {
        // Example: month 12 of year Y becomes month 1 of year Y+1, while month 4 becomes month 5
        // of the same year.
        if (this.this$0.recordMonth == 12) {
            ++this.this$0.recordYear;
            this.this$0.recordMonth = 1;
        } else {
            ++this.this$0.recordMonth;
        }

        // The loader's fields are already advanced at this point, so the range check sees the new
        // month.
        if (this.$dateAvailable.invoke_2()) {
            this.this$0.queryCurrentMonth();
        } else {
            this.$dateOver.invoke_2();
        }

    }

    public Object invoke() {
        this.invoke_2();
        return Unit.INSTANCE;
    }

    public MonthStepCallback(MonthlyRecordLoader loader, YearRangeCheck dateAvailable, RangeOverAction dateOver) {
        super(0);
        this.this$0 = loader;
        this.$dateAvailable = dateAvailable;
        this.$dateOver = dateOver;
    }
}
