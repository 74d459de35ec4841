/*
 * Keeps the results of the backup screen's actions as observable LiveData fields, one each for
 * saving a backup, listing local backup files, deleting, listing WebDAV files, restoring from
 * WebDAV and resetting. The repository is built on first access by BackupInjector, which is given
 * this view model as its Koin owner. RxJava subscriptions started for these actions are handed to
 * addDisposable and live until the view model is cleared. Koin lookups go through the
 * application-wide instance returned by getKoin.
 */
package dalvivan.me.lightbookkeeping;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import dalvivan.me.base.workers.BackupInjector;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

public final class AccountViewModel extends BaseViewModel implements KoinComponent {
    /**
     * SYNCHRONIZED mode is requested so that concurrent first reads build the repository once and
     * share it.
     */
    public final Lazy<AppRepository> repository = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new BackupInjector(this, null, null));

    public MutableLiveData<ResultBoolean<Unit>> saveState;
    public MutableLiveData<ResultBoolean<List<BackupLocalFile>>> localFilesState;
    public MutableLiveData<ResultBoolean<Unit>> deleteState;
    /**
     * Despite its name this field carries the WebDAV file listing, and ExceptionResultSetter
     * writes its failures here.
     */
    public MutableLiveData<ResultBoolean<List<BackupWebDavFile>>> categoriesState;
    public MutableLiveData<ResultBoolean<Unit>> webDavRestoreState;
    public MutableLiveData<ResultBoolean<Unit>> resetState;

    public AccountViewModel() {
        this.saveState = new MutableLiveData<>();
        this.localFilesState = new MutableLiveData<>();
        this.deleteState = new MutableLiveData<>();
        this.categoriesState = new MutableLiveData<>();
        this.webDavRestoreState = new MutableLiveData<>();
        this.resetState = new MutableLiveData<>();
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Keeps the subscription until the view model is cleared. */
    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        // clear() disposes every added subscription but leaves the container usable, unlike
        // dispose().
        disposables.clear();
    }

    @Override
    public Koin getKoin() {
        return AppUtils.getKoinApplication();
    }
}
