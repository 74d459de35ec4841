/*
 * Opens the asset detail screen when an item in the hidden-assets list is tapped. The listener
 * reads the tapped asset from the owning adapter's data and puts it into an Intent under the key
 * "KEY_ASSET". It then starts AssetDetailActivity, using the hide activity as the context.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import kotlin.Pair
import dalvivan.me.bookkeeping.ui.assets.detail.AssetDetailActivity
import dalvivan.me.bookkeeping.ui.assets.hide.AssetHideActivity

class AssetHideItemDetailClickListener(
    private val owner: AssetListAdapter,
    private val activity: AssetHideActivity
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val context: Context = activity
        // The position indexes owner.data, not the adapter passed in, so both must hold the same
        // list or the wrong asset is sent.
        val asset = owner.data[position]
        val params = arrayOf<Pair<String, Any?>>("KEY_ASSET" to asset)
        val intent = Intent(context, AssetDetailActivity::class.java)
        // put each extra according to the type of its value
        for (param in params) {
            // The branches are tried in order, so a value that is both Parcelable and Serializable
            // is stored as Parcelable. A null value, or one matching no branch, is not added at
            // all.
            when (val value = param.second) {
                is Int -> intent.putExtra(param.first, value)
                is String -> intent.putExtra(param.first, value)
                is Double -> intent.putExtra(param.first, value)
                is Float -> intent.putExtra(param.first, value)
                is Long -> intent.putExtra(param.first, value)
                is Char -> intent.putExtra(param.first, value)
                is Boolean -> intent.putExtra(param.first, value)
                is Parcelable -> {
                    // Each such value gets its own Bundle, which putExtras merges into the
                    // Intent's existing extras.
                    val bundle = Bundle()
                    bundle.putParcelable(param.first, value)
                    intent.putExtras(bundle)
                }
                is Serializable -> {
                    val bundle = Bundle()
                    bundle.putSerializable(param.first, value)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(param.first, value as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        // The context is an Activity, so the launch needs no new-task flag.
        context.startActivity(intent)
    }
}
