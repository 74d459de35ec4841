/*
 * A BackupTask that passes each subscription straight to the wrapped StreamSource and adds no
 * behaviour of its own.
 */
package dalvivan.me.lightbookkeeping;

public final class ObservableWrapper<T> extends BackupTask<T> {
    public final StreamSource<T> source;

    public ObservableWrapper(StreamSource<T> source) {
        this.source = source;
    }

    @Override
    public void subscribe(StreamObserver<? super T> o) {
        source.subscribe(o);
    }
}
