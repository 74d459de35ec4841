/*
 * Click listeners for the add-bill sheet write the user's choices into Ref.ObjectRef cells they
 * share with AutoAddBillUrlSchemeActivity. Each listener sets the cell's element and the matching
 * text on AddBillBinding together, so the cell and the sheet show the same value.
 */
package dalvivan.me.bookkeeping.ui.auto.urlscheme

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.lightbookkeeping.AddBillBinding
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.askText
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import kotlin.jvm.internal.Ref

/*
 * The add-bill sheet's listeners whose names other classes of the package lightbookkeeping hold.
 */

/** The date row: asks the time ("yyyy-MM-dd HH:mm" or "yyyy-MM-dd"). */
class DateClickListener(
    private val activity: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") owner: AutoAddBillUrlSchemeActivity,
    private val dateTime: Ref.ObjectRef<String?>,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") case: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The prompt starts from the date currently shown, and the answer is stored as typed,
        // without its format being checked.
        askText(activity, activity.getString(R.string.add_bill_date), binding.dateText.text, false) {
            dateTime.element = it
            binding.dateText.text = it
        }
    }
}

/** The category row: the category picker of the bill's type. */
class CategoryClickListener(
    private val activity: AutoAddBillUrlSchemeActivity,
    private val type: Ref.ObjectRef<Int?>,
    private val category: Ref.ObjectRef<String?>,
    private val binding: AddBillBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Picking is left to the activity, which is handed the same type and category cells to
        // update.
        AutoAddBillUrlSchemeActivity.pickCategory(activity, type, category, binding, false)
    }
}

/** The transfer's second asset row: picks the asset the money goes into. */
class AssetClickListener(
    private val activity: AutoAddBillUrlSchemeActivity,
    @Suppress("UNUSED_PARAMETER") bookList: Ref.ObjectRef<Any?>,
    private val asset: Ref.ObjectRef<String?>,
    private val binding: AddBillBinding,
    @Suppress("UNUSED_PARAMETER") original: String?,
    @Suppress("UNUSED_PARAMETER") case: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Asset names are loaded in the activity's lifecycle scope, so the work is cancelled if
        // the page is destroyed before it ends.
        activity.lifecycleScope.launch {
            val names = GlobalContext.get().get<YiYuDatabase>().assetDao.loadAll().map { it.name }.toTypedArray()
            // The dialog lists the names array itself, so which indexes straight into it and the
            // stored name is exactly the one tapped; with no assets the list is empty.
            AlertDialog.Builder(activity).setTitle(R.string.add_bill_asset_to)
                .setItems(names) { _, which ->
                    asset.element = names[which]
                    binding.assetToText.text = names[which]
                }
                .show()
        }
    }
}
