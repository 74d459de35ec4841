/*
 * Builds a list-style page around a fixed header layout. inflateContent sets
 * BaseTopViewListActivityBinding as the content view, passes the subclass binding to
 * setContentBinding, then adjusts the guideline and the page container padding and wires the back
 * button. Header views are read straight from listBinding, which is lateinit, so setTitleResId,
 * getPageContainer and setRightIcon throw if called before inflateContent.
 */
package dalvivan.me.base.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.base.ColorRes
import dalvivan.me.base.DimenRes
import dalvivan.me.lightbookkeeping.BaseTopViewListActivityBinding
import dalvivan.me.lightbookkeeping.setVisible
import dalvivan.me.lightbookkeeping.show

abstract class BaseTopViewListActivity<VB : ViewBinding> : BaseBindingActivity<VB>() {
    private lateinit var listBinding: BaseTopViewListActivityBinding
    /**
     * -1f and -1 mark unset values; inflateContent then skips the guideline and falls back to the
     * default padding.
     */
    private val guidelinePercent: Float = -1f
    private val verticalPadding: Int = -1
    private val horizontalPadding: Int = -1

    override fun setupStatusBar() {
        ImmersionBar.with(this).run {
            statusBarColorInt(
                androidx.constraintlayout.motion.widget.OooO00o.o000ooO(
                    this@BaseTopViewListActivity, ColorRes.colorTopViewTitleBg, 0, 2
                )
            )
            navigationBarColorInt(
                androidx.constraintlayout.motion.widget.OooO00o.o000ooO(
                    this@BaseTopViewListActivity, ColorRes.colorPageRootBgPrimary, 0, 2
                )
            )
            autoDarkModeEnable(true)
            init()
        }
    }

    protected fun setTitleResId(@StringRes resId: Int) {
        listBinding.tvTopViewListTitle.text = getString(resId)
    }

    override fun inflateContent() {
        listBinding = BaseTopViewListActivityBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        setContentBinding(inflateBinding())
        if (guidelinePercent != -1f) {
            listBinding.guideline.setGuidelinePercent(guidelinePercent)
        }
        // Unset paddings fall back to the default page padding
        if (getVerticalPadding() != -1 || getHorizontalPadding() != -1) {
            // For example, if getVerticalPadding returns 8 and getHorizontalPadding returns -1,
            // the top and bottom padding is the helper's result for 8 and the left and right
            // padding is the base dimension. When both return -1, the container keeps its layout
            // padding.
            val basePadding = androidx.constraintlayout.motion.widget.OooO00o.o000oooo(
                this, DimenRes.yi_yu_top_view_list_page_padding
            )
            val verticalPadding = if (getVerticalPadding() != -1) {
                androidx.constraintlayout.motion.widget.OooO00o.o0ooOO0(getVerticalPadding(), this)
            } else {
                basePadding
            }
            val horizontalPadding = if (getHorizontalPadding() != -1) {
                androidx.constraintlayout.motion.widget.OooO00o.o0ooOO0(getHorizontalPadding(), this)
            } else {
                basePadding
            }
            // setPadding takes left, top, right and bottom, so the horizontal value goes to both
            // sides and the vertical value to the top and bottom.
            listBinding.topViewListPageContainer.setPadding(
                horizontalPadding,
                verticalPadding,
                horizontalPadding,
                verticalPadding
            )
        }
        listBinding.ivTopViewListTitleBack.show()
        listBinding.ivTopViewListTitleBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Override to set the padding; -1 keeps the default page padding.
     */
    protected open fun getVerticalPadding(): Int {
        return verticalPadding
    }

    protected open fun getHorizontalPadding(): Int {
        return horizontalPadding
    }

    protected fun getPageContainer(): ViewGroup {
        return listBinding.topViewListPageContainer
    }

    /**
     * A visible right text view blocks the icon; -1 hides the icon and leaves its earlier click
     * listener in place.
     */
    protected fun setRightIcon(@DrawableRes resId: Int, action: (View) -> Unit) {
        if (listBinding.tvTopViewListTitleRightTxt.visibility == View.VISIBLE) {
            return
        }
        listBinding.ivTopViewListTitleRightRes.setVisible(-1 != resId)
        if (-1 != resId) {
            listBinding.ivTopViewListTitleRightRes.setImageResource(resId)
            listBinding.ivTopViewListTitleRightRes.setOnClickListener {
                action.invoke(it)
            }
        }
    }
}
