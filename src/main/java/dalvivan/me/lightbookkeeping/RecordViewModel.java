/*
 * Holds the record and category DAOs and a MutableLiveData that starts with no value and carries a
 * ResultInfo-wrapped Boolean outcome.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

public final class RecordViewModel extends BaseViewModel {

    public final RecordDao recordDao;
    public final CategoryDao categoryDao;
    public final MutableLiveData<ResultInfo<Boolean>> resultLiveData;

    public RecordViewModel(RecordDao recordDao, CategoryDao categoryDao) {
        super();
        this.recordDao = recordDao;
        this.categoryDao = categoryDao;
        this.resultLiveData = new MutableLiveData<>();
    }
}
