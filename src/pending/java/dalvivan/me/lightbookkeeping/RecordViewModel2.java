/*
 * Holds the data for a records screen. The constructor gets the total amount and the records with
 * their properties for the current book from recordDao as LiveData. It also creates empty
 * MutableLiveData holders for category items and operation results. The book id is read only once,
 * during construction.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordViewModel2 extends BaseViewModel {
    public final AssetDao assetDao;
    public final RecordDao recordDao;
    public final LiveData<List<RecordWithProperty>> records;
    public MutableLiveData<ResultBoolean<List<CategoryItem>>> categoryItems;
    public final MutableLiveData<ResultBoolean<O00DO0oOO>> operationResult;
    public final LiveData<Double> totalAmount;

    public RecordViewModel2(RecordDao recordDao, AssetDao assetDao) {
        super();
        oDO0ODDD.D00O0Oo(recordDao, "recordDao");
        oDO0ODDD.D00O0Oo(assetDao, "assetDao");
        this.recordDao = recordDao;
        this.assetDao = assetDao;
        AppSettings settings = AppSettings.instance;
        // Both queries use the same current book id, so the total and the list cover the same
        // book.
        this.totalAmount = recordDao.getTotalAmount(AppSettings.getCurrentBookId2());
        this.records = recordDao.getRecordsWithProperty(AppSettings.getCurrentBookId2());
        this.categoryItems = new MutableLiveData<>();
        this.operationResult = new MutableLiveData<>();
    }

}
