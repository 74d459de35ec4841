package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

public class CategoryViewModel2 extends BaseViewModel {

    public final CategoryDao categoryRepository;

    public final MutableLiveData<Integer> selectedIndex;

    public final MutableLiveData<ResultBoolean<O00DO0oOO>> categoryResult;


    public CategoryViewModel2(CategoryDao categoryRepository) {
        super();
        oDO0ODDD.D00O0Oo(categoryRepository, "categoryRepository");
        this.categoryRepository = categoryRepository;

        this.selectedIndex = new MutableLiveData<>();
        AppSettings settings = AppSettings.INSTANCE;
        // selectedIndex starts at the current book id rather than zero, so observers see that
        // value before any user selection.
        this.selectedIndex.setValue(AppSettings.getCurrentBookId2());

        this.categoryResult = new MutableLiveData<>();
    }
}
