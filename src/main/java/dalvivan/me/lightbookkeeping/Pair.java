/*
 * Immutable holder of two values, compared and hashed by both fields, so it can serve as a map key
 * or set member; either field may be null.
 */
package dalvivan.me.lightbookkeeping;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) o;
        return java.util.Objects.equals(p.first, first) && java.util.Objects.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, so Pair("x", null) hashes to "x".hashCode(); the XOR also
        // gives Pair(a, b) and Pair(b, a) the same hash.
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("Pair{").append(first).append(" ").append(second).append("}").toString();
    }
}
