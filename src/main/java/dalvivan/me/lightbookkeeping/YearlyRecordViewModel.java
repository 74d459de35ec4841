/*
 * Turns a (year, book ids) pair into month summaries for that year. Setting yearAndBookIds makes
 * switchMap ask the repository for getMonthSummaries with the new pair. monthSummaries then
 * follows that latest source and drops the previous one.
 */
package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;
import kotlin.jvm.internal.Intrinsics;

public final class YearlyRecordViewModel extends BaseViewModel {
    public final SummaryRepository repository;

    public final MutableLiveData<Pair2<Integer, ArrayList<Integer>>> yearAndBookIds;

    public final LiveData<List<MonthSummaryInYear>> monthSummaries;

    public final void setYearAndBookIds(Pair2<Integer, ? extends ArrayList<Integer>> yearAndBookIds) {
        Intrinsics.checkNotNullParameter(yearAndBookIds, "yearAndBookIds");
        // setValue must be called on the main thread, so a background caller would need postValue.
        // The cast only drops the wildcard on the list type.
        this.yearAndBookIds.setValue((Pair2<Integer, ArrayList<Integer>>) yearAndBookIds);
    }

    public YearlyRecordViewModel(SummaryRepository repo) {
        super();
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repository = repo;

        this.yearAndBookIds = new MutableLiveData<>();

        // switchMap calls the repository only while monthSummaries has an active observer, so a
        // pair set earlier is used once observation starts.
        LiveData data = Transformations.switchMap(this.yearAndBookIds, new Function() {
            @Override
            public Object apply(Object input) {
                final Pair2 it = (Pair2) input;
                SummaryRepository repo2 = YearlyRecordViewModel.this.repository;
                Intrinsics.checkNotNullExpressionValue(it, "yearAndBookIds");
                return repo2.getMonthSummaries(it);
            }
        });
        Intrinsics.checkNotNullExpressionValue(data, "Transformations.switchMa\u2026ear(yearAndBookIds)\n    }");
        this.monthSummaries = data;
    }
}
