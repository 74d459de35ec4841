/*
 * Wraps a type matcher together with a string key derived from it once, in the constructor.
 * Equality and hash code depend only on the matcher, not on the derived string.
 */
package dalvivan.me.lightbookkeeping;

public final class TypeQueryKey implements ScopeRegistry {
    public final TypeMatcher<?> type;
    public final String key;

    @Override
    public String getValue() {
        return this.key;
    }

    @Override
    public String toString() {
        // Renders as q:' followed by the key and a closing quote.
        return RecordKeys.newBuilder("q:'").append(this.key).append('\'').toString();
    }

    public TypeQueryKey(TypeMatcher<?> type) {
        this.type = type;
        this.key = TypeKeys.createKey(this.type);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof TypeQueryKey) {
                TypeQueryKey other = (TypeQueryKey)o;
                if (Intrinsics.areEqual(this.type, other.type)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        TypeMatcher<?> matcher = this.type;
        // A null matcher hashes to 0, which agrees with equals because areEqual treats two nulls
        // as equal.
        return matcher != null ? matcher.hashCode() : 0;
    }
}
