/*
 * Loads assets off the main thread and shows them in a dialog, optionally only credit assets.
 * Records with status 1 stay out of the list until the neutral button appends them. Tapping an
 * item hands it to onSelected and closes the dialog, while the positive button navigates elsewhere
 * through the router.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

suspend fun pickAsset(onlyShowCreditAsset: Boolean,
                              context: Context,
                              titleRes: Int,
                              messageRes: Int,
                              needShowNonUse: Boolean,
                              onSelected: (Asset) -> Unit) {
    // Copied into a mutable list so the filters below can remove entries in place.
    val records = withContext(Dispatchers.IO) {
        AssetPicker.database.value.getAssetDao().loadAll().toMutableList()
    }

    if (onlyShowCreditAsset) {
        // only keep credit assets
        records.removeAll { !isCreditAsset(it) }
    }

    // move these records to `hiddenLast` list
    val hiddenLast = records.filter { it.status == 1 }
    records.removeAll(hiddenLast)

    MaterialDialog(context, DialogHost(DialogSize.WRAP_CONTENT)).show {
        title(titleRes)
        // A messageRes of -1 means no message is shown.
        if (messageRes != -1)
            message(messageRes)

        // Clicks don't close the dialog by themselves; the item listener and the positive button
        // call dismiss explicitly.
        autoDismiss = false


        if (needShowNonUse) {
            // Inserted after the status split, so this entry with id -1 is always first and is
            // never held back.
            records.add(
                0, Asset(id = -1,
                type = -1,
                name = getStringById(CommonStringRes.asset_unused),
                amount = -1.0,
                accountNumber = -1,
                status = -1,
                image = "asset_no_use")
            )
        }

        val adapter = AssetListAdapter(records)
        adapter.setEmptyView(context.emptyView(
            DrawableResourceIds2.asset_empty_placeholder,
            StringRes2.asset_list_empty))
        adapter.showBottomGap = false
        adapter.compactGap = true
        adapter.showInactiveIcon = true
        adapter.setOnItemClickListener { _, _, position ->
            val record = adapter.data[position]
            onSelected(record)
            dismiss()
        }
        listAdapter(adapter, null)


        if (hiddenLast.isNotEmpty())
            neutralButton(StringRes2.asset_show_hidden_asset) {
                adapter.data.addAll(hiddenLast)
                val uPos = adapter.data.size - hiddenLast.size
                // Example: 3 visible rows plus 2 appended gives size 5 and uPos 3; with a header
                // row the adapter position becomes 4.
                val wPos = if (adapter.hasHeaderLayout()) uPos + 1 else uPos
                adapter.notifyItemRangeInserted(wPos, hiddenLast.size)
                adapter.refreshFooter(hiddenLast.size)
                // Hidden once used, so the held-back records can't be appended a second time.
                it.getActionButton(WhichButton.NEUTRAL).gone()
            }

        positiveButton(StringRes2.add) {
            Router.getInstance().build("/bkp/AMAct")
                .withBoolean("KEY_SHOW_ADD_ASSET_DIALOG_DIRECT", true).navigation()
            dismiss()
        }
    }

}
