/*
 * Mutable long holder compared by value. Its hash keeps only the low 32 bits, so 1 and 2^32 + 1
 * hash alike while staying unequal.
 */
package dalvivan.me.lightbookkeeping;

public final class LongValue implements Cloneable {
    public long value;

    public LongValue(long j) {
        this.value = j;
    }

    public boolean equals(Object obj) {
        return obj != null && (obj instanceof LongValue) && this.value == ((LongValue) obj).value;
    }

    public int hashCode() {
        return (int) this.value;
    }
}
