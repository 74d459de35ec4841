package dalvivan.me.lightbookkeeping;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * io2ui: work runs on the IO scheduler and its results arrive on the main thread.
 */
public final class IoScheduler {
    public static final ObservableTransformer IO_TO_UI =
            upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    private IoScheduler() {
    }
}
