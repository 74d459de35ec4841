/*
 * Yields ints from start toward end in increments of step, with end as the final value.
 */
package dalvivan.me.lightbookkeeping;

import java.util.NoSuchElementException;

/**
 * An optimized iterator for primitive int progressions.
 */
public final class IntRangeIterator extends IntIterator {

    public final int step;
    public final int end;
    public boolean hasMore;
    public int next;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // An empty range, such as start 5, end 1 and step 1, begins with hasMore false and next
        // set to end, so the first nextInt throws.
        boolean hasMore = (step > 0) ? start <= end : start >= end;
        this.hasMore = hasMore;
        this.next = hasMore ? start : end;
    }

    @Override
    public int nextInt() {
        int value = next;
        // With start 1, end 5 and step 2, the calls return 1, then 3, then 5, and hasMore turns
        // false at 5.
        if (value == end) {
            if (!hasMore) {
                throw new NoSuchElementException();
            }
            hasMore = false;
        } else {
            next += step;
        }
        return value;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }
}
