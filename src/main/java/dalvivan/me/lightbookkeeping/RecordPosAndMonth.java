/*
 * Immutable value that combines a parent position with a year and a month. equals, hashCode and
 * toString all use the three fields, so two instances with the same numbers match as map keys or
 * set members.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordPosAndMonth {
    public final int month;
    public final int parentPos;
    public final int year;

    public RecordPosAndMonth(int parentPos, int year, int month) {
        this.parentPos = parentPos;
        this.year = year;
        this.month = month;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof RecordPosAndMonth) {
            RecordPosAndMonth recordPosAndMonth = (RecordPosAndMonth) obj;
            return this.parentPos == recordPosAndMonth.parentPos && this.year == recordPosAndMonth.year && this.month == recordPosAndMonth.month;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with the multiplier 31 in int arithmetic, which may wrap on large
        // values; for parentPos 1, year 3 and month 4 it gives (1*31+3)*31+4 = 1058.
        return (((this.parentPos * 31) + this.year) * 31) + this.month;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecordPosAndMonth(parentPos=").append(this.parentPos).append(", year=").append(this.year).append(", month=").append(this.month).append(")");
        return sb.toString();
    }
}
