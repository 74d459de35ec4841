/*
 * An immutable pair of month and day-of-month, compared by value so that equal pairs behave as the
 * same map or set key.
 */
package dalvivan.me.lightbookkeeping;

public final class MonthDay {
  public final int month;
  public final int dayOfMonth;

  /**
   * Neither field is range-checked, so any int pair is accepted.
   */
  public MonthDay(int month, int dayOfMonth) {
    this.month = month;
    this.dayOfMonth = dayOfMonth;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MonthDay)) return false;
    MonthDay monthDay = (MonthDay) o;
    return month == monthDay.month
            && dayOfMonth == monthDay.dayOfMonth;
  }

  @Override
  public int hashCode() {
    // The hash is 31 * month + dayOfMonth, so month 3, day 14 gives 107.
    int result = month;
    result = 31 * result + dayOfMonth;
    return result;
  }

  @Override
  public String toString() {
    return AppHelpers.newBuilder("MonthDay(month=")
            .append(month)
            .append(", dayOfMonth=")
            .append(dayOfMonth)
            .append(")")
            .toString();
  }
}
