/*
 * Serializable pair of two possibly null values held in final fields and compared element by
 * element.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Serializable;

public class SerializablePair<T, S> implements Serializable {

    private static final long serialVersionUID = 40L;

    public final T element1;

    public final S element2;

    public SerializablePair() {
        element1 = null;
        element2 = null;
    }

    public SerializablePair(T unitTypeAlias, S y) {
        element1 = unitTypeAlias;
        element2 = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SerializablePair<?, ?>)) {
            return false;
        }
        SerializablePair<?, ?> other = (SerializablePair<?, ?>) obj;
        Object x = other.element1;
        Object y = other.element2;

        return (this.element1 == null ? x == null : this.element1.equals(x))
                && (this.element2 == null ? y == null : this.element2.equals(y));
    }

    @Override
    public int hashCode() {
        // The addition binds before the shift, so element1's hash is shifted left by element2's
        // hash plus 16, using only the low five bits of that count. For example, hashes 3 and null
        // give 3 << 16 = 196608.
        return (element1 == null ? 0 : element1.hashCode()) << (element2 == null ? 0 : element2.hashCode()) + 16;
    }
}
