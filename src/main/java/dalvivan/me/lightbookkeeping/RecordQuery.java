/*
 * Describes a record query by year, month, book id and a start-end time range, with value
 * equality, hashing and a readable string so instances can be compared or used as keys. A bitmask
 * constructor lets the shorter constructors fill in defaults. Start and end stay mutable so the
 * month constructor can overwrite them after delegating.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.helper.record.daterange.DateRange;

public final class RecordQuery {
    public final int year;
    public final int month;
    public final int bookId;
    public long start;
    public long end;

    public RecordQuery() {
        // Mask 31 sets bits 1, 2, 4, 8 and 16. Year, month, start and end therefore all become -1,
        // and bookId is read from the current book setting.
        this(0, 0, 0, 0L, 0L, 31);
    }

    /** The month's query in the current book; start and end are set from the month's range. */
    public RecordQuery(int year, int month) {
        // Mask 4 keeps the given year and month and replaces only bookId with the current book.
        // Start and end arrive as 0 and are overwritten just below.
        this(year, month, 0, 0L, 0L, 4);
        DateRange range = DateRangeUtils.INSTANCE.getMonthRange(year, month, null);
        this.start = range.start;
        this.end = range.end;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public RecordQuery(int year, int month, int bookId, long start, long end, int mask) {
        int yearVal = (mask & 1) != 0 ? -1 : year;
        int monthVal = (mask & 2) != 0 ? -1 : month;
        int bookIdVal = bookId;
        if ((mask & 4) != 0) {
            bookIdVal = AppSettings.getCurrentBookId2();
        }
        long startVal = (mask & 8) != 0 ? -1L : start;
        long endVal = (mask & 16) != 0 ? -1L : end;

        this.year = yearVal;
        this.month = monthVal;
        this.bookId = bookIdVal;
        this.start = startVal;
        this.end = endVal;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordQuery) {
                RecordQuery o = (RecordQuery) other;
                if (this.year == o.year) {
                    if (this.month == o.month) {
                        if (this.bookId == o.bookId) {
                            if (this.start == o.start) {
                                if (this.end == o.end) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the five fields in with multiplier 31, so queries that equals treats as equal
        // always give equal hash codes.
        int result = year;
        result = 31 * result + month;
        result = 31 * result + bookId;
        result = 31 * result + Long.hashCode(start);
        result = 31 * result + Long.hashCode(end);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("RecordQuery(year=").append(year).append(", month=")
                .append(month).append(", bookId=").append(bookId).append(", start=")
                .append(start).append(", end=");
        String escaped = end + ")";
        return sb.append(escaped).toString();
    }
}
