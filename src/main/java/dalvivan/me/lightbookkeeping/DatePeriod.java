/*
 * Immutable value holding a period label with start and end numbers. Equality, hash and text form
 * all use the three fields, so two instances with the same label and bounds are interchangeable as
 * map keys or list entries.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class DatePeriod {
    public final String period;
    public final long periodStart;
    public final long periodEnd;

    public DatePeriod(String period, long periodStart, long periodEnd) {
        super();
        Intrinsics.checkNotNullParameter(period, "period");
        this.period = period;
        this.periodStart = periodStart;
        this.periodEnd = periodEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DatePeriod) {
                DatePeriod item = (DatePeriod) obj;
                // The label is compared by content, and both bounds must match exactly.
                if (Intrinsics.areEqual(this.period, item.period) && this.periodStart == item.periodStart && this.periodEnd == item.periodEnd) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String value = this.period;
        int hash = value != null ? value.hashCode() : 0;
        // Standard 31-multiplier chain over the label, start and end, in the same field order that
        // equals uses, so equal objects hash alike.
        hash = (hash * 31 + Long.hashCode(this.periodStart)) * 31 + Long.hashCode(this.periodEnd);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DatePeriod(period=");
        sb.append(this.period).append(", periodStart=").append(this.periodStart)
                .append(", periodEnd=");
        // The helper appends the end value and the closing parenthesis and returns the finished
        // string.
        return AppHelpers.appendLong(sb, this.periodEnd, ")");
    }

}
