/*
 * Composite key of up to three classes for hash-based lookups. equals and hashCode both call
 * methods on first and second, so those two must be non-null. third may be null: it hashes as 0
 * and is compared through CharTable.equal.
 */
package dalvivan.me.lightbookkeeping;

public class MultiClassKey {
    public Class<?> second;

    public Class<?> first;

    public Class<?> third;

    /**
     * Leaves all three fields null; first and second must be assigned before the key is compared
     * or hashed.
     */
    public MultiClassKey() {
        super();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        // Requires the exact class, so an instance of a subclass never equals a MultiClassKey.
        if (o == null || MultiClassKey.class != o.getClass())
            return false;
        final MultiClassKey that = (MultiClassKey)o;

        if (!first.equals(that.first))
            return false;
        if (!second.equals(that.second))
            return false;
        return CharTable.equal(third, that.third);
    }

    @Override
    public int hashCode() {
        // Example: if first hashes to a, second to b and third is null, the result is
        // 31*(31*a+b)+0 = 961a+31b.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }

    public MultiClassKey(final Class<?> first, final Class<?> second, final Class<?> third) {
        super();
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
