/*
 * Wraps values in pooled Key objects whose equality and hash come from the wrapped value, and
 * keeps a KeyPool built with a size limit of 250 by default.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayDeque;

public class ObjectCache<T, Y> {
    public final KeyPool pool;

    public ObjectCache() {
        this(250L);
    }

    public ObjectCache(long size) {
        pool = new KeyPool(size);
    }

    @VisibleForTesting
    public static final class Key<T> {

        public static final ArrayDeque pool;
        public T value;

        static {
            // reading the table initializes CharTable first
            char[] cArr = CharTable.chars;
            pool = new ArrayDeque(0);
        }

        /**
         * Reuses a queued key when there is one and allocates a new one otherwise; the value is
         * overwritten either way, so keys for equal values compare equal whatever their source.
         */
        public static Key obtain(Object obj) {
            Key key;
            ArrayDeque arrayDeque = pool;
            synchronized (arrayDeque) {
                key = (Key) arrayDeque.poll();
            }
            if (key == null) {
                key = new Key();
            }
            key.value = obj;
            return key;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Key) {
                // The value must be non-null, since equals and hashCode call it directly.
                return this.value.equals(((Key) obj).value);
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.value.hashCode();
        }
    }
}
