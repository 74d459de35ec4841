/*
 * Lazy holder whose getValue computes its value at most once across threads. The first call runs
 * the initializer under a lock, stores the result in a volatile field and drops the initializer.
 * Later calls return the stored value without locking. Serialization writes a SerializedValue of
 * the computed value.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements LazyValue<T>, Serializable {
    private Function0<? extends T> initializer;
    private volatile Object _value;
    private final Object lock;

    public SynchronizedLazy(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, lock is replaced by null, so the instance locks on itself.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }

    private Object writeReplace() {
        // Serializing forces the value to be computed first.
        return new SerializedValue<>(getValue());
    }

    public SynchronizedLazy(Function0<? extends T> initializer, Object lock) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // The Instances.instance sentinel marks "not computed"; since it is compared by identity,
        // a computed null is still stored and returned.
        this._value = Instances.instance;
        this.lock = lock == null ? this : lock;
    }

    @Override
    public T getValue() {
        Object value = this._value;
        Instances uninitialized = Instances.instance;
        if (value != uninitialized) {
            return (T) value;
        }
        Object result;
        synchronized (this.lock) {
            // The field is read again under the lock because another thread may have finished
            // between the first check and acquiring the lock; without this the initializer could
            // run twice.
            result = this._value;
            if (result == uninitialized) {
                Function0<? extends T> function = this.initializer;
                Intrinsics.checkNotNull(function);
                result = function.invoke();
                this._value = result;
                // Clearing the initializer releases whatever it captured once the value is stored.
                this.initializer = null;
            }
        }
        return (T) result;
    }

    public boolean isInitialized() {
        return this._value != Instances.instance;
    }

    @Override
    public String toString() {
        // toString never triggers computation; it reports the uninitialized state instead.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
