package dalvivan.me.lightbookkeeping

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

/**
 * The base of the tab-and-pager screens: a page under BaseBindingActivity's title bar. The page's
 * binding is inflated into getRootContainer(): the view getContainerResId() names, or the page
 * container when it is 0.
 */
abstract class AppCompatActivityHost : BaseBindingActivity<ViewBinding>() {

    open fun getContainerResId(): Int = 0

    /** A layout the page may name for its content; 0 when the binding makes it. */
    open fun getContentResId(): Int = 0

    override fun getRootContainer(): ViewGroup =
        if (getContainerResId() != 0) findViewById<ViewGroup>(getContainerResId())!! else pageContainer

    fun setTitleRes(titleRes: Int) = setTitleText(titleRes)

    fun addRightIconAction(iconRes: Int, action: (View) -> Unit) = setRightIcon(iconRes, action)

    /** The activity that the page adapters attach their fragments to. */
    fun obtainFragmentManager(): FragmentActivity = this
}
