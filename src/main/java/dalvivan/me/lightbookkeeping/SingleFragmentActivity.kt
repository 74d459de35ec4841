package dalvivan.me.lightbookkeeping

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * A page that is one fragment: the fragment fills the container and brings its own title bar, so
 * the base title bar is hidden.
 */
abstract class SingleFragmentActivity : BaseContainerActivity() {
    abstract fun getContentFragment(): Fragment

    override fun createFragment(): Fragment = getContentFragment()

    /** Puts the page's fragment into the container. */
    open fun initActivity(savedInstanceState: Bundle?) {
        super.restoreState(savedInstanceState)
        initTitleView()
    }

    /** Called once the fragment is in place. */
    open fun setupViews() {}

    override fun restoreState(savedInstanceState: Bundle?) {
        initActivity(savedInstanceState)
    }
}
