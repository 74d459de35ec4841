/*
 * Hosts the bank card backup screen. initView sets the toolbar title and adds a vertical-dot menu
 * item handled by MenuClickListener, and createFragment supplies the BankCardBackupFragment shown
 * as content.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.bankcard

import android.os.Bundle
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.BankCardBackupFragment
import dalvivan.me.lightbookkeeping.BaseActivity3
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.MenuClickListener
import dalvivan.me.lightbookkeeping.StringRes2

class BankCardBackupActivity : BaseActivity3() {
    override fun initView(bundle: Bundle?) {
        // The base setup runs before the title and menu item are applied.
        super.initView(bundle)
        setToolbarTitle(StringRes2.bank_card_title)

        addMenuItem(DrawableIds.menu_vertical_dot, MenuClickListener(this, 10))
    }

    override fun createFragment(): Fragment {
        return BankCardBackupFragment().apply {
            val b = Bundle()
            // Fragments built here always get KEY_FROM_HOME set to false.
            b.putBoolean("KEY_FROM_HOME", false)
            arguments = b
        }
    }
}
