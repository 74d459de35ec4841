/*
 * Exposes record totals for a query made of an integer and a list of integers. Callers post a pair
 * to monthQuery, and monthRecords switches to the DAO's getLast7DaysMoney LiveData for that pair.
 * Each new pair drops the previous source, so only the latest query is observed.
 */
package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.DateTextAndMoney;

public final class StatSummaryViewModel extends BaseViewModel {
    public final RecordDao recordDao;

    public final MutableLiveData<Pair2<Integer, ArrayList<Integer>>> monthQuery;
    public final LiveData<List<DateTextAndMoney>> monthRecords;

    public StatSummaryViewModel(RecordDao recordDao, AssetDao assetDao) {
        super();
        NullChecks.checkParameter(recordDao, "recordDao");
        NullChecks.checkParameter(assetDao, "assetDao");
        this.recordDao = recordDao;
        this.monthQuery = new MutableLiveData<>();
        // switchMap re-runs this function on every monthQuery change. Until a first pair is
        // posted, monthRecords emits nothing.
        LiveData switchMap = Transformations.switchMap(this.monthQuery, new Function() {
            @Override
            public Object apply(Object o) {
                Pair2 pair = (Pair2) o;
                // The pair's first value is read as an int and its second value is passed as a
                // list, in that order.
                return StatSummaryViewModel.this.recordDao.getLast7DaysMoney(((Number) pair.getFirst()).intValue(), (List) pair.getSecond());
            }
        });
        NullChecks.checkValue(switchMap, "Transformations.switchMa\u2026first, pair.second)\n    }");
        this.monthRecords = switchMap;
        assetDao.observeAssets();
        new MutableLiveData<>();
    }
}
