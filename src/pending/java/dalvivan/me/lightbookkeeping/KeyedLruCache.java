/*
 * Wraps a BoundedCache keyed by Key2 values of model, width and height, and recycles those keys.
 * obtain takes a key from the static POOL or makes a new one and overwrites its fields, while
 * entryRemoved returns evicted keys to POOL. Every pool access locks the queue because POOL is
 * shared by all caches.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.Queue;

public class KeyedLruCache<A, B> {
  public final BoundedCache<Key2<A>, B> cache;

  public KeyedLruCache(long size) {
    this.cache = new BoundedCache(size) {
      @Override
      public void entryRemoved(Object key, Object value) {
        Key2 key2 = (Key2) key;
        Objects.requireNonNull(key2);
        Queue pool = Key2.POOL;
        synchronized (pool) {
          // After this the key may be handed out again by obtain, so nothing should keep using it.
          pool.offer(key2);
        }
      }
    };
  }

  public static final class Key2<A> {
    public static final Queue<Key2<?>> POOL = new ArrayDeque(0);
    public int height;
    public A model;
    public int width;

    public static <A> Key2<A> obtain(A model, int width, int height) {
      Key2<A> key2;
      Queue pool = POOL;
      synchronized (pool) {
        key2 = (Key2) pool.poll();
      }
      if (key2 == null) {
        key2 = new Key2<>();
      }
      key2.model = model;
      key2.width = width;
      key2.height = height;
      return key2;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof Key2)) {
        return false;
      }
      Key2 key2 = (Key2) obj;
      // model is compared with equals, so a key's model must be non-null.
      if (this.width == key2.width && this.height == key2.height && this.model.equals(key2.model)) {
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For example, height 2 and width 3 give (2*31+3)*31 = 2015, and the model's hash is added
      // to that.
      return this.model.hashCode() + (((this.height * 31) + this.width) * 31);
    }
  }
}
