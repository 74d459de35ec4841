/*
 * Keeps the installment, record and asset DAOs it is given, plus two LiveData holders that
 * observers can watch for installment and record results.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

public final class FinanceViewModel extends BaseViewModel {

  public final MutableLiveData<ResultBoolean<Unit>> installmentsLiveData;
  public final MutableLiveData<ResultBoolean<Unit>> recordsLiveData;
  public final InstallmentDao installmentDao;
  public final RecordDao recordDao;
  public final AssetDao assetDao;

  public FinanceViewModel(InstallmentDao installmentDao,
                          RecordDao recordDao,
                          AssetDao assetDao) {
    super();
    this.installmentDao = installmentDao;
    this.recordDao = recordDao;
    this.assetDao = assetDao;
    // Both holders are created with no value, so observers receive nothing until a result is set
    // or posted.
    this.installmentsLiveData = new MutableLiveData<>();
    this.recordsLiveData = new MutableLiveData<>();
  }
}
