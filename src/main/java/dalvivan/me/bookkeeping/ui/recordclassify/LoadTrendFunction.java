/*
 * Builds and runs the record query for the activity's sample record. It combines the record's own
 * category id with any child ids and takes the time range and books from analyzeFilter, using the
 * current book when none is set. It observes the result with a ClassifyDataObserver that holds
 * this same function.
 */
package dalvivan.me.bookkeeping.ui.recordclassify;

import java.util.ArrayList;
import java.util.List;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;
import dalvivan.me.lightbookkeeping.AppSettings;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import dalvivan.me.lightbookkeeping.StatisticsViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * 加载分类流水的函数
 */
public final class LoadTrendFunction extends Lambda implements Function1 {
    public final RecordClassifyActivity activity;

    @Override
    public Object invoke(Object o) {
        invoke((List) o);
        return Unit.INSTANCE;
    }

    public final void invoke(List<Integer> childCategoryIds) {
        StatisticsViewModel viewModel = activity.getViewModel();
        Record record = activity.sampleRecord;
        AnalyzeFilter filter = activity.analyzeFilter;
        ArrayList bookIds = filter.getBookIds();
        // A null or empty book list falls back to a one-element list holding
        // AppSettings.getCurrentBookId2().
        if (bookIds == null || bookIds.isEmpty()) {
            Integer[] defaultBookIds = new Integer[1];
            defaultBookIds[0] = AppSettings.getCurrentBookId2();
            bookIds = CollectionsKt.arrayListOf(defaultBookIds);
        }
        // The record's own category id always comes first. With null or no children, as from
        // initView's else branch, only recordCatId is queried; with children [7, 9] and parent 3
        // it queries [3, 7, 9].
        List categoryIds = CollectionsKt.mutableListOf(new Integer[]{record.recordCatId});
        if (childCategoryIds != null && !childCategoryIds.isEmpty()) {
            categoryIds.addAll(childCategoryIds);
        }
        viewModel.recordDao.queryRecordsByFilter(filter.getStartTime(), filter.getEndTime(), record.type,
                record.subType, categoryIds, bookIds)
                .observe(activity, new ClassifyDataObserver<>(this));
    }

    public LoadTrendFunction(RecordClassifyActivity activity) {
        super(1);
        this.activity = activity;
    }
}
