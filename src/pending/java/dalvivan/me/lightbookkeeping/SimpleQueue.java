package dalvivan.me.lightbookkeeping;

/**
 * A simplified queue interface.
 */
public interface SimpleQueue<T> {
    /**
     * Returns whether the value was accepted, so callers should check it.
     */
    boolean offer(T value);

    T poll();

    void clear();

    boolean isEmpty();
}
