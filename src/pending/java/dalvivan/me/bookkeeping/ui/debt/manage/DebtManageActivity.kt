/*
 * Hosts two tabbed DebtListFragment lists of one asset type, one for running debts and one for
 * cleared debts, optionally limited to an account book from the intent. Both fragments get the
 * same type and book id in their arguments. When a book is given, the toolbar's right-hand text
 * shows its name and opens the book picker. The picked book is pushed into both fragments, and the
 * toolbar label is updated.
 */
package dalvivan.me.bookkeeping.ui.debt.manage

import android.os.Build
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.bookkeeping.ui.book.BookPickerActivity
import dalvivan.me.lightbookkeeping.DebtListFragment
import dalvivan.me.lightbookkeeping.DrawableRes
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.TabEntity
import dalvivan.me.lightbookkeeping.TabItem
import dalvivan.me.lightbookkeeping.ToolbarActivity

class DebtManageActivity : ToolbarActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun initPage(savedInstanceState: Bundle?) {
        setRightIcon(DrawableRes.ic_question_help) {
            activity.showAlert(StringRes.dialog_guide, StringRes.debts_guide, HtmlCompat.FROM_HTML_MODE_LEGACY)
                .show()
        }
        // 99 is both the default and the value that selects the out-manage title; any other type
        // gets the in-manage title.
        val type: Int = intent.getIntExtra("KEY_ASSET_TYPE", 99)
        var book: AccountBook? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_BOOK", AccountBook::class.java)
        } else {
            intent.getParcelableExtra("KEY_BOOK")
        }
        setToolbarTitle(
            if (type == 99) StringRes.debt_out_manage
            else StringRes.debt_in_manage
        )
        // Status 0: debts still running
        val assetListRunning = DebtListFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY_ASSET_TYPE", type)
                putInt("KEY_ASSET_STATUS", 0)
                // -1 is passed when no book came with the intent.
                putLong("KEY_BOOK_ID", book?.id ?: -1L)
            }
        }
        // Status 2: debts already cleared
        val assetListDone = DebtListFragment().apply {
            arguments = Bundle().apply {
                putInt("KEY_ASSET_TYPE", type)
                putInt("KEY_ASSET_STATUS", 2)
                putLong("KEY_BOOK_ID", book?.id ?: -1L)
            }
        }
        book?.let {
            // Recursive local function: each pick reinstalls the toolbar action with the new name,
            // so the next tap opens the picker again.
            fun showBook(name: String?) {
                setToolbarRight(content = "($name)") {
                    BookPickerActivity.startWithResult<AccountBook>(this) { _, resultData ->
                        val data = resultData ?: return@startWithResult
                        book = data
                        assetListRunning.updateBook(data.id, data.name)
                        assetListDone.updateBook(data.id, data.name)
                        showBook(data.name)
                    }
                }
            }
            showBook(it.name)
        }
        // Tab titles and fragments are matched by position, so both lists must stay in the same
        // order.
        setupTabs(listOf<TabItem>(TabEntity(getString(StringRes.event_status_running)), TabEntity(getString(StringRes.debt_cleared))),
            listOf<Fragment>(assetListRunning, assetListDone))
    }
}
