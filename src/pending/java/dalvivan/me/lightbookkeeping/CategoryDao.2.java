package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

/**
 * Most operations take a ContinuationCallback and return Object. The callback's type argument
 * gives the result type, for example Long for insertCategory.
 */
public interface CategoryDao {

    Object insertCategory(RecordCategory category, ContinuationCallback<? super Long> $completion);

    Object insertCategories(List<RecordCategory> category, ContinuationCallback<? super Unit> $completion);

    Object updateCategory(RecordCategory category, ContinuationCallback<? super Unit> $completion);

    Object updateCategories(List<RecordCategory> category, ContinuationCallback<? super Unit> $completion);

    Object deleteCategory(RecordCategory category, ContinuationCallback<? super Unit> $completion);

    /**
     * Unlike the other writes, this takes no callback and returns nothing.
     */
    void deleteCategories(List<RecordCategory> category);

    Object getCategoryById(int categoryId, ContinuationCallback<? super RecordCategory> $completion);

    Object deleteCategoryById(int categoryId, ContinuationCallback<? super Unit> $completion);

    Object getAllCategories(int bookId, ContinuationCallback<? super List<RecordCategory>> $completion);

    Object getCategoriesByIds(int bookId, List<Integer> ids, ContinuationCallback<? super List<RecordCategory>> $completion);

    /**
     * Returns the list directly, with no callback.
     */
    List<RecordCategory> getCategoriesSync(int bookId, int type);

    Object getCategoryIds(int bookId, ContinuationCallback<? super List<Integer>> $completion);

    /**
     * Returned as LiveData, so results are read by observing it rather than through a callback.
     */
    LiveData<List<CategoryWithTwoLevel>> observeCategories(int bookId, int type);

    Object getCategoriesWithChildren(int bookId, int type, ContinuationCallback<? super List<CategoryWithTwoLevel>> $completion);

    Object getChildCategories(int parentCategoryId, ContinuationCallback<? super List<CategoryWithTwoLevel>> $completion);

    Object countChildren(int bookId, int parentId, ContinuationCallback<? super Integer> $completion);

    Object countCategories(int bookId, int type, int parentId, ContinuationCallback<? super Integer> $completion);

    Object countAllCategories(ContinuationCallback<? super Integer> $completion);

    Object findCategoryByName(int bookId, String name, int type, ContinuationCallback<? super RecordCategory> $completion);
}
