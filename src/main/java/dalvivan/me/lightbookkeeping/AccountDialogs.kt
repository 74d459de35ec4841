package dalvivan.me.lightbookkeeping

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItemsMultiChoice
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Asset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** The asset dialogs that a screen hosts (AssetPickerAct). */
object AccountDialogs {

    /**
     * Lists the assets in use (debts and deleted assets left out) for a choice of several; the
     * confirm button hands the ticked ones to onSelected, a dismissal without a choice calls
     * onDismiss. The assets carry no book, so bookIds narrows nothing.
     */
    fun showPicker(
        activity: AppCompatActivity,
        bookIds: List<Long>?,
        onSelected: (List<Asset>) -> Unit,
        onDismiss: () -> Unit
    ) {
        activity.lifecycleScope.launch {
            val assets = withContext(Dispatchers.IO) {
                GlobalContext.get().get<YiYuDatabase>().getAssetDao().getAll()
                    .filter { !it.isDeleted && !it.isLoan }
                    .sortedBy { it.sort }
            }
            var chosen = false
            MaterialDialog(activity).show {
                title(R.string.tip)
                listItemsMultiChoice(items = assets.map { it.getDisplayName() }) { _, indices, _ ->
                    chosen = true
                    onSelected(indices.map { assets[it] })
                }
                positiveButton(R.string.confirm)
                setOnDismissListener { if (!chosen) onDismiss() }
            }
        }
    }
}
