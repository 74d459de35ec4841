/*
 * Shows a dialog listing the visible account books in a two-column grid, where the user can switch
 * the current book or open book management. observeBooks subscribes to the view model's book list,
 * and each emission goes to showBooks. The first emission builds and shows the dialog; later ones
 * only replace the adapter's items. Cancelling the dialog clears the stored dialog and finishes
 * the activity.
 */
package dalvivan.me.property.ui.book.manage

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.LazyThreadSafetyMode
import dalvivan.me.base.core.AppSession
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.isCurrentUse
import dalvivan.me.base.ui.BaseActivity
import dalvivan.me.lightbookkeeping.ActionDialog
import dalvivan.me.lightbookkeeping.DialogExtensions
import dalvivan.me.lightbookkeeping.DialogUtils
import dalvivan.me.lightbookkeeping.ItemAnimation
import dalvivan.me.lightbookkeeping.ItemSource
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.LogUtils
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.TabItems

@Route(path = "/property/ui/PreviewBookActivity")
class PreviewBookActivity : BaseActivity() {
    /**
     * Resolved from the Koin root scope on first access; NONE mode does no locking, so first
     * access must happen on a single thread.
     */
    private val viewModel: BookViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinHolder.getKoin(this).scopeRegistry.rootScope.get(BookViewModel::class, null, null)
    }
    override val tabs = ItemSource.create(TabItems.getDefault())

    /**
     * A null value means the next book list builds a new dialog; a non-null value means the list
     * only refreshes the open dialog.
     */
    private var dialog: ActionDialog? = null

    override fun observeBooks(savedInstanceState: Bundle?) {
        viewModel.books.observe(this@PreviewBookActivity, {
            LogUtils.log("账本", "可见账本列表：$it")
            showBooks(ItemSource.copyBooks(it))
        })
    }

    private fun showBooks(books: List<AccountBook>) {
        if (dialog == null) {
            val newDialog = ActionDialog(this)
            newDialog.title(R.string.book_switch_title)
            newDialog.setup()
            val adapter = BookListAdapter(books)
            // Picking the book already in use only dismisses the dialog; any other book switches
            // the session and is broadcast to listeners.
            adapter.setOnItemClickListener { _, _, position ->
                adapter.data[position].let {
                    if (!it.isCurrentUse) {
                        AppSession.switchBook(it)
                        // notify other
                        LiveEventBus.get("KEY_BUS_SWITCH_BOOK").post(it)
                    }
                }
                newDialog.dismiss()
            }
            adapter.setAnimation(ItemAnimation())
            DialogUtils.setRecyclerView(
                newDialog,
                adapter,
                GridLayoutManager(getActivityContext(), 2)
            )

            newDialog.setButton(R.string.book_switch_manage) {
                startActivity(Intent(this, ManageBookActivity::class.java))
            }

            newDialog.show()

            // Clearing the field lets a later emission rebuild the dialog, and finish ends the
            // activity together with it.
            DialogExtensions.setOnCancel(newDialog) {
                dialog = null
                finish()
            }
            dialog = newDialog
        } else {
            // If the stored adapter is not a BookListAdapter, the safe cast yields null and the
            // update is skipped.
            val bookAdapter = dialog?.let { DialogUtils.getListAdapter(it) } as? BookListAdapter
            bookAdapter?.setItems(books)
        }
    }

}
