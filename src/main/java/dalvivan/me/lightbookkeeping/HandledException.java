package dalvivan.me.lightbookkeeping;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Holds a throwable together with an atomically updatable handled flag.
 */
public class HandledException {

    /**
     * The updater finds _handled by name, so renaming or retyping that field makes class
     * initialization fail.
     */
    public static final AtomicIntegerFieldUpdater handledUpdater = AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled");

    public final Throwable cause;

    private volatile int _handled;

    public final boolean isHandled() {
        return _handled != 0;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '[' + this.cause + ']';
    }

    public HandledException(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    public HandledException(Throwable cause, boolean handled, int defaultsMask) {
        // Bit 2 of the mask means "use the default", which is not handled
        boolean handledOrDefault = (defaultsMask & 2) != 0 ? false : handled;
        this.cause = cause;
        this._handled = handledOrDefault ? 1 : 0;
    }
}
