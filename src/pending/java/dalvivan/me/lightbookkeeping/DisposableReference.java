/*
 * Disposable that wraps a non-null resource in an atomic reference. Disposing clears the reference
 * to null and passes the old value to the subclass hook.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableReference<T> extends AtomicReference<T>
    implements Disposable2 {

  private static final long serialVersionUID = 6537757548749041217L;

  public DisposableReference(T value) {
    super(value);
    Objects.requireNonNull(value, "value is null");
  }

  @Override
  public final void dispose() {
    if (get() != null) {
      // getAndSet hands the non-null value to only one of several racing callers, so onDisposed
      // runs at most once.
      T oldValue = getAndSet(null);
      if (oldValue != null) {
        onDisposed(oldValue);
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }

  public abstract void onDisposed(T value);

}
