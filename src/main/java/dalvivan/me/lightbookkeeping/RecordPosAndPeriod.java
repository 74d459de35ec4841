/*
 * Value holder with two final fields, an int parent position and a DatePeriod. equals, hashCode
 * and toString are all built from both fields, so two instances match only when both the position
 * and the period match.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a parent position with the period it belongs to.
 * */
public final class RecordPosAndPeriod {

    public final int parentPos;

    public final DatePeriod period;

    public RecordPosAndPeriod(int parentPos, DatePeriod period) {
        // Rejects a null period before either field is set.
        Intrinsics.checkNotNullParameter(period, "period");
        this.parentPos = parentPos;
        this.period = period;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecordPosAndPeriod) {
                RecordPosAndPeriod other = (RecordPosAndPeriod)obj;
                if (this.parentPos == other.parentPos && Intrinsics.areEqual(this.period, other.period)) {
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
        // Example: parentPos 3 gives 93 plus the period's hash. Equal objects share both fields,
        // so their hashes match as equals requires.
        int result = this.parentPos * 31;
        DatePeriod periodValue = this.period;
        return result + (periodValue != null ? periodValue.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecordPosAndPeriod(parentPos=" + this.parentPos + ", period=" + this.period + ")";
    }
}
