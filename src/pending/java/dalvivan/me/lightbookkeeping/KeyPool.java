/*
 * A size-limited cache whose eviction hook hands each evicted ObjectCache.Key back to the static
 * Key.pool.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayDeque;

public final class KeyPool extends SizeLimitedCache {
    // evicted keys go back to the shared queue for reuse
    @Override
    public final void onEntryEvicted(@NonNull Object obj, @Nullable Object obj2) {
        ObjectCache.Key key = (ObjectCache.Key) obj;
        ArrayDeque arrayDeque = ObjectCache.Key.pool;
        // Uses the same lock that Key.obtain polls under, so offers and polls from different
        // threads don't interleave on the deque.
        synchronized (arrayDeque) {
            arrayDeque.offer(key);
        }
    }

    public KeyPool(long j) {
        super(j);
    }
}
