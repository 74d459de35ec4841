/*
 * Hosts a ManageBookFragment whose arguments set KEY_IS_HIDDEN to true, and titles the page
 * book_hidden, whereas ManageBookActivity passes false for the same key.
 */
package dalvivan.me.bookkeeping.ui.book.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.BaseActivity3
import dalvivan.me.lightbookkeeping.ManageBookFragment
import dalvivan.me.lightbookkeeping.StringRes2

class HiddenBookActivity : BaseActivity3() {

    override fun createFragment(): Fragment {
        val args = Bundle()
        val fragment = ManageBookFragment()
        args.putBoolean("KEY_IS_HIDDEN", true)
        fragment.arguments = args

        return fragment
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setTitleResource(StringRes2.book_hidden)
    }
}
