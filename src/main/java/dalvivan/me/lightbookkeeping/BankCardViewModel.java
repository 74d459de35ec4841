/*
 * Bank-card state for the UI. The card list comes from the DAO's live query, and three mutable
 * result holders carry the outcome of add, update and delete operations back to observers. Work
 * runs through the base class's go helper by way of executeWithErrorHandler.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;

import dalvivan.me.base.database.entities.BankCard;

public final class BankCardViewModel extends BaseViewModel {
    public final BankCardLiveDao bankCardDao;

    public final LiveData<List<BankCard>> bankCards;
    public final MutableLiveData<ResultBoolean<Unit>> addResult;
    public final MutableLiveData<ResultBoolean<Unit>> updateResult;
    public final MutableLiveData<ResultBoolean<Unit>> deleteResult;

    public BankCardViewModel(BankCardLiveDao bankCardDao) {
        super();
        NullChecks.checkParameter(bankCardDao, "bankCardDao");
        this.bankCardDao = bankCardDao;
        // Fetched once at construction, so every observer shares this single LiveData instance.
        bankCards = bankCardDao.getAllCards();
        // Each result holder starts with no value, so observers get nothing until a result is
        // posted.
        addResult = new MutableLiveData();
        updateResult = new MutableLiveData();
        deleteResult = new MutableLiveData();
    }

    /** Runs block with the loading flag up; a failure goes to onError. */
    public final Job executeWithErrorHandler(Function1<? super Continuation<? super Unit>, ?> block,
            Function2<? super Throwable, ? super Continuation<? super Unit>, ?> onError, boolean autoBackup) {
        // Delegates straight to go and passes the autoBackup flag through unchanged.
        return go(block, onError, autoBackup);
    }
}
