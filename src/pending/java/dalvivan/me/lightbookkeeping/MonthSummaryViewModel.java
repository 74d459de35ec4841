package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.forlist.MonthSummaryInYear;

public final class MonthSummaryViewModel extends BaseViewModel {
    public final SummaryRepository repository;

    public final MutableLiveData<o0DoO000oo<Integer, ArrayList<Integer>>> yearAndBookIds;

    public final LiveData<List<MonthSummaryInYear>> monthSummaries;

    public final void setYearAndBookIds(o0DoO000oo<Integer, ? extends ArrayList<Integer>> yearAndBookIds) {
        oDO0ODDD.D00O0Oo(yearAndBookIds, "yearAndBookIds");
        // A new pair starts a fresh query through the switchMap below. LiveData requires setValue
        // to be called on the main thread.
        this.yearAndBookIds.setValue((o0DoO000oo<Integer, ArrayList<Integer>>) yearAndBookIds);
    }

    public MonthSummaryViewModel(SummaryRepository repo) {
        super();
        oDO0ODDD.D00O0Oo(repo, "repo");
        this.repository = repo;

        this.yearAndBookIds = new MutableLiveData<>();

        // switchMap queries the repository again each time yearAndBookIds changes and drops the
        // previous source, so monthSummaries only reflects the latest year and book ids.
        LiveData data = Transformations.switchMap(this.yearAndBookIds, new Function() {
            @Override
            public Object apply(Object input) {
                final o0DoO000oo it = (o0DoO000oo) input;
                SummaryRepository repo2 = MonthSummaryViewModel.this.repository;
                oDO0ODDD.OD(it, "yearAndBookIds");
                return repo2.getMonthSummaries(it);
            }
        });
        oDO0ODDD.OD(data, "Transformations.switchMa\u2026ear(yearAndBookIds)\n    }");
        this.monthSummaries = data;
    }
}
