/*
 * Inclusive int range with step 1 that is empty whenever first exceeds last. All empty ranges are
 * equal to each other and share one hash, so 5..2 equals EMPTY (1..0).
 */
package dalvivan.me.lightbookkeeping;

public final class IntRange extends IntProgressionBase {
    public static final IntRange companion = null;
    public static final IntRange EMPTY;

    public Integer getStart() {
        return first;
    }

    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (this.isEmpty() && ((IntRange)other).isEmpty()) {
                return true;
            } else {
                return first == ((IntRange)other).first && last == ((IntRange)other).last;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // A non-empty 3..7 hashes to 31*3+7 = 100, while every empty range gives -1.
        return this.isEmpty() ? -1 : 31 * first + last;
    }

    public boolean isEmpty() {
        return first > last;
    }

    public String toString() {
        // Emptiness is not marked, so EMPTY prints as "1..0".
        return first + ".." + last;
    }

    static {
        EMPTY = new IntRange(1, 0);
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
