/*
 * Binds a page-list view that is already inflated. bind casts the root to ViewGroup and looks up
 * R.id.recyclerView under it.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** A page list: its root (commonRecyclerViewLayout) and the list in it. */
class CommonRecyclerViewBinding(
    @JvmField val commonRecyclerViewLayout: ViewGroup,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): View = commonRecyclerViewLayout

    companion object {
        /**
         * The cast throws when the view is not a ViewGroup, and !! throws when the list is
         * missing.
         */
        @JvmStatic
        fun bind(view: View): CommonRecyclerViewBinding =
            CommonRecyclerViewBinding(view as ViewGroup, view.findViewById<RecyclerView>(R.id.recyclerView)!!)
    }
}
