/*
 * Reuse pool capped at 20 instances: acquire takes a pooled object, or calls create when the queue
 * is empty.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class ObjectPool<T extends Action> {
    private final int POOL_SIZE = 20;
    public final Queue<T> pool = new ArrayDeque<>(POOL_SIZE);

    public abstract T create();

    public T acquire() {
        T instance = (T) pool.poll();
        if (instance != null) {
            return instance;
        } else {
            return create();
        }
    }

    public void release(T instance) {
        // Once 20 are held, the released instance is simply not kept.
        if (pool.size() < POOL_SIZE) {
            pool.offer(instance);
        }
    }
}
