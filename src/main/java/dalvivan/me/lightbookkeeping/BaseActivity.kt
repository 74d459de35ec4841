package dalvivan.me.lightbookkeeping

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The app's untyped base activity: a BaseViewBindingActivity whose page sits under a plain title
 * bar. createBinding() may inflate into getTitleRootView(); a binding whose root has no parent
 * becomes the content view itself.
 */
abstract class BaseActivity : BaseViewBindingActivity<ViewBinding>() {

    private var titleRoot: FrameLayout? = null
    private var titleText: TextView? = null

    override fun createBinding(): ViewBinding {
        val root = getTitleRootView()
        return ViewBinding { root }
    }

    override fun initBinding() {
        binding = createBinding()
        if (binding.root.parent == null) {
            setContentView(binding.root)
        }
    }

    /** The page container under the title bar; the first call makes it the content view. */
    fun getTitleRootView(): ViewGroup {
        titleRoot?.let { return it }
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        column.setBackgroundColor(obtainAttrColor(this, R.attr.colorPageRootBgPrimary))
        val title = TextView(this)
        title.gravity = Gravity.CENTER
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        title.setTextColor(obtainAttrColor(this, R.attr.colorTextDisplayPrimary))
        title.setBackgroundColor(obtainAttrColor(this, R.attr.colorTopViewTitleBg))
        val height = (48 * resources.displayMetrics.density).toInt()
        column.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        val container = FrameLayout(this)
        column.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(column)
        titleText = title
        titleRoot = container
        return container
    }

    /** The title bar above the page container. */
    fun getTitleView(): View {
        getTitleRootView()
        return titleText!!
    }

    fun setActivityTitle(titleResId: Int) {
        getTitleRootView()
        titleText?.text = getString(titleResId)
    }

    override fun setToolbarTitle(titleRes: Int) {
        setActivityTitle(titleRes)
    }

    /** The page container under the title bar, as getTitleRootView gives it. */
    fun contentContainer(): ViewGroup = getTitleRootView()

    fun getContentContainer(): ViewGroup = getTitleRootView()
}
