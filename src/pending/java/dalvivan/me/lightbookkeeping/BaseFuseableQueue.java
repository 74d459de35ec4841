/*
 * Abstract base for queue-like sources that extends AtomicInteger, so subclasses inherit an atomic
 * counter. Clearing, polling, fusion and disposal are left to subclasses.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFuseableQueue<T> extends AtomicInteger implements StoreSource<T> {
    private static final long serialVersionUID = -1001730202384742097L;

    @Override
    public abstract void clear();

    @Override
    public abstract void dispose();

    @Override
    public abstract boolean isDisposed();

    @Override
    public abstract boolean isEmpty();

    @Override
    public abstract T poll();

    @Override
    public abstract int requestFusion(int mode);

    /**
     * Both offer overloads are final and always throw UnsupportedOperationException, so no
     * subclass can accept values through offer.
     */
    @Override
    public final boolean offer(T value) {
        throw new UnsupportedOperationException("Should not be called");
    }

    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
