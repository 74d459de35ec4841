/*
 * Hosts a ManageBookFragment with KEY_IS_HIDDEN set to false, titles the page and adds a
 * vertical-dot menu item. It keeps the fragment it created so that pressing back can call
 * flushPendingSave before the default back handling.
 */
package dalvivan.me.bookkeeping.ui.book.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.BaseActivity3
import dalvivan.me.lightbookkeeping.DescClickListener
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.ManageBookFragment
import dalvivan.me.lightbookkeeping.StringRes2

class ManageBookActivity : BaseActivity3() {
    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Set only by createFragment and null until it runs, so onBackPressed can reach the same
     * instance that was shown.
     */
    private var fragment: ManageBookFragment? = null

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setTitleResource(StringRes2.book_manage_title)

        addMenuItem(DrawableIds.menu_vertical_dot, DescClickListener(this, 26))
    }

    override fun createFragment(): Fragment {
        val args = Bundle()
        val fragment = ManageBookFragment()
        args.putBoolean("KEY_IS_HIDDEN", false)
        fragment.arguments = args
        this.fragment = fragment

        return fragment
    }

    override fun onBackPressed() {
        // Runs before super.onBackPressed, and the safe call skips it when no fragment has been
        // created.
        fragment?.flushPendingSave()
        super.onBackPressed()
    }
}
