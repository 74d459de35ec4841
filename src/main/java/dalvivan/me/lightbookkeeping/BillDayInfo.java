/*
 * Immutable value pairing an optional bill day with a count-in flag, compared, hashed and printed
 * by both fields together.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;

public final class BillDayInfo {
    public final Integer billDay;
    public final boolean isBillDayCountIn;

    public BillDayInfo(Integer num, boolean z) {
        this.billDay = num;
        this.isBillDayCountIn = z;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BillDayInfo) {
                BillDayInfo billDayInfo = (BillDayInfo) obj;
                // Intrinsics.areEqual treats two null bill days as equal, so two instances with no
                // bill day and the same flag still match.
                if (Intrinsics.areEqual(this.billDay, billDayInfo.billDay)) {
                    if (this.isBillDayCountIn == billDayInfo.isBillDayCountIn) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Integer num = this.billDay;
        // A null bill day hashes as 0; for example, a bill day of 5 with the flag set gives 5 * 31
        // + 1 = 156, and the same day with the flag clear gives 155.
        int hashCode = (num != null ? num.hashCode() : 0) * 31;
        boolean z = this.isBillDayCountIn;
        return hashCode + (z ? 1 : 0);
    }

    public String toString() {
        StringBuilder newBuilder = AppHelpers.newBuilder("BillDayInfo(billDay=");
        newBuilder.append(this.billDay);
        newBuilder.append(", isBillDayCountIn=");
        newBuilder.append(this.isBillDayCountIn);
        newBuilder.append(")");
        return newBuilder.toString();
    }
}
