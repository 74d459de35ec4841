/*
 * Declares the data operations for records and categories. They fetch records and two-level
 * category lists, move or delete a record between category nodes, delete a category and attach a
 * list of records to a category. Each method delivers its result through the continuation callback
 * and returns Object.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

public interface BookkeepingRepository {
    /**
     * Records are selected by the version and id arguments.
     */
    Object getRecords(int version, int id, ContinuationCallback<? super List<Record>> continuationCallback);

    Object getCategories(int categoryType, int defaultPageType, ContinuationCallback<? super List<CategoryWithTwoLevel>> continuationCallback);

    Object moveRecord(CategoryNode selectedNode, CategoryNode targetNode, ContinuationCallback<? super Unit> continuationCallback);

    Object deleteRecord(CategoryNode deleteRecord, ContinuationCallback<? super Unit> continuationCallback);

    Object deleteCategory(RecordCategory delTarget, ContinuationCallback<? super Unit> continuationCallback);

    Object addRecordsToCategory(RecordCategory category, List<Record> list, ContinuationCallback<? super Unit> continuationCallback);
}
