package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The subscriptions a view holds (the keyboard's click streams), disposed together once. A
 * subscription added after that is disposed at once.
 */
public final class DisposableBag implements Disposable {
    public boolean disposed;
    private final List<Disposable> items = new ArrayList<>();

    public synchronized boolean add(Disposable disposable) {
        if (disposed) {
            disposable.dispose();
            return false;
        }
        items.add(disposable);
        return true;
    }

    @Override
    public void dispose() {
        List<Disposable> toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toDispose = new ArrayList<>(items);
            items.clear();
        }
        for (Disposable d : toDispose) {
            d.dispose();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
