/*
 * Supplies a base Activity that inflates a container layout into the title activity's content area
 * and shows the subclass's contentFragment in R.id.container when content is created.
 */
package dalvivan.me.base.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.R
import dalvivan.me.lightbookkeeping.BaseContainerActivityBinding

abstract class BaseContainerActivity : BaseTitleActivity<ViewBinding>() {

    override fun createViewBinding(): ViewBinding {
        // Passing true attaches the inflated layout straight to the title layout's root.
        return BaseContainerActivityBinding.inflate(layoutInflater, getContentContainer(), true)
    }

    abstract val contentFragment: Fragment
    override fun onCreateContent(savedInstanceState: Bundle?) {
        showFragment(this.contentFragment, R.id.container)
    }
}
