/*
 * Immutable value holding a record's year, month, day of month and a millisecond timestamp. It
 * uses value-based equality and hashing over all four fields and has a readable string form.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordDateInfo {
    public final int year;
    public final int month;
    public final int dayOfMonth;
    public final long dateTimeMillis;  // 毫秒数

    public RecordDateInfo(int year, int month, int dayOfMonth, long dateTimeMillis) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
        this.dateTimeMillis = dateTimeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Equality needs all four fields to match, so two instances for the same day with
        // different millis are not equal.
        if (!(obj instanceof RecordDateInfo)) return false;
        RecordDateInfo other = (RecordDateInfo) obj;
        return this.year == other.year &&
                this.month == other.month &&
                this.dayOfMonth == other.dayOfMonth &&
                this.dateTimeMillis == other.dateTimeMillis;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, with multiplier 31, so equal objects
        // always hash alike.
        int result = year;
        result = 31 * result + month;
        result = 31 * result + dayOfMonth;
        result = 31 * result + Long.hashCode(dateTimeMillis);
        return result;
    }

    @Override
    public String toString() {
        // Builds text of the form RecordDateInfo(year=…, month=…, dayOfMonth=…, dateTimeMillis=…),
        // with the millis and the closing parenthesis handed to AppHelpers.appendLong.
        return AppHelpers.appendLong(new StringBuilder("RecordDateInfo(year=").append(year).append(", month=").append(month).append(", dayOfMonth=").append(dayOfMonth).append(", dateTimeMillis="), this.dateTimeMillis, ")");
    }
}
