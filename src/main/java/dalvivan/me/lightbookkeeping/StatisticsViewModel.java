/*
 * View model for the statistics screen. It holds the record and category data-access objects and
 * an observable slot for a total paired with a per-category list. The slot starts empty.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticsViewModel extends BaseViewModel {

    /**
     * Starts as an empty MutableLiveData with no value, so observers get nothing until a value is
     * posted.
     */
    public MutableLiveData<Pair<Double, List<RecordClassify>>> statistics;
    public final RecordDao recordDao;
    public final CategoryDao categoryDao;

    public StatisticsViewModel(RecordDao recordDao, CategoryDao categoryDao) {
        super();
        Intrinsics.checkNotNullParameter(recordDao, "recordDao");
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
        this.recordDao = recordDao;
        this.categoryDao = categoryDao;
        this.statistics = new MutableLiveData<>();
    }
}
