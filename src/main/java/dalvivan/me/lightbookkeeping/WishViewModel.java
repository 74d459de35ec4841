package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

/**
 * The wish list's view model: wishes follows the wish table; each result holder gets one value
 * per save, delete or realize.
 */
public final class WishViewModel extends BaseViewModel {
    public final WishDao wishDao;

    public final LiveData<List<Wish>> wishes;
    public final MutableLiveData<ResultBoolean<Unit>> saveResult = new MutableLiveData<>();
    public final MutableLiveData<ResultBoolean<Unit>> deleteResult = new MutableLiveData<>();
    public final MutableLiveData<ResultBoolean<Unit>> realizeResult = new MutableLiveData<>();

    public WishViewModel(WishDao wishDao) {
        NullChecks.checkParameter(wishDao, "wishDao");
        this.wishDao = wishDao;
        wishes = wishDao.getWishes();
    }

    /** Runs block with the loading flag up; a failure goes to onError. */
    public final Job launch(Function1<? super Continuation<? super Unit>, ?> block,
            Function2<? super Throwable, ? super Continuation<? super Unit>, ?> onError, boolean autoBackup) {
        return go(block, onError, autoBackup);
    }
}
