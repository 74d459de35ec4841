/*
 * Immutable value that holds a bill day, whether that day counts in, and a minimum and maximum
 * time. Equality, hashing and the string form all use these four fields, so two instances built
 * from the same values behave as the same key.
 */
package dalvivan.me.lightbookkeeping;

public final class CreditSummaryQueryParam {

    public final int billDay;
    public final boolean billDayCountIn;
    public final long periodMinTime;
    public final long periodMaxTime;

    public CreditSummaryQueryParam(int billDay, boolean isBillDayCountIn, long periodMinTime, long periodMaxTime) {
        this.billDay = billDay;
        this.billDayCountIn = isBillDayCountIn;
        this.periodMinTime = periodMinTime;
        this.periodMaxTime = periodMaxTime;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once; otherwise the object must be of this type and all four
        // fields must match exactly.
        if (this != obj) {
            if (obj instanceof CreditSummaryQueryParam) {
                CreditSummaryQueryParam other = (CreditSummaryQueryParam) obj;
                if (billDay == other.billDay
                    && billDayCountIn == other.billDayCountIn
                    && periodMinTime == other.periodMinTime
                    && periodMaxTime == other.periodMaxTime) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Standard fold with multiplier 31. For example, billDay 5, billDayCountIn true and both
        // times 0 give ((5*31+1)*31+0)*31+0 = 149916.
        return (((((billDay * 31) + (billDayCountIn ? 1 : 0)) * 31)
            + Long.hashCode(periodMinTime)) * 31) + Long.hashCode(periodMaxTime);
    }

    @Override
    public String toString() {
        return AppHelpers.appendLong(AppHelpers.newBuilder("CreditSummaryQueryParam(billDay=")
            .append(billDay).append(", isBillDayCountIn=").append(billDayCountIn)
            .append(", periodMinTime=").append(periodMinTime).append(", periodMaxTime="),
            periodMaxTime, ")");
    }
}
