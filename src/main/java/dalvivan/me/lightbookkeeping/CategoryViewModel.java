package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import dalvivan.me.base.database.entities.RecordCategory;

/**
 * Holds the category repository and a LiveData that observers watch for category results.
 */
public final class CategoryViewModel extends BaseViewModel {
    public final CategoryDao categoryRepository;
    public final MutableLiveData<ResultBoolean<RecordCategory>> categories;

    public CategoryViewModel(CategoryDao categoryRepository) {
        this.categoryRepository = categoryRepository;
        // Created with no initial value, so observers get nothing until a result is posted.
        this.categories = new MutableLiveData<>();
    }
}
