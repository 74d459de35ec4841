/*
 * Defines a base Activity that makes a title-bar layout its content view, then lets the subclass
 * add its own binding under that layout. It also offers helpers that change the title bar's text,
 * colors, back button and right-hand icon or text. Every helper reads the lateinit
 * baseTitleViewBinding, so each one must run after initContentView, or it throws
 * UninitializedPropertyAccessException. Status and navigation bar colors come from theme
 * attributes through ImmersionBar.
 */
package dalvivan.me.base.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.OooO00o
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.base.R
import dalvivan.me.lightbookkeeping.BaseTitleActivityBinding
import dalvivan.me.lightbookkeeping.gone
import dalvivan.me.lightbookkeeping.hide

/**
 * 带titleBar的基础Activity
 */
abstract class BaseTitleActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    /**
     * Assigned only in initContentView; every other member reads it.
     */
    private lateinit var baseTitleViewBinding: BaseTitleActivityBinding

    override fun initContentView() {
        baseTitleViewBinding = BaseTitleActivityBinding.inflate(layoutInflater)

        // title bar
        setContentView(baseTitleViewBinding.root)
        // createViewBinding runs after the title layout is inflated, since implementations such as
        // BaseContainerActivity attach to getContentContainer(), which reads this binding.
        setupViewBinding(createViewBinding())
        baseTitleViewBinding.baseTitleView.setShowBack(true)
    }

    /**
     * A titleRes other than -1 wins; otherwise title is shown, and a null title shows
     * "EmptyTitle". For example, setTitle(title = "Bills") shows Bills, and setTitle() shows
     * EmptyTitle.
     */
    fun setTitle(@StringRes titleRes: Int = -1, title: String? = null) {
        if (-1 != titleRes) {
            baseTitleViewBinding.baseTitleView.setTitle(getString(titleRes))
        } else {
            title?.apply { baseTitleViewBinding.baseTitleView.setTitle(this) }
                ?: run { baseTitleViewBinding.baseTitleView.setTitle("EmptyTitle") }
        }
    }

    override fun setupStatusBar() {
        with(ImmersionBar.with(this)) {
            // The ImmersionBar settings take effect only through the init() call that follows
            // them.
            statusBarColorInt(OooO00o.o000ooO(this@BaseTitleActivity, R.attr.colorTopViewTitleBg, 0, 2))
            navigationBarColorInt(OooO00o.o000ooO(this@BaseTitleActivity, R.attr.colorPageRootBgPrimary, 0, 2))
            autoDarkModeEnable(true)
            init()
        }
    }

    protected fun setBackVisible(visible: Boolean) {
        baseTitleViewBinding.baseTitleView.setShowBack(visible)
    }

    protected fun getContentContainer(): ViewGroup {
        return baseTitleViewBinding.root
    }

    protected fun getTitleText(): CharSequence? {
        return baseTitleViewBinding.baseTitleView.title
    }

    protected fun clearTitle() {
        baseTitleViewBinding.baseTitleView.setTitle("")
    }

    fun hideTitleView() {
        baseTitleViewBinding.baseTitleView.hide()
    }

    protected fun setTitleTextColor(resColor: Int) {
        // The same resolved color is applied to both the title text and the icon tint.
        baseTitleViewBinding.baseTitleView.setTextColor(OooO00o.o000ooO(this, resColor, 0, 2))
        // Set sub-icon color
        baseTitleViewBinding.baseTitleView.setIconTintColor(
            OooO00o.o000ooO(this, resColor, 0, 2)
        )
    }

    protected open fun setTitleBgColor(resColor: Int) {
        baseTitleViewBinding.baseTitleView.setBgColor(OooO00o.o000ooO(this, resColor, 0, 2))
    }

    protected fun hideRootLayout() {
        // This hides the whole root, so the title bar and the content view under it both
        // disappear.
        baseTitleViewBinding.root.gone()
    }

    protected fun setRightButton(res: Int, listener: (View) -> Unit) {
        baseTitleViewBinding.baseTitleView.setRightResId(res)
        baseTitleViewBinding.baseTitleView.onRightIconClick(listener)
    }

    protected fun setRightText(strRes: Int, listener: (View) -> Unit) {
        with(baseTitleViewBinding.baseTitleView) {
            // Unlike setRightButton, this calls clearRight before setting the text and its click
            // listener.
            clearRight()
            setRightTxt(getString(strRes))
            onRightTextClick(listener)
        }
    }
}
