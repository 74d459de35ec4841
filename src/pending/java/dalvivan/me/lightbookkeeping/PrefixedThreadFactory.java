/*
 * Thread factory that names threads from a prefix and a counter and sets their priority and daemon
 * flag.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The factory is its own AtomicLong counter, so concurrent newThread calls each get a distinct
 * number.
 */
public final class PrefixedThreadFactory extends AtomicLong implements ThreadFactory {
    private static final long serialVersionUID = -7789753024099756196L;
    public final String prefix;
    public final int priority;
    public final boolean nonBlocking;


    /**
     * Differs from Thread only by its type, so callers can tell non-blocking threads apart.
     */
    public static final class NonBlockingThread extends Thread {
        public NonBlockingThread(Runnable target, String name) {
            super(target, name);
        }
    }

    public PrefixedThreadFactory(String prefix) {
        // Priority 5 equals Thread.NORM_PRIORITY.
        this(prefix, 5, false);
    }

    public PrefixedThreadFactory(String prefix, int priority) {
        this(prefix, priority, false);
    }

    public PrefixedThreadFactory(String prefix, int priority, boolean nonBlocking) {
        this.prefix = prefix;
        this.priority = priority;
        this.nonBlocking = nonBlocking;
    }

    @Override
    public Thread newThread(Runnable r) {
        // The counter starts at 0 and increments first, so prefix "io" yields "io-1", then "io-2".
        String name = prefix + '-' + incrementAndGet();
        Thread t = nonBlocking ? new NonBlockingThread(r, name) : new Thread(r, name);
        // Thread.setPriority throws IllegalArgumentException for values outside 1 to 10.
        t.setPriority(priority);
        // Daemon threads do not keep the JVM running once other threads end.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + this.prefix + "]";
    }
}
