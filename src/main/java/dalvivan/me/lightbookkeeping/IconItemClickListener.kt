package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import dalvivan.me.bookkeeping.ui.assets.add.geticon.OnlineAssetIcon

/** A tapped icon of the online icon screen goes back to the caller under KEY_ASSET_ICON. */
class IconItemClickListener(private val activity: Activity, private val caseIndex: Int) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val icon = adapter.getItem(position) as OnlineAssetIcon
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_ASSET_ICON", icon))
        activity.finish()
    }
}
