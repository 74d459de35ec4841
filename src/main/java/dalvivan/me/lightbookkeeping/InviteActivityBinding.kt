/*
 * Bundles the invite page's views as public fields, so callers reach each one directly instead of
 * looking it up by id.
 */
package dalvivan.me.lightbookkeeping

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Views of layout/invite_activity: the invite code, its actions and the contact line. */
class InviteActivityBinding(
    private val root: LinearLayout,
    @JvmField val llInviteCode: LinearLayout,
    @JvmField val llInviteRecord: LinearLayout,
    @JvmField val llInviteShare: LinearLayout,
    @JvmField val llMoreAct: LinearLayout,
    @JvmField val progressBar: ProgressBar,
    @JvmField val tvContactDev: TextView,
    @JvmField val tvInviteCode: TextView
) : ViewBinding {
    /**
     * Returns the constructor's first argument, typed as LinearLayout rather than plain View.
     */
    override fun getRoot(): LinearLayout = root
}
