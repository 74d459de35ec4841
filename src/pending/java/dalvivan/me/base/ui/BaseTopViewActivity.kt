/*
 * Builds a page with a title bar above a subclass's content. inflateContent picks one of three
 * layouts by getCoordinateMode, keeps references to that layout's header views, and then inflates
 * the subclass's top-view binding and content binding. The header references sit in nullable
 * fields, so every header setter does nothing before inflateContent runs or when the chosen layout
 * lacks that view. In the two coordinated modes, app bar offset changes go to a
 * TopViewScrollListener tied to the layout's content view. getPageContainer and getPageRoot
 * re-read the mode to choose which binding to read.
 */
package dalvivan.me.base.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.base.ColorRes
import dalvivan.me.base.common.bindAppBarOffset
import dalvivan.me.lightbookkeeping.ActivityTopViewBinding
import dalvivan.me.lightbookkeeping.AutoCoordinateBinding
import dalvivan.me.lightbookkeeping.CoordinateMode
import dalvivan.me.lightbookkeeping.ScrollCoordinateBinding
import dalvivan.me.lightbookkeeping.hide
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.show

abstract class BaseTopViewActivity<TVB: ViewBinding, VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * These header views are copied from whichever layout inflateContent chose and stay null until
     * then; floatingButton also stays null in COORDINATE_NON mode.
     */
    private var titleBar: View? = null
    private var titleText: TextView? = null
    private var backButton: ImageView? = null
    private var rightText: TextView? = null
    /**
     * Holds the result of inflateTopViewBinding; getBinding reads it.
     */
    private var binding: TVB? = null
    /**
     * Only the binding that matches the mode at inflation time is assigned; the other two stay
     * null.
     */
    private var nonCoordinateBinding: ActivityTopViewBinding? = null
    private var autoCoordinateBinding: AutoCoordinateBinding? = null
    private var scrollCoordinateBinding: ScrollCoordinateBinding? = null
    private var floatingButton: FloatingActionButton? = null
    private var rightIcon: ImageView? = null
    /**
     * -1f means no offset; any other value is written into the title bar's ConstraintLayout params
     * in inflateContent.
     */
    private val titleBarOffset: Float = -1f
    /**
     * Returned by the default getCoordinateMode; subclasses pick a different layout by overriding
     * that method.
     */
    private val coordinateMode = CoordinateMode.COORDINATE_NON

    /**
     * Called once per inflateContent, after the header views are captured and before the content
     * binding is inflated.
     */
    protected abstract fun inflateTopViewBinding(): TVB
    /**
     * A non-null id is written into the title bar's ConstraintLayout params unless a title bar
     * offset is set.
     */
    protected open fun getTopAnchorId(): String? {
        return null
    }

    /**
     * The status bar takes the int returned for colorTopViewTitleBg and the navigation bar the int
     * for colorPageRootBgPrimary, both from the OooO00o helper for this activity.
     */
    override fun setupStatusBar() {
        ImmersionBar.with(this).run {
            statusBarColorInt(
                androidx.constraintlayout.motion.widget.OooO00o.o000ooO(
                    this@BaseTopViewActivity, ColorRes.colorTopViewTitleBg, 0, 2
                )
            )
            navigationBarColorInt(
                androidx.constraintlayout.motion.widget.OooO00o.o000ooO(
                    this@BaseTopViewActivity, ColorRes.colorPageRootBgPrimary, 0, 2
                )
            )
            autoDarkModeEnable(true)
            init()
        }
    }

    /**
     * The order matters: the mode's layout is set as content view and its header captured first,
     * so the layout-param step, the subclass bindings and the back button handler all find the
     * header views in place.
     */
    override fun inflateContent() {
        if (getCoordinateMode() == CoordinateMode.COORDINATE_NON) {
            nonCoordinateBinding = ActivityTopViewBinding.inflate(layoutInflater).also { bindingRef ->
                setContentView(bindingRef.root)
                bindTopViewHeader(
                    titleBar = bindingRef.titleBar,
                    titleText = bindingRef.titleText,
                    backButton = bindingRef.backButton,
                    rightText = bindingRef.rightText,
                    rightIcon = bindingRef.rightIcon,
                    floatingButton = null
                )
            }
        } else if (getCoordinateMode() == CoordinateMode.COORDINATE_AUTO) {
            autoCoordinateBinding = AutoCoordinateBinding.inflate(layoutInflater).also { bindingRef ->
                setContentView(bindingRef.root)
                // appBar is nullable on this binding, so the scroll listener is attached only when
                // the layout provides one.
                bindingRef.appBar?.bindAppBarOffset(
                    onScrollListener = TopViewScrollListener(this, bindingRef.contentLayout)
                )
                bindTopViewHeader(
                    titleBar = bindingRef.titleBar,
                    titleText = bindingRef.titleText,
                    backButton = bindingRef.backButton,
                    rightText = bindingRef.rightText,
                    rightIcon = bindingRef.rightIcon,
                    floatingButton = bindingRef.floatingButton
                )
            }
        } else {
            // Any mode other than COORDINATE_NON and COORDINATE_AUTO falls through to the
            // scroll-coordinate layout.
            scrollCoordinateBinding = ScrollCoordinateBinding.inflate(layoutInflater).also { bindingRef ->
                setContentView(bindingRef.root)
                bindingRef.appBar?.bindAppBarOffset(
                    onScrollListener = TopViewScrollListener(this, bindingRef.contentLayout)
                )
                bindTopViewHeader(
                    titleBar = bindingRef.titleBar,
                    titleText = bindingRef.titleText,
                    backButton = bindingRef.backButton,
                    rightText = bindingRef.rightText,
                    rightIcon = bindingRef.rightIcon,
                    floatingButton = bindingRef.floatingButton
                )
            }
        }

        // A set offset takes precedence over the value supplied by subclasses
        val titleBarLp = titleBar?.layoutParams as? ConstraintLayout.LayoutParams
        // The as? cast yields null when there is no title bar or its params are not
        // ConstraintLayout params, and then neither the offset nor the anchor id is applied.
        if (titleBarOffset != -1f && titleBarLp != null) {
            titleBarLp.Oooo0oo = titleBarOffset
        } else if (this.getTopAnchorId() != null && titleBarLp != null) {
            // getTopAnchorId is called twice, once to test and once to assign, so an override
            // should return the same value on both calls.
            titleBarLp.OooOoo0 = this.getTopAnchorId()
        }
        binding = inflateTopViewBinding()
        setContentBinding(inflateBinding())
        // The back button is shown in every mode and calls onBackPressed, so a subclass override
        // of onBackPressed also handles this button.
        backButton?.show()
        backButton?.setOnClickListener { onBackPressed() }

    }

    protected open fun getCoordinateMode(): CoordinateMode = coordinateMode

    /**
     * Throws NullPointerException if called before inflateContent has assigned binding.
     */
    protected fun getBinding(): TVB {
        return binding!!
    }

    /**
     * Only stores the views; it sets no text, visibility or listeners.
     */
    private fun bindTopViewHeader(
        titleBar: View?,
        titleText: TextView?,
        backButton: ImageView?,
        rightText: TextView?,
        rightIcon: ImageView?,
        floatingButton: FloatingActionButton?
    ) {
        this.titleBar = titleBar
        this.titleText = titleText
        this.backButton = backButton
        this.rightText = rightText
        this.rightIcon = rightIcon
        this.floatingButton = floatingButton
    }

    /**
     * Either a string resource or a literal text shows the text button, and resId wins when both
     * are given. For example, setRightButton(text = "Save") shows "Save", while a call with
     * neither argument hides the text button. A hidden text button keeps any click listener it had
     * before.
     */
    protected fun setRightButton(@StringRes resId: Int = -1, text: String? = null, action: () -> Unit = {}) {
        // The icon is hidden on every call, even when the text button ends up hidden too.
        rightIcon?.hide()
        rightText?.setVisible(-1 != resId || text != null)
        if (-1 != resId || text != null) {
            rightText?.setOnClickListener {
                action()
            }
            if (-1 != resId) {
                rightText?.text = getString(resId)
            } else if (text != null) {
                rightText?.text = text
            }
        }
    }

    protected fun setTitle(title: String) {
        titleText?.text = title
    }

    protected fun setTitleResId(@StringRes resId: Int) {
        titleText?.text = getString(resId)
    }

    /**
     * -1 hides the button and keeps its old click listener; in COORDINATE_NON mode floatingButton
     * is null and the call does nothing.
     */
    protected fun setFloatingAction(@DrawableRes resId: Int, action: () -> Unit) {
        floatingButton?.setVisible(-1 != resId)
        if (-1 != resId) {
            floatingButton?.setImageResource(resId)
            floatingButton?.setOnClickListener {
                action()
            }
        }
    }

    protected fun setRightIcon(@DrawableRes resId: Int, action: (View) -> Unit) {
        // The text button wins over the icon when both are requested
        if (rightText?.visibility == View.VISIBLE) {
            return
        }
        // The check above sees only the text button's current visibility, so setRightButton must
        // run first to block the icon; passing -1 hides the icon and keeps its old listener.
        rightIcon?.setVisible(-1 != resId)
        if (-1 != resId) {
            rightIcon?.setImageResource(resId)
            rightIcon?.setOnClickListener {
                action.invoke(it)
            }
        }
    }

    /**
     * The mode is looked up again here, so a getCoordinateMode override that changes its answer
     * after inflation makes this read a binding that was never inflated and return null.
     */
    protected fun getPageContainer(): ViewGroup? {
        return when (getCoordinateMode()) {
            CoordinateMode.COORDINATE_NON -> nonCoordinateBinding?.pageContainer
            CoordinateMode.COORDINATE_AUTO -> autoCoordinateBinding?.pageContainer
            else -> scrollCoordinateBinding?.pageContainer
        }
    }

    /**
     * Uses the same mode lookup as getPageContainer and returns the layout's pageRoot instead.
     */
    protected fun getPageRoot(): ViewGroup? {
        return when (getCoordinateMode()) {
            CoordinateMode.COORDINATE_NON -> nonCoordinateBinding?.pageRoot
            CoordinateMode.COORDINATE_AUTO -> autoCoordinateBinding?.pageRoot
            else -> scrollCoordinateBinding?.pageRoot
        }
    }
}
