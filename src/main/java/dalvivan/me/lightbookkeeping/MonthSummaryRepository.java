/*
 * Supplies per-month summaries for one year, limited to chosen book ids, as LiveData returned
 * straight from the record DAO.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import dalvivan.me.base.helper.record.daterange.DateRange;
import kotlin.jvm.internal.Intrinsics;

public final class MonthSummaryRepository implements SummaryRepository {
    public final RecordDao recordDao;

    public MonthSummaryRepository(RecordDao recordDao) {
        Intrinsics.checkNotNullParameter(recordDao, "recordDao");
        this.recordDao = recordDao;
    }

    @Override
    public LiveData<List<MonthSummaryInYear>> getMonthSummaries(Pair2<Integer, ? extends ArrayList<Integer>> yearAndBookIds) {
        Intrinsics.checkNotNullParameter(yearAndBookIds, "yearAndBookIds");
        int intValue = yearAndBookIds.getFirst().intValue();
        ArrayList<Integer> second = yearAndBookIds.getSecond();
        DateRange yearRange$default = DateRangeHelper.INSTANCE.yearRange(intValue);
        RecordDao recordDao = this.recordDao;
        long millis = yearRange$default.start;
        long millis2 = yearRange$default.end;
        AppSettings appSettings = AppSettings.INSTANCE;
        return recordDao.getMonthSummaries(millis, millis2, AppSettings.getStartDayOfMonth2(), second);
    }
}
