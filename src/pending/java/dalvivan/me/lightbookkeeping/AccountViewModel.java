package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class AccountViewModel extends BaseViewModel implements KoinOwner {
    /**
     * The repository is resolved through Koin on first access; synchronized so concurrent first
     * reads share one instance.
     */
    public final LazyValue repository = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED, 
            new AccountRepositoryInjector(this, null, null));

    public MutableLiveData<ResultBoolean<Unit>> saveState;
    public MutableLiveData<ResultBoolean<List<BackupLocalFile>>> localFilesState;
    public MutableLiveData<ResultBoolean<Unit>> deleteState;
    public MutableLiveData<ResultBoolean<List<BackupWebDavFile>>> categoriesState;
    public MutableLiveData<ResultBoolean<Unit>> uploadState;
    public MutableLiveData<ResultBoolean<Unit>> resetState;

    /**
     * Each state starts with no value, so observers get nothing until an operation sets a result.
     */
    public AccountViewModel() {
        this.saveState = new MutableLiveData<>();
        this.localFilesState = new MutableLiveData<>();
        this.deleteState = new MutableLiveData<>();
        this.categoriesState = new MutableLiveData<>();
        this.uploadState = new MutableLiveData<>();
        this.resetState = new MutableLiveData<>();
    }

    @Override
    public KoinScope getKoin() {
        return AppUtils.getKoinApplication();
    }
}
