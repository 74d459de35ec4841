/*
 * Runs the data queries behind an annual review screen and prepares category breakdowns from
 * record lists. loadSummary turns a year into a DateRange and publishes it, with the account-book
 * ids, to queryInput. Two switchMap transformations then re-run the summary query and the record
 * query whenever queryInput changes. buildCategorySummaries groups records by category, totals
 * each group and its percentage of the overall total, and sorts the results. clearResults resets
 * the monthly and category outputs that observers read.
 */
package dalvivan.me.lightbookkeeping;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;

import dalvivan.me.base.database.forlist.AnnualSummary;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.base.helper.record.daterange.DateRange;

public final class AnnualReviewViewModel extends BaseViewModel {

    public final RecordDao recordDao;

    /**
     * Single query input shared by both transformations, so one setValue refreshes annualSummary
     * and yearRecords together.
     */
    public final MutableLiveData<Pair<DateRange, ArrayList<Integer>>> queryInput =
            new MutableLiveData<>();
    public final LiveData<AnnualSummary> annualSummary;
    public final LiveData<List<RecordWithProperty>> yearRecords;

    public final MutableLiveData<Pair<double[], double[]>> monthlyAmounts = new MutableLiveData<>();
    /**
     * Both monthly arrays are fixed at 12 slots and are not reset by clearResults.
     */
    public double[] incomeByMonth = new double[12];
    public double[] expenseByMonth = new double[12];

    public final MutableLiveData<List<AnnualCategorySample>> incomeCategories = new MutableLiveData<>();
    public final MutableLiveData<List<AnnualCategorySample>> expenseCategories = new MutableLiveData<>();

    public AnnualReviewViewModel(RecordDao recordDao) {
        super();
        this.recordDao = recordDao;
        // switchMap drops the previous DAO LiveData each time queryInput changes, so only the
        // latest year and book selection emits.
        LiveData<AnnualSummary> liveData = Transformations.switchMap(queryInput, new Function<Pair<DateRange, ArrayList<Integer>>, LiveData<AnnualSummary>>() {
            @Override
            public LiveData<AnnualSummary> apply(Pair<DateRange, ArrayList<Integer>> input) {
                return AnnualReviewViewModel.this.recordDao.getAnnualSummary(
                        input.getFirst().start,
                        input.getFirst().end,
                        input.getSecond()
                );
            }
        });
        annualSummary = liveData;
        LiveData<List<RecordWithProperty>> liveData2 = Transformations.switchMap(queryInput, new Function<Pair<DateRange, ArrayList<Integer>>, LiveData<List<RecordWithProperty>>>() {
            @Override
            public LiveData<List<RecordWithProperty>> apply(Pair<DateRange, ArrayList<Integer>> input) {
                return AnnualReviewViewModel.this.recordDao.getRecordsByTimeAndAccountBooks(
                        input.getFirst().start,
                        input.getFirst().end,
                        input.getSecond()
                );
            }
        });
        yearRecords = liveData2;
    }

    public final void loadSummary(int year, ArrayList<Integer> bookIds) {
        NullChecks.checkParameterIsNotNull(bookIds, "bookIds");
        // An empty selection falls back to the current book, so the queries always cover at least
        // one book id.
        if (bookIds.isEmpty()) {
            bookIds = kotlin.collections.CollectionsKt.arrayListOf(AppSettings.getCurrentBookId2());
        }
        DateRange dateRangeYearRange = DateRangeHelper.INSTANCE.yearRange(year);
        queryInput.setValue(new Pair<>(dateRangeYearRange, bookIds));
    }

    /**
     * vm is only null-checked; the result depends on data alone. If the amounts sum to zero, each
     * percentage becomes NaN or infinity, because the division is done in double.
     */
    public static final List<AnnualCategorySample> buildCategorySummaries(final AnnualReviewViewModel vm, final List<RecordWithProperty> data) {
        Objects.requireNonNull(vm);
        final ArrayList arrayList = new ArrayList();
        Iterator it = data.iterator();
        double d = 0.0d;
        while (it.hasNext()) {
            d += ((RecordWithProperty) it.next()).getRecord().money;
        }
        double d2 = d;
        // LinkedHashMap keeps categories in first-seen order. List.sort is stable, so categories
        // with equal totals stay in that order after sorting.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : data) {
            Integer num = ((RecordWithProperty) obj2).getRecord().recordCatId;
            // A null recordCatId is a valid LinkedHashMap key, so uncategorised records form their
            // own group.
            Object arrayList2 = linkedHashMap.get(num);
            if (arrayList2 == null) {
                linkedHashMap.put(num, arrayList2 = new ArrayList());
            }
            ((List) arrayList2).add(obj2);
        }
        Iterator it2 = linkedHashMap.entrySet().iterator();
        while (true) {
            double d3 = 0.0d;
            if (!it2.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it2.next();
            List list = (List) entry.getValue();
            Iterator it3 = list.iterator();
            while (it3.hasNext()) {
                d3 += ((RecordWithProperty) it3.next()).getRecord().money;
            }
            // Percentage example: group totals 30 and 70 give 30.0 and 70.0. The group's first
            // record is passed as the representative for its category data.
            arrayList.add(new AnnualCategorySample(d3, (float) ((d3 / d2) * ((double) 100)), (RecordWithProperty) list.get(0)));
        }
        // Lists of zero or one entry are returned without sorting.
        if (arrayList.size() > 1) {
            arrayList.sort(new DescendingByAmountComparator());
        }
        return arrayList;
    }

    /** Shows the failure's message through errorMessage. */
    public final void handleError(Throwable error) {
        getErrorMessage().setValue(error.getMessage());
    }

    /**
     * Observers receive null for the monthly chart and empty lists for both category lists, rather
     * than keeping the previous values.
     */
    public final void clearResults() {
        AnnualReviewViewModel statisticsViewModel2 = this;
        statisticsViewModel2.monthlyAmounts.setValue(null);
        statisticsViewModel2.incomeCategories.setValue(new ArrayList());
        statisticsViewModel2.expenseCategories.setValue(new ArrayList());
    }
}
