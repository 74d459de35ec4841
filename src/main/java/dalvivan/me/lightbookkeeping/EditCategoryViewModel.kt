package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.RecordCategory

/** The category edit screen's view model: the result of saving the edited category. */
class EditCategoryViewModel(@JvmField val categoryDao: CategoryDao) : BaseViewModel() {
    @JvmField
    val category = MutableLiveData<ResultBoolean<RecordCategory>>()
}
