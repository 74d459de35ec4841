/*
 * Shows a settings screen whose title bar has a help icon that opens a web page and whose two
 * strip items each open their own web destination through WebNavigator. The constructor parameter
 * supplies the layout, which the base class reads through getLayoutId. Clicks are handled by two
 * stateless singleton listeners, so neither one holds a reference to the activity.
 */
package dalvivan.me.settings.ui

import android.os.Bundle
import android.view.View
import dalvivan.me.lightbookkeeping.BaseTopViewActivity
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.view.SingleStripItem
import dalvivan.me.lightbookkeeping.IconRes
import dalvivan.me.lightbookkeeping.IdRes
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.WebNavigator

class IndependentFunctionActivity(private val layoutResId: Int = LayoutRes.independent_function_activity) : BaseTopViewActivity<ViewBinding, ViewBinding>() {

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setTitleRes(StringRes.settings_independent_function)
        // The help page is opened with the screen's own title string as its title.
        addMenuItem(IconRes.ic_question_help) { WebNavigator.openUrl(getString(StringRes.settings_independent_function), "https://docs.example/independent-function") }

        // Because the listeners are objects, one instance is shared by every instance of this
        // activity.
        findViewById<SingleStripItem>(IdRes.stripItemWishList).setOnClickListener(WishListClickListener)
        findViewById<SingleStripItem>(IdRes.stripItemBankCardBackup).setOnClickListener(BankCardBackupClickListener)
    }

    private object WishListClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            WebNavigator.openWishList()
        }
    }

    private object BankCardBackupClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            WebNavigator.openBankCardBackup()
        }
    }
}
