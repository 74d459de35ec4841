/*
 * Finds the transfer screen's views once and keeps them as fields. The target list's container
 * gets its own nested binding. inflate builds the layout, attaches it only on request, then looks
 * up every view by id.
 */
package dalvivan.me.lightbookkeeping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The category transfer screen's page (category_transfer_activity): source, target, button, target list. */
class CategoryTransferActivityBinding(
    private val rootView: View,
    @JvmField val ivSourceCategory: ImageView,
    @JvmField val tvSourceCategory: TextView,
    @JvmField val ivTargetCategory: ImageView,
    @JvmField val tvTargetCategory: TextView,
    @JvmField val btnTransfer: MaterialButton,
    @JvmField val layoutRefresh: RefreshList,
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The list of target categories, shown once the target is tapped. */
    class RefreshList(private val rootView: View, @JvmField val recyclerView: RecyclerView) : ViewBinding {
        /**
         * This returns the layoutRefresh container, not the RecyclerView inside it.
         */
        override fun getRoot(): View = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CategoryTransferActivityBinding {
            // Inflating with attach set to false returns the layout's own root. The parent, when
            // given, still supplies layout params.
            val root = inflater.inflate(R.layout.category_transfer_activity, parent, false)
            // When attachToParent is true but parent is null, nothing is added and no error is
            // raised.
            if (attachToParent) parent?.addView(root)
            // Each !! makes a missing id throw here, while inflating, and not later at first use.
            val list = root.findViewById<View>(R.id.layoutRefresh)!!
            // The RecyclerView is searched only inside the list container, so it must be a
            // descendant of layoutRefresh.
            return CategoryTransferActivityBinding(root, root.findViewById<ImageView>(R.id.ivSourceCategory)!!,
                root.findViewById<TextView>(R.id.tvSourceCategory)!!, root.findViewById<ImageView>(R.id.ivTargetCategory)!!,
                root.findViewById<TextView>(R.id.tvTargetCategory)!!, root.findViewById<MaterialButton>(R.id.btnTransfer)!!,
                RefreshList(list, list.findViewById<RecyclerView>(R.id.recyclerView)!!))
        }
    }
}
