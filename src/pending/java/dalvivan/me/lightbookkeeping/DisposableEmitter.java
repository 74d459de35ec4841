/*
 * Extends a value emitter with a disposed state and hooks to attach a cancel action or disposable.
 */
package dalvivan.me.lightbookkeeping;

public interface DisposableEmitter<T> extends ValueEmitter<T> {

    boolean isDisposed();

    void setCancellable(CancelAction cancellable);

    void setDisposable(Disposable2 disposable);
}
