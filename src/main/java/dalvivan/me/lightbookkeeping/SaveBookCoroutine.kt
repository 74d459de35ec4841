/*
 * Saves an account book on the IO dispatcher. An existing book is updated in place, while a new
 * book is inserted and then given categories built according to the creation mode. The object is
 * itself a suspend function, so callers run it by invoking it. It reports back only after the IO
 * work has finished, by setting the view model's save result with a flag that tells an edit from a
 * creation.
 */
package dalvivan.me.lightbookkeeping

import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBookCoroutine(
  private val viewModel: BookCategoryViewModel,
  private val book2Edit: AccountBook?,
  private val bookType: Int,
  private val name: String,
  private val cover: String,
  private val bookCategoryType: BookCreationMode,
  private val bookId2CopyCategory: Int,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
  override suspend fun invoke() {
    withContext(Dispatchers.IO) {
      if (book2Edit != null) {
        book2Edit.also {
          it.type = bookType
          it.name = name
          it.cover = cover
        }
        viewModel.bookDao.update(book2Edit)
        // EDIT_BOOK_NAME is posted only when the edited book is the current one, whose stored name follows.
        if (book2Edit.id == AppSettings.getCurrentBookId2()) {
          AppSettings.currentBookName = name
          YiYuApp.getInstance().appPreferences.currentBookName = name
          LiveEventBus.get<Any>("EDIT_BOOK_NAME").post(null)
        }
      } else {
        // The new book sorts after every existing one, so with a current maximum of 4 it gets 5.
        val maxSort = viewModel.bookDao.getMaxSort() + 1
        val book = AccountBook(0, bookType, name, cover, maxSort, 0, 1, System.currentTimeMillis(), false)
        val newBookId = viewModel.bookDao.insert(book).toInt()
        val categories: List<RecordCategory> = when (bookCategoryType) {
          BookCreationMode.DEFAULT_BY_SYSTEM ->
            CategoryListHelper.forBook(RecordCategoryDefaults.INSTANCE.buildResourceCategories(newBookId),
                newBookId)

          BookCreationMode.ASSOCIATE -> {
            RecordCategoryDefaults.INSTANCE.getDefaultCategories(bookType, newBookId)
          }

          BookCreationMode.FROM_OTHER_BOOK -> {
            // 复制指定账本的类别，并从当前最大 id 之后重新编号
            var i = viewModel.categoryDao.getMaxCategoryId() + 1
            fun List<CategoryWithTwoLevel>.renumber() {
              forEach {
                // An id is taken for every entry, even one with no parent, and its children are
                // linked to that id.
                val newParentId = i++
                it.parent?.run {
                  id = newParentId
                  parentCatId = -1
                  accountBookId = newBookId
                }
                it.child?.forEach { child ->
                  child.also { subc ->
                    subc.id = i++
                    subc.parentCatId = newParentId
                    subc.accountBookId = newBookId
                  }
                }
              }
            }
            val income = viewModel.categoryDao.getCategoriesWithChildren(0,
                bookId2CopyCategory).apply {
              renumber()
            }
            val expense = viewModel.categoryDao.getCategoriesWithChildren(1,
                bookId2CopyCategory).apply {
              renumber()
            }
            val values: List<RecordCategory> =
                CategoryWithTwoLevel.flat(income) + CategoryWithTwoLevel.flat(expense)
            values
          }

        }
        insertAndFinish(categories)

      }
    }
    // This is set after withContext returns, so it runs in the caller's context, and it is not
    // reached if any database call throws.
    saveResult().value = ResultBoolean(true, "", book2Edit != null)
  }

  private fun saveResult() = viewModel.saveResult

  private suspend fun insertAndFinish(it: List<RecordCategory>) {
    viewModel.categoryDao.insertCategories(it)
  }

}
