/*
 * Looks the pressed debt up by its row position and asks for confirmation; only on confirm does it
 * write status 3 through the asset DAO on the IO dispatcher, after which success or the error's
 * message lands on the view model's settleResult.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A long press on a running debt of the list offers to settle it by hand (status 3); the list's
 * fragment hears the outcome on settleResult.
 */
class ItemLongClickListener(
    private val debtAdapter: DebtAdapter,
    private val fragment: DebtListFragment,
    @Suppress("UNUSED_PARAMETER") state: Int
) : OnItemLongClickListener {
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Reads from debtAdapter's own list rather than the adapter argument, so the position must
        // index debtAdapter.assets.
        val debt = debtAdapter.assets[position]
        val viewModel = fragment.viewModel
        MaterialDialog(fragment.requireContext()).show {
            title(R.string.tip)
            message(R.string.debt_force_finish_tip)
            negativeButton(R.string.cancel)
            positiveButton(R.string.confirm) {
                viewModel.launch({
                    withContext(Dispatchers.IO) {
                        // The debt object is changed before the write, so it keeps status 3 even
                        // if updateAsset then throws.
                        debt.status = 3
                        viewModel.assetDao.updateAsset(debt)
                    }
                    viewModel.settleResult.value = ResultBoolean(true, "", null)
                }, { error ->
                    viewModel.settleResult.value = ResultBoolean(false, error.message ?: error.toString(), null)
                }, true)
            }
        }
        // Returning true consumes the press, so no ordinary item click follows it.
        return true
    }
}
