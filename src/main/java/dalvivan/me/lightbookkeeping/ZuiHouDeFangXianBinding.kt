/*
 * Holds the data-repair page's root LinearLayout and three child views; it has no inflate, so
 * callers build it from views they already found.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The data-repair page's views (zuihoudefangxian_activity). */
class ZuiHouDeFangXianBinding(
    private val rootView: LinearLayout,
    @JvmField val btnExecuteConvert: MaterialButton,
    @JvmField val llReason: LinearLayout,
    @JvmField val tvLink: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
