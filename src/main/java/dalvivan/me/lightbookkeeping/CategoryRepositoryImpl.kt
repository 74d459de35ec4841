/*
 * Saves category order and category edits through the DAO on repositoryDispatcher, and runs an
 * automatic backup after each write that returns without an error; observing categories passes the
 * DAO's LiveData straight through.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel

class CategoryRepositoryImpl(
    private val categoryDao: CategoryDao,
) {

    suspend fun sortCategoriesWithTwoLevel(categoriesWithTwoLevel: List<CategoryWithTwoLevel>) {
        withContext(repositoryDispatcher) {
            // Sort values are 1-based positions; children are numbered within their parent
            val categories = ArrayList<RecordCategory>()
            // Example: [A{a1,a2}, B{b1}] gives A=1, a1=1, a2=2, B=2, b1=1; an entry with a null
            // parent still uses up its index, so the next parent's sort skips a number.
            categoriesWithTwoLevel.forEachIndexed { index: Int, p: CategoryWithTwoLevel ->
                p.parent?.let { parent ->
                    parent.sort = index + 1
                    categories.add(parent)
                }
                p.child?.let { child ->
                    child.forEachIndexed { index2: Int, r: RecordCategory ->
                        r.sort = index2 + 1
                    }
                    categories.addAll(child)
                }
            }
            // Every parent and child collected above goes out in one update call, and the backup
            // runs only if that call returns without throwing.
            categoryDao.updateCategories(categories)
            BackupManager.runAutoBackup()
        }
    }

    fun observeCategories(type: Int, bookId: Int): LiveData<List<CategoryWithTwoLevel>> =
        categoryDao.observeCategories(type, bookId)

    suspend fun updateCategoryCompareWithOriginName(category: RecordCategory, originalName: String) {
        withContext(repositoryDispatcher) {
            // Only look for a name clash when the name was changed
            if (category.name != originalName) {
                val findCategoryByName =
                    categoryDao.findCategoryByName(category.type, category.name, category.accountBookId)
                if (findCategoryByName != null) {
                    // A clash aborts before the update, so neither the update nor the backup
                    // happens and the caller receives the exception.
                    throw IllegalStateException(
                        YiYuApp.getInstance().getString(StringRes2.category_name_existed)
                    )
                }
            }
            categoryDao.updateCategory(category)
            BackupManager.runAutoBackup()
        }
    }
}
