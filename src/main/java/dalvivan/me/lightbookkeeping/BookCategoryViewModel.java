/*
 * Holds an AccountBookDao, a CategoryDao and a LiveData for save outcomes. The constructor rejects
 * null DAOs through Kotlin's null checks, and saveResult starts with no value until something
 * posts to it.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class BookCategoryViewModel extends BaseViewModel {
    public final AccountBookDao bookDao;
    public final CategoryDao categoryDao;


    public final MutableLiveData<ResultBoolean<Boolean>> saveResult;


    public BookCategoryViewModel(
            AccountBookDao bookDao,
            CategoryDao categoryDao) {
        Intrinsics.checkNotNullParameter(bookDao, "bookDao");
        Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");

        this.bookDao = bookDao;
        this.categoryDao = categoryDao;

        this.saveResult = new MutableLiveData<>();
    }
}
