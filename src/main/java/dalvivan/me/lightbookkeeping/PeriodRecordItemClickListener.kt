/*
 * Handles a tap on a periodic-record row by opening a list dialog of operations from the
 * period_event_operation array, with items removed according to the record's state. The chosen
 * index then leads to one of these: the history screen, the editor, a delete confirmation, or a
 * state-dependent action at index 3. Each dialog is built on the fragment's dialogContext, and all
 * actions go back through the host's fragment.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import dalvivan.me.bookkeeping.ui.period.PeriodRecordHistoryActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class PeriodRecordItemClickListener(val adapter: PeriodRecordAdapter, val host: PeriodListFragment.PeriodListObserver<*>) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The row comes from the listener's own PeriodRecordAdapter, which is typed, not from the
        // untyped adapter parameter.
        val periodRecord = this.adapter.data[position].periodRecord
        val items = host.getFragment().resources.getStringArray(R.array.period_event_operation).toMutableList()
        // Hide the operations that do not apply to the record's current state
        when (periodRecord.state) {
            // State 0 keeps item 3 and drops item 4, so index 3 reaches the state-0 branch below.
            0 -> items.removeAt(4)
            // State 2 drops item 3, so the former item 4 moves up to index 3 and reaches the
            // state-2 branch below.
            2 -> items.removeAt(3)
            else -> run {
                // Item 4 has to go first, because removing 3 first would shift the old item 4 down
                // to index 3 and leave it in the list.
                items.removeAt(4)
                items.removeAt(3)
            }
        }
        val dialog = MaterialDialog(host.getFragment().dialogContext())
        // Indexes refer to the trimmed list, so 0 to 2 mean the same in every state, and index 3
        // is resolved again by state.
        dialog.listItems(items = items) { _, index, _ ->
            when (index) {
                0 -> {
                    val fragment = host.getFragment()
                    // The record id is the only extra. The type switch below picks the putExtra
                    // overload that matches its runtime type, and a value of an unlisted type, or
                    // null, is skipped.
                    val extras = arrayOf<kotlin.Pair<String, Any?>>("KEY_PERIOD_ID" to periodRecord.periodRecordId)
                    val intent = Intent(fragment.mContext, PeriodRecordHistoryActivity::class.java)
                    for ((key, value) in extras) {
                        when (value) {
                            is Int -> intent.putExtra(key, value)
                            is String -> intent.putExtra(key, value)
                            is Double -> intent.putExtra(key, value)
                            is Float -> intent.putExtra(key, value)
                            is Long -> intent.putExtra(key, value)
                            is Char -> intent.putExtra(key, value)
                            is Boolean -> intent.putExtra(key, value)
                            is Parcelable -> {
                                val bundle = Bundle()
                                bundle.putParcelable(key, value)
                                // putExtras merges the bundle into the intent's existing extras.
                                intent.putExtras(bundle)
                            }
                            is ArrayList<*> -> {
                                val bundle = Bundle()
                                @Suppress("UNCHECKED_CAST")
                                bundle.putParcelableArrayList(key, value as ArrayList<out Parcelable>)
                                intent.putExtras(bundle)
                            }
                        }
                    }
                    fragment.startActivity(intent)
                }
                1 -> {
                    // A record of type 2 isn't opened in the editor while isAssetEnable2 is false.
                    // Instead an alert is shown, and return@listItems leaves the callback.
                    if (periodRecord.recordType == 2 && !AppSettings.isAssetEnable2()) {
                        val alertDialog = MaterialDialog(host.getFragment().dialogContext())
                        alertDialog.message(R.string.period_record_type_transfer_disable_while_asset_disable)
                        alertDialog.positiveButton(R.string.confirm_instruction)
                        alertDialog.style(dialogStyle())
                        alertDialog.show()
                        return@listItems
                    }
                    host.getFragment().openPeriodEditor(periodRecord)
                }
                2 -> {
                    val confirmDeleteDialog = MaterialDialog(host.getFragment().dialogContext())
                    confirmDeleteDialog.title(R.string.tip)
                    confirmDeleteDialog.message(R.string.period_record_delete_confirm)
                    confirmDeleteDialog.negativeButton(R.string.cancel)
                    // Deletion runs only from the positive button.
                    confirmDeleteDialog.positiveButton(R.string.confirm) { host.getFragment().deletePeriodRecord(periodRecord) }
                    confirmDeleteDialog.show()
                }
                3 -> {
                    // Other states can't select index 3, since both items 3 and 4 were removed
                    // above.
                    when (periodRecord.state) {
                        0 -> {
                            val confirmStopEventDialog = MaterialDialog(host.getFragment().dialogContext())
                            confirmStopEventDialog.title(R.string.tip)
                            confirmStopEventDialog.message(R.string.period_record_stop_tip)
                            confirmStopEventDialog.negativeButton(R.string.cancel)
                            // PeriodRecordAction runs only if the user confirms, and receives the
                            // fragment and the record.
                            confirmStopEventDialog.positiveButton(R.string.confirm, click = PeriodRecordAction(host.getFragment(), periodRecord))
                            confirmStopEventDialog.style(dialogStyle())
                            confirmStopEventDialog.show()
                        }
                        2 -> {
                            val viewModel = host.getFragment().viewModel
                            viewModel.go({ viewModel.reEnablePeriodEvent(periodRecord) }, ReEnablePeriodEventContinuation(viewModel), true)
                        }
                    }
                }
            }
        }
        // The dialog is shown only after listItems has registered the selection callback.
        dialog.show()
    }
}
