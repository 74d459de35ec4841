package dalvivan.me.lightbookkeeping;

/**
 * A year and a 1-based month, as CalendarUtils.getCurrentYearMonth() gives them.
 */
public final class RecordYearConfig {
    public final int year;
    public final int month;

    public RecordYearConfig(int year, int month) {
        this.year = year;
        this.month = month;
    }
}
