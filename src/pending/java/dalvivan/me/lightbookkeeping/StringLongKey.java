/*
 * Key pairing a string with a boxed Long for hash-based collections. key must be non-null for
 * equals and hashCode, while a null timestamp is handled in both.
 */
package dalvivan.me.lightbookkeeping;

public class StringLongKey {
    public String key;

    public Long timestamp;

    /**
     * The long argument is autoboxed into the Long field.
     */
    public StringLongKey(final String key, final long timestamp) {
        super();
        this.key = key;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;
        // Uses instanceof, so subclass instances can compare equal.
        if (!(o instanceof StringLongKey))
            return false;

        final StringLongKey that = (StringLongKey)o;

        if (!key.equals(that.key))
            return false;
        return timestamp != null ? timestamp.equals(that.timestamp) : that.timestamp == null;
    }

    @Override
    public int hashCode() {
        int result = key.hashCode();
        // Example: with key hash h and timestamp 5L, whose Long hash is 5, the result is 31h+5.
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        return result;
    }

    // Stores the flag as 1 (true) or 0 (false).
    public StringLongKey(final String key, final boolean timestamp) {
        // As a result, ("a", true) equals and hashes the same as ("a", 1L).
        super();
        this.key = key;
        this.timestamp = timestamp ? 1L : 0L;
    }
}
