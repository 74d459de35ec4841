/*
 * On each change notification, rebuilds the analyze detail fragment's date filter from the current
 * filter type and the shown year or month. It then pushes the new filter to two optional cached
 * holders and finally to the view model. Only types 1 and 2 are handled; for any other type the
 * method returns before anything changes. The fragment's analyzeFilter must already be set, or the
 * uninitialized-property error is raised.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class FilterModeObserver<T> implements Observer {
    public final StatFragment fragmentHolder;

    @Override
    public void onChanged(Object t) {
        Integer value = (Integer) t;
        AnalyzeDetailFragment analyzeDetailFragment = StatFragment.getAnalyzeDetailFragment(this.fragmentHolder);
        DateRanges $this$run = DateRanges.INSTANCE;
        AnalyzeFilter currentFilter = analyzeDetailFragment.analyzeFilter;
        if (currentFilter == null) {
            NullChecks.throwUninitializedProperty("analyzeFilter");
            throw null;
        }
        // The branch follows the type stored in the existing filter, not the notified value.
        int newFilterType = currentFilter.type;

        AnalyzeFilter newAnalyzeFilter;
        switch (newFilterType) {
            case 1: {
                int year = analyzeDetailFragment.showYear;
                int month = analyzeDetailFragment.showMonth;
                Integer boxedYear = year;
                Integer boxedMonth = month;
                int rangeYear;
                int rangeMonth;
                if (boxedYear != null && boxedMonth != null) {
                    rangeYear = boxedYear;
                    rangeMonth = boxedMonth;
                } else {
                    YearMonth current = CalendarUtils.currentYearMonth();
                    rangeYear = current.year;
                    rangeMonth = current.month;
                }
                // Type 1 covers one month: monthRange gives the bounds for the shown year and
                // month, and the label joins them, e.g. showYear 2023 and showMonth 7 give "2023-"
                // followed by twoDigits(7).
                DateRange range = $this$run.monthRange(rangeYear, rangeMonth, null);
                String label = year + "-" + CalendarUtils.twoDigits(month);
                // The new filter keeps the type it was built for, so the next notification takes
                // the same branch again.
                newAnalyzeFilter = new AnalyzeFilter(range.start, range.end, label, null, 1, 8);
                break;
            }
            case 2: {
                int year1 = analyzeDetailFragment.showYear;
                Integer boxedYear1 = year1;
                // Type 2 covers a whole year: yearRange$default gets the shown year, and the label
                // is just that year, e.g. 2023 gives "2023".
                DateRange range = DateRanges.yearRange$default($this$run, boxedYear1 != null ? boxedYear1.intValue() : CalendarUtils.currentYearMonth().year, null, 2);
                String label = String.valueOf(year1);
                newAnalyzeFilter = new AnalyzeFilter(range.start, range.end, label, null, 2, 8);
                break;
            }
            default:
                return;
        }

        // The fragment field is replaced first because the cachedStartDate update below reads the
        // filter back from it instead of using the local variable.
        analyzeDetailFragment.analyzeFilter = newAnalyzeFilter;
        // Each holder may be null; a null one is skipped and the other still receives the filter.
        AnalyzeFilterHolder $this$apply = analyzeDetailFragment.cachedEndDate;
        if ($this$apply != null) {
            NullChecks.checkParameterNotNull(newAnalyzeFilter, "newAnalyzeFilter");
            $this$apply.analyzeFilter = newAnalyzeFilter;
        }

        AnalyzeFilterHolder $this$apply3 = analyzeDetailFragment.cachedStartDate;
        if ($this$apply3 != null) {
            AnalyzeFilter newFilter = analyzeDetailFragment.analyzeFilter;
            if (newFilter == null) {
                NullChecks.throwUninitializedProperty("analyzeFilter");
                throw null;
            }

            NullChecks.checkParameterNotNull(newFilter, "newAnalyzeFilter");
            $this$apply3.analyzeFilter = newFilter;
        }

        // The view model is updated last, after the fragment and any present holders already carry
        // the filter it receives.
        AnalyzeDetailViewModel viewModel = analyzeDetailFragment.getViewModel();
        AnalyzeFilter filter = analyzeDetailFragment.analyzeFilter;
        if (filter == null) {
            NullChecks.throwUninitializedProperty("analyzeFilter");
            throw null;
        }

        viewModel.updateFilter(filter);
    }

    public FilterModeObserver(StatFragment holder) {
        this.fragmentHolder = holder;
    }
}
