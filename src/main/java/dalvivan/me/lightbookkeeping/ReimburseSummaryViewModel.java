/*
 * Exposes a reimbursement summary for whichever year is posted to yearLiveData. Each posted year
 * is mapped to its start and end range, and the DAO is queried for that range and the current
 * book. switchMap then replaces the previous query's LiveData with the new one.
 */
package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.helper.record.daterange.DateRange;

import dalvivan.me.base.database.forlist.ReimburseSummary;

public final class ReimburseSummaryViewModel extends BaseViewModel {
    public final RecordDao recordDao;

    public final MutableLiveData<Integer> yearLiveData;
    public final LiveData<ReimburseSummary> summary;

    public ReimburseSummaryViewModel(RecordDao recordDao) {
        Intrinsics.checkNotNullParameter(recordDao, "recordDao");

        this.recordDao = recordDao;
        // summary emits nothing until a year is posted here.
        yearLiveData = new MutableLiveData<>();

        LiveData data = Transformations.switchMap(yearLiveData, new Function<Integer, LiveData<ReimburseSummary>>() {
            @Override
            public LiveData<ReimburseSummary> apply(final Integer year) {
                final DateRangeHelper helper = DateRangeHelper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(year, "year");
                // A boxed year that is null fails the non-null check just above, before yearRange
                // is called.
                final DateRange range = helper.yearRange(year);
                final RecordDao dao = ReimburseSummaryViewModel.this.recordDao;
                final long l = range.start;
                final long l1 = range.end;
                // The book id is read only when a new year is posted, so a change of book alone
                // does not run a new query.
                return dao.getReimburseSummary(l, l1, AppSettings.getCurrentBookId2());
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa\u2026eBookId()\n        )\n    }");
        this.summary = data;
    }
}
