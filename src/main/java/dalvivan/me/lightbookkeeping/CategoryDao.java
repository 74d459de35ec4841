/*
 * Declares data access for record categories, scoped by an integer type and an account book id.
 * Most operations use the Kotlin coroutine calling convention. Each takes a Continuation as its
 * last argument and returns Object, which is either the result or the suspension marker, and the
 * real result arrives through the continuation. One query returns LiveData, so callers can observe
 * two-level category lists. The two methods without a continuation run on the calling thread.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

public interface CategoryDao {

    LiveData<List<CategoryWithTwoLevel>> observeCategories(int type, int accountBookId);

    Object insertCategory(RecordCategory category, Continuation<? super Long> $completion);

    Object insertCategories(List<RecordCategory> category, Continuation<? super Unit> $completion);

    Object updateCategory(RecordCategory category, Continuation<? super Unit> $completion);

    Object updateCategories(List<RecordCategory> category, Continuation<? super Unit> $completion);

    Object deleteCategory(RecordCategory category, Continuation<? super Unit> $completion);

    /**
     * Blocking counterpart of insertCategories, with no continuation, so it runs wholly on the
     * calling thread.
     */
    void insertCategoriesBlocking(List<RecordCategory> categories);

    Object getCategoryById(int categoryId, Continuation<? super RecordCategory> $completion);

    Object deleteCategoriesOfBook(int accountBookId, Continuation<? super Unit> $completion);

    Object getAllCategories(int bookId, Continuation<? super List<RecordCategory>> $completion);

    Object getCategoriesOfBooks(int type, List<Integer> accountBookIds, Continuation<? super List<RecordCategory>> $completion);

    /**
     * Synchronous read that returns the list directly instead of through a continuation.
     */
    List<RecordCategory> getCategoriesSync(int type, int bookId);

    Object getChildCategoryIds(int parentCatId, Continuation<? super List<Integer>> $completion);


    Object getCategoriesWithChildren(int type, int accountBookId, Continuation<? super List<CategoryWithTwoLevel>> $completion);

    Object getAllCategoriesWithChildren(int accountBookId, Continuation<? super List<CategoryWithTwoLevel>> $completion);

    Object countCategoriesOfType(int type, int accountBookId, Continuation<? super Integer> $completion);

    /**
     * Unlike countCategoriesOfType, this count also filters by a parent category id.
     */
    Object countCategories(int type, int parentCatId, int accountBookId, Continuation<? super Integer> $completion);

    Object getMaxCategoryId(Continuation<? super Integer> $completion);

    Object findCategoryByName(int type, String name, int accountBookId, Continuation<? super RecordCategory> $completion);
}
