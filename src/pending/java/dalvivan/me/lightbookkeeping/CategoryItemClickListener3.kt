/*
 * Handles taps on the category grid, ignoring items whose view type is 1. The manage-category
 * entry opens ManageCategoryActivity with the record type and book id when the view model has no
 * preset category. Any other tapped item is marked in the grid and stored as the selected
 * category. It is then passed to the new-record activity if one is found, and finally its level is
 * toggled.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel
import dalvivan.me.bookkeeping.ui.category.manage.ManageCategoryActivity

class CategoryItemClickListener3(
    private val gridAdapter: CategoryGridAdapter,
    private val viewModel: CategoryViewModel,
    private val categories: List<CategoryWithTwoLevel>
) : NestRecyclerViewListener {

    override fun onItemClick(adapter: RecyclerAdapter<*, *>, view: View, pos: Int) {
        val viewType = adapter.getItemViewType(pos)
        // 视图类型为 1 的项不响应点击
        if (viewType == 1) {
            return
        }
        val current = gridAdapter.categories[pos]
        // When presetCategory is set, the manage entry falls through and is selected like any
        // other category.
        if (current.parent == DefaultRecordCategories.manageCategory) {
            if (viewModel.presetCategory == null) {
                // 跳转到专门的分类管理页面
                val params = arrayOf<Pair<String, Any?>>(
                    Pair("KEY_RECORD_TYPE", viewModel.recordType),
                    Pair("KEY_BOOK_ID", viewModel.bookId)
                )
                val intent = Intent(viewModel.mContext, ManageCategoryActivity::class.java)
                for (param in params) {
                    // Each extra is added according to its runtime type, so a null value or a type
                    // not listed here matches no branch and adds nothing.
                    when (val value = param.second) {
                        is Int -> intent.putExtra(param.first, value)
                        is String -> intent.putExtra(param.first, value)
                        is Double -> intent.putExtra(param.first, value)
                        is Float -> intent.putExtra(param.first, value)
                        is Long -> intent.putExtra(param.first, value)
                        is Char -> intent.putExtra(param.first, value)
                        is Boolean -> intent.putExtra(param.first, value)
                        is Parcelable -> intent.putExtras(Bundle().apply { putParcelable(param.first, value) })
                        is ArrayList<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            intent.putExtras(Bundle().apply {
                                putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
                            })
                        }
                    }
                }
                viewModel.startActivity(intent)
                // 记录跳转到分类管理页面时的记录类型
                viewModel.managedRecordType = viewModel.recordType
                // Returns early, leaving the grid selection and selectedCategory unchanged.
                return
            }
        }
        val item = gridAdapter.categories[pos]
        gridAdapter.selectLevel(item)
        val cat = item.parent
        // 记录最后选择的分类
        viewModel.selectedCategory = cat

        // If no new-record activity is found, only the view model and the grid are updated.
        viewModel.findNewRecordActivity()?.let {
            it.applyCategory(cat, null)
        }

        // Every item that reaches this point has its level toggled after it has been selected and
        // applied.
        gridAdapter.toggleCategoryLevel(pos)
    }

}
