/*
 * Hosts a HiddenAwareFragment with KEY_IS_HIDDEN set to false, under the import_manage toolbar
 * title. The hidden variant of this screen differs only in its title and in passing true.
 */
package dalvivan.me.sync.ui.importdata.manage

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.FragmentHostActivity
import dalvivan.me.lightbookkeeping.HiddenAwareFragment
import dalvivan.me.lightbookkeeping.R

class ImportManageActivity : FragmentHostActivity(){

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initToolbar(R.string.import_manage)
        setOnMenuClickListener(R.drawable.menu_vertical_dot) {
        }
    }

    override fun createFragment(): Fragment {
        // The flag travels in the fragment's arguments Bundle, which Android restores when the
        // fragment is re-created.
        val args = Bundle().apply { putBoolean("KEY_IS_HIDDEN", false) }
        return HiddenAwareFragment().apply {
            arguments = args
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
