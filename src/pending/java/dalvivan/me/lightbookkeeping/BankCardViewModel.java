package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dalvivan.me.base.database.entities.BankCard;

/**
 * bankCards follows the DAO from construction. The result holders have no value until one is
 * posted.
 */
public final class BankCardViewModel extends BaseViewModel {
    public final BankCardDao bankCardDao;

    public final LiveData<List<BankCard>> bankCards;
    public final MutableLiveData<ResultBoolean<Unit>> addResult;
    public final MutableLiveData<ResultBoolean<Unit>> updateResult;
    public final MutableLiveData<ResultBoolean<Unit>> deleteResult;

    public BankCardViewModel(BankCardDao bankCardDao) {
        super();
        NullChecks.checkParameter(bankCardDao, "bankCardDao");
        this.bankCardDao = bankCardDao;
        bankCards = bankCardDao.observeAll();
        addResult = new MutableLiveData();
        updateResult = new MutableLiveData();
        deleteResult = new MutableLiveData();
    }
}
