/*
 * Hosts the same HiddenAwareFragment as ImportManageActivity, with the import_manage_hidden title
 * and without the menu button.
 */
package dalvivan.me.sync.ui.importdata.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.FragmentHostActivity
import dalvivan.me.lightbookkeeping.HiddenAwareFragment
import dalvivan.me.lightbookkeeping.R

class ImportManageHiddenActivity : FragmentHostActivity(){

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initToolbar(R.string.import_manage_hidden)
    }

    override fun createFragment(): Fragment {
        // Passing true here is the only difference in the fragment the two import-manage
        // activities create.
        val args = Bundle().apply { putBoolean("KEY_IS_HIDDEN", true) }
        return HiddenAwareFragment().apply {
            arguments = args
        }
    }
}
