/*
 * Turns a picked menu index into an action on a category node in the list fragment. The class is
 * itself the dialog's list callback, a function of the dialog, the picked index and its text. For
 * every index, a non-null child takes precedence, and the parent is used only when child is null.
 * Indices 1 to 3 refuse a parent that CommonUtils.isContainsChild reports as having children,
 * showing an error instead. Index 2 starts CategoryMoveActivity through startCategoryMoveActivity,
 * while the other indices hand off to fragment methods.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.afollestad.materialdialogs.MaterialDialog
import kotlin.Pair
import dalvivan.me.bookkeeping.ui.category.move.CategoryMoveActivity

/**
 * Category list fragment, item operation callback
 */
class CategoryOperationCallback(
        val fragment: CategoryListFragment,
        val categoryAdapter: CategoryAdapter,
        val titles: List<*>?,
        val parent: CategoryNode?,
        val child: CategoryNode?,
        val childPosition: Int) : (MaterialDialog, Int, CharSequence) -> Unit {

    /**
     * Any index outside 0 to 4 matches no branch, so the selection does nothing.
     */
    override fun invoke(dialog: MaterialDialog, which: Int, text: CharSequence) {
        when (which) {
            0 -> {
                child?.let {// 子项
                    // getParentPosition yields -1 when there is no parent row, and then
                    // selectedNode becomes null. Otherwise selectedNode is the adapter item above
                    // the child, not the child itself.
                    val selectItemPosition = categoryAdapter.getParentPosition(childPosition)
                    val parentNode = if (-1 != selectItemPosition) categoryAdapter.getItem(selectItemPosition) else null
                    fragment.openEditCategory(it)
                    fragment.selectedNode = parentNode
                } ?: run {// 父项
                    parent?.let {
                        fragment.openEditCategory(it)
                        fragment.selectedNode = it
                    }
                }
            }
            1 -> {
                // If both nodes are set, for example a child row with a known parent, only the
                // child's category is moved.
                val childCategory = child?.category
                val parentCategory = parent?.category
                if (null != childCategory) {// 操作子项
                    fragment.moveCategory(categoryAdapter, childCategory)
                } else if (null != parentCategory) {// 操作父项
                    // A parent that still holds children cannot be moved, so the user gets the
                    // limit message and moveCategory is not called.
                    if (CommonUtils.isContainsChild(parent)) {
                        fragment.showError(fragment.getString(R.string.category_edit_parent_category_limit))
                    } else {
                        fragment.moveCategory(categoryAdapter, parentCategory)
                    }
                }
            }
            2 -> {
                val childCategory = child?.category
                val parentCategory = parent?.category
                if (null != childCategory) {// 操作子项
                    // Each extra goes in as a key/value Pair, and startCategoryMoveActivity
                    // chooses the intent method from the runtime type of the value.
                    startCategoryMoveActivity("KEY_CATEGORY" to childCategory, "KEY_BOOK_ID" to fragment.bookId)
                } else if (null != parentCategory) {// 操作父项
                    // The same child check as the move branch applies, but with the
                    // transfer-specific error text.
                    if (CommonUtils.isContainsChild(parent)) {
                        fragment.showError(fragment.getString(R.string.category_transfer_parent_category_limit))
                    } else {
                        startCategoryMoveActivity("KEY_CATEGORY" to parentCategory, "KEY_BOOK_ID" to fragment.bookId)
                    }
                }
            }
            3 -> {
                if (null != child) {// 操作子项
                    // The child's name goes into the confirmation text, and only the positive
                    // button runs ChildInvokeAction. Cancel just closes the dialog.
                    val styleDialog = MaterialDialog(fragment.mContext)
                    styleDialog.style(dialogStyle())
                    styleDialog.title(R.string.tip)
                            .message(text = fragment.getString(R.string.category_modify_to_parent_confirm, child.category.name))
                            .negativeButton(R.string.cancel)
                            .positiveButton(R.string.confirm, click = ChildInvokeAction(fragment, child))
                            .show()
                } else if (null != parent) {// 操作父项
                    if (CommonUtils.isContainsChild(parent)) {
                        // A parent with children is rejected with its own name in the message, and
                        // no picker opens.
                        fragment.showError(fragment.getString(R.string.category_modify_to_subcategory_error, parent.category.name))
                    } else {
                        // The picker flag is false here for a parent. Index 4 passes true for a
                        // child.
                        fragment.showParentPicker(false, parent)
                    }
                }
            }
            // Index 4 acts only on a child row. With child null it does nothing.
            4 -> child?.let { fragment.showParentPicker(true, it) }
        }
    }

    /**
     * Starts [CategoryMoveActivity], putting each supported value type into the intent extras
     */
    @Suppress("UNCHECKED_CAST")
    private fun startCategoryMoveActivity(vararg params: Pair<String, Any?>) {
        // Values of a type not listed below, including null, match no branch and are left out of
        // the intent without any error.
        val intent = Intent(fragment.mContext, CategoryMoveActivity::class.java)
        for (param in params) {
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Char -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Parcelable -> {
                    val bundle = Bundle()
                    bundle.putParcelable(param.first, value)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        fragment.startActivity(intent)
    }
}
