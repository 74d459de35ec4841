package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

public interface CategoryDao {

    /**
     * Lists categories for one book id and type id as observable LiveData.
     */
    LiveData<List<CategoryWithTwoLevel>> observeCategories(int bookId, int typeId);

    Object updateCategory(RecordCategory category, String name, ContinuationCallback<? super Unit> completion);

    Object add(List<CategoryWithTwoLevel> resources, ContinuationCallback<? super Unit> completion);
}
