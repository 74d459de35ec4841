/*
 * Opens the detail screen for a tapped debt row: the tapped position selects an asset from
 * assetsOwner.assets, and that asset's id is passed as the "KEY_ASSET" extra.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity

class DebtDetailLauncher(private val assetsOwner: AssetsOwner, private val context: DebtListFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is used directly as an index, so assets must be in the same order as the
        // adapter's rows.
        val asset = assetsOwner.assets[position]
        val intent = Intent(context.requireActivity(), DebtDetailActivity::class.java)
        intent.putExtra("KEY_ASSET", asset.id)
        context.startActivity(intent)
    }

}
