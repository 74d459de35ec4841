/*
 * Immutable value holding a year, a month and a day of month as plain ints, with value-based
 * equality, hashing and a readable toString. No range checks are made, so any int is accepted.
 */
package dalvivan.me.lightbookkeeping;

public final class YearMonthDay {

    public final int dayOfMonth;
    public final int month;
    public final int year;

    public YearMonthDay(int i, int i2, int i3) {
        this.year = i;
        this.month = i2;
        this.dayOfMonth = i3;
    }

    @Override
    public String toString() {
        StringBuilder outline83 = AppHelpers.newBuilder("YearMonthDay(year=");
        outline83.append(this.year);
        outline83.append(", ");
        outline83.append("month=");
        outline83.append(this.month);
        outline83.append(", ");
        outline83.append("dayOfMonth=");
        return AppHelpers.appendIntAndString(outline83, this.dayOfMonth, ")");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearMonthDay)) {
            return false;
        }
        YearMonthDay yearMonthDay = (YearMonthDay) obj;
        // Two instances are equal only when all three fields match; a subclass or other type is
        // never equal.
        return this.year == yearMonthDay.year && this.month == yearMonthDay.month && this.dayOfMonth == yearMonthDay.dayOfMonth;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash; for year 10, month 2, day 3 it gives (10*31+2)*31+3 = 9675.
        return (((this.year * 31) + this.month) * 31) + this.dayOfMonth;
    }
}
