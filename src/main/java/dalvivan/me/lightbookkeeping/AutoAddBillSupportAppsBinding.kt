package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The auto-bill apps screen: its root and the page list it includes. */
class AutoAddBillSupportAppsBinding(
    private val rootView: LinearLayout,
    @JvmField val layoutPageList: CommonRecyclerViewBinding
) : ViewBinding {
    override fun getRoot(): View = rootView
}
