/*
 * Holds the category repository and two LiveData values: selectedIndex, seeded at construction
 * from AppSettings.getCurrentBookId2(), and categoryResult, which has no value until something
 * sets it.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public class CategorySortViewModel extends BaseViewModel {

    public final CategoryRepositoryImpl categoryRepository;

    public final MutableLiveData<Integer> selectedIndex;

    public final MutableLiveData<ResultBoolean<Unit>> categoryResult;


    public CategorySortViewModel(CategoryRepositoryImpl categoryRepository) {
        super();
        // A null repository fails here with an exception before any field is set.
        Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;

        this.selectedIndex = new MutableLiveData<>();
        AppSettings settings = AppSettings.INSTANCE;
        this.selectedIndex.setValue(AppSettings.getCurrentBookId2());

        this.categoryResult = new MutableLiveData<>();
    }
}
