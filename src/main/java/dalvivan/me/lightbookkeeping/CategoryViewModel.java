/*
 * Holds the category DAO and the LiveData that category screens observe: a result of categories,
 * plus the icon, parent category and colour for the add/edit screen. Each LiveData starts with no
 * value until one is set or posted.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryViewModel extends BaseViewModel {
    public final CategoryDao categoryRepository;
    public final MutableLiveData<ResultBoolean<RecordCategory>> categories;
    /** The icon that a search found (the add/edit screen shows it). */
    public final MutableLiveData<String> iconLiveData = new MutableLiveData<>();
    public final MutableLiveData<RecordCategory> parentLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> colorLiveData = new MutableLiveData<>();

    public CategoryViewModel(CategoryDao categoryRepository) {
        this.categoryRepository = categoryRepository;
        this.categories = new MutableLiveData<>();
    }
}
