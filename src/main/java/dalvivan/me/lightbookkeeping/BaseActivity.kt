package dalvivan.me.lightbookkeeping

import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.view.Gravity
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
    private var menuBar: LinearLayout? = null

    /** The result launchers that the page has started (a book picker, ...). */
    var launcherList: MutableList<androidx.activity.result.ActivityResultLauncher<android.content.Intent>>? = null

    override fun createBinding(): ViewBinding {
        val root = getTitleRootView()
        return ViewBinding { root }
    }

    /** The page's binding as createBinding made it, for the Java pages that read it as a field. */
    @JvmField
    var viewBinding: ViewBinding? = null

    override fun initBinding() {
        binding = createBinding()
        viewBinding = binding
        if (binding.root.parent == null) {
            setContentView(binding.root)
        }
    }

    /** Runs after the title bar and the page are made. */
    open fun initViews(savedInstanceState: Bundle?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews(savedInstanceState)
    }

    override fun initImmersionBar() = initStatusBar()

    open fun initStatusBar() = super.initImmersionBar()

    fun getContentParent(): ViewGroup = getTitleRootView()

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
        val header = FrameLayout(this)
        header.addView(title, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        val menu = LinearLayout(this)
        menu.orientation = LinearLayout.HORIZONTAL
        header.addView(menu, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height, Gravity.END))
        column.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        menuBar = menu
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

    fun setActivityTitle(title: CharSequence?) {
        getTitleRootView()
        titleText?.text = title
    }

    override fun setToolbarTitle(titleRes: Int) {
        setActivityTitle(titleRes)
    }

    /** Adds an icon at the end of the title bar; a click on it runs action with the icon. */
    fun addMenuAction(iconRes: Int, action: (View) -> Unit) {
        getTitleRootView()
        val size = (48 * resources.displayMetrics.density).toInt()
        val pad = (12 * resources.displayMetrics.density).toInt()
        val icon = ImageView(this)
        icon.setImageResource(iconRes)
        icon.setPadding(pad, pad, pad, pad)
        icon.setOnClickListener { action(it) }
        menuBar?.addView(icon, LinearLayout.LayoutParams(size, size))
    }

    /** The title bar's text view, or null before the title bar is made. */
    fun getTitleTextView(): TextView? = titleText

    /** Adds a text action at the end of the title bar and returns its view, for a click listener. */
    fun addMenuText(text: CharSequence): TextView {
        getTitleRootView()
        val pad = (12 * resources.displayMetrics.density).toInt()
        val view = TextView(this)
        view.text = text
        view.gravity = Gravity.CENTER
        view.setPadding(pad, 0, pad, 0)
        view.setTextColor(obtainAttrColor(this, R.attr.colorTextDisplayPrimary))
        menuBar?.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    /** Tints every title bar icon with the colour resource colorRes. */
    fun setMenuIconColor(colorRes: Int) {
        val tint = ColorStateList.valueOf(getColor(colorRes))
        menuBar?.let { bar ->
            for (i in 0 until bar.childCount) {
                (bar.getChildAt(i) as? ImageView)?.imageTintList = tint
            }
        }
    }

    /** The page container under the title bar, as getTitleRootView gives it. */
    fun contentContainer(): ViewGroup = getTitleRootView()

    fun getContentContainer(): ViewGroup = getTitleRootView()

    /** Colours the title bar's text with the theme colour attribute attr. */
    fun setTextColor(attr: Int) {
        getTitleRootView()
        titleText?.setTextColor(obtainAttrColor(this, attr))
    }

    /** Colours the page behind the title bar and content with the theme colour attribute attr. */
    fun setBackgroundRes(attr: Int) {
        (getTitleRootView().parent as? android.view.View)?.setBackgroundColor(obtainAttrColor(this, attr))
    }

    companion object {
        /** The title bar's text, for Java callers (title and mask are unused). */
        @JvmStatic
        fun initToolbar(activity: BaseActivity, titleRes: Int, title: CharSequence?, mask: Int) {
            activity.setActivityTitle(titleRes)
        }

        /** The title bar's text, for Java callers (title and mask are unused). */
        @JvmStatic
        fun setTitleRes(activity: BaseActivity, titleRes: Int, title: CharSequence?, mask: Int, unused: Any?) {
            activity.setActivityTitle(titleRes)
        }
    }
}
