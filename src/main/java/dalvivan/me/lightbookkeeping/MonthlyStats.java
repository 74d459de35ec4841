/*
 * Serializable holder of four ints: year, month, count and diff. The empty constructor leaves
 * every field at 0 until its setter runs. Each getter returns its field unchanged.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Serializable;

public final class MonthlyStats implements Serializable {

    private int year;

    private int month;

    private int count;

    private int diff;

    public MonthlyStats() {
    }

    public int getCount() {
        return count;
    }

    public int getDiff() {
        return diff;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDiff(int diff) {
        this.diff = diff;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
