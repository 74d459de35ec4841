/*
 * Holds the category inserter supplied by the caller and an initially empty LiveData through which
 * a RecordCategory result, paired with a boolean, can be published.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

import dalvivan.me.base.database.entities.RecordCategory;

public final class AddCategoryViewModel extends BaseViewModel {
  public final CategoryInserter categoryInserter;
  public MutableLiveData<ResultBoolean<RecordCategory>> resultLiveData;
  
  public AddCategoryViewModel(CategoryInserter addCategoryRepository) {
    super();
    this.categoryInserter = addCategoryRepository;
    this.resultLiveData = new MutableLiveData<>();
  }
}
