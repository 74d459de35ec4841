/*
 * Builds the common frame for bookkeeping screens: a top bar with back, title and right-side text
 * or icon, plus a center container and a page container, in one of three layouts chosen by
 * coordinateMode. initContentView, which is final, inflates the matching layout, looks up each
 * required child by id and wraps the children in that mode's binding. It then points topView,
 * titleText, backImage, rightTitleText and rightImage at that binding's views. Only after
 * setContentView does it call createTopViewBinding and createContentBinding. setRightTitle,
 * setRightIcon, pageContainer and centerContainer read fields filled there, so before
 * initContentView they do nothing or return null.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import dalvivan.me.bookkeeping.ui.recordlist.RecordListAct

@Suppress("LeakingThis")
abstract class BaseBookkeepingActivity<TVB: ViewBinding, VB: ViewBinding>: BaseActivity<VB>(){

    companion object{

        /**
         * Collapses the act's app bar without animation, since the second argument of setExpanded
         * turns animation off. Each call goes through safe calls, so a null binding makes that
         * call a no-op, and in non-coordinate mode nothing happens at all.
         */
        fun resetCoordinateScroll(act: RecordListAct){
            act.autoCoordinateBinding?.appBarLayoutCoordinateLayout?.setExpanded(false, false)
            act.manualCoordinateBinding?.appBarLayoutCoordinateLayout?.setExpanded(false, false)
        }
    }

    /**
     * Stays null until initContentView assigns it. The white-theme step dereferences it with !!,
     * so that step must run after the assignment.
     */
    var binding: TVB? = null

    /**
     * After initContentView, exactly the binding that matches coordinateMode is non-null and the
     * other two stay null.
     */
    var nonCoordinateBinding: NonCoordinateBinding? = null
    var autoCoordinateBinding: AutoCoordinateBinding? = null
    var manualCoordinateBinding: ManualCoordinateBinding? = null


    /**
     * These aliases point at whichever binding is active, so callers can use the top bar without
     * branching on the mode.
     */
    var topView: View? = null
    var titleText: TextView? = null
    var rightTitleText: TextView? = null
    var backImage: ImageView? = null
    var rightImage: ImageView? = null

    /**
     * A non-null result is written to the top view's layout params, but only while pageWeight is
     * -1f and those params are ConstraintLayout.LayoutParams. Returning null leaves the params
     * untouched.
     */
    open fun getPageRatio(): String?{
        return null
    }

    /**
     * The value -1f selects the ratio branch in initContentView; any other value would be written
     * to the top view's params instead.
     */
    val pageWeight = -1f

    /**
     * Read once in initContentView and again on every pageContainer or centerContainer access. An
     * override that later returns a different mode would make those getters look in a binding that
     * is still null.
     */
    open val coordinateMode: CoordinateMode = CoordinateMode.COORDINATE_NON

    /**
     * When both resId and text are given, resId wins, and -1 means no resource. For example,
     * setRightTitle(text = "Save") passes true to showIf, sets the listener and shows "Save". With
     * neither argument it passes false and leaves the old listener and text in place.
     */
    fun setRightTitle(@StringRes resId: Int = -1, text: String? = null,
                      onClick: (View) -> Unit) {

        rightTitleText?.showIf(resId != -1 || text != null)
        if(resId != -1 || text != null){
            rightTitleText?.setOnClickListener { onClick(it) }
            if(resId != -1){
                rightTitleText?.setText(getString(resId))
            }else{
                rightTitleText?.text = text
            }
        }
    }

    // 按 id 查找子 View，找不到时抛出异常
    private fun <T : View> View.requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Being final guarantees that every subclass gets the frame built in this order: inflate,
     * bind, setContentView, alias, layout params, then the subclass bindings.
     */
    final override fun initContentView() {
        when (coordinateMode) {
            CoordinateMode.COORDINATE_NON -> {
                // The layout is inflated with no parent and not attached, so the root becomes the
                // activity content only through setContentView below.
                layoutInflater.inflate(R.layout.base_top_view_activity, null, false).let { rootView ->
                    val ivTopViewTitleBack: ImageView = rootView.requireChildView(R.id.ivTopViewTitleBack)
                    val ivTopViewTitleRightRes: ImageView = rootView.requireChildView(R.id.ivTopViewTitleRightRes)
                    // The result is discarded, so this line only makes inflation fail if the
                    // layout lacks this view.
                    rootView.requireChildView<LinearLayout>(R.id.llTopViewTitle)
                    val headerView: View = rootView.requireChildView(R.id.topView)
                    val topViewCenterContainer: FrameLayout = rootView.requireChildView(R.id.topViewCenterContainer)
                    // The cast throws ClassCastException if the layout's root is not a
                    // ConstraintLayout.
                    val root = rootView as ConstraintLayout
                    val topViewPageContainer: FrameLayout = rootView.requireChildView(R.id.topViewPageContainer)
                    val tvTopViewTitle: TextView = rootView.requireChildView(R.id.tvTopViewTitle)
                    val tvTopViewTitleRightTxt: TextView = rootView.requireChildView(R.id.tvTopViewTitleRightTxt)
                    nonCoordinateBinding = NonCoordinateBinding(
                        root,
                        ivTopViewTitleBack,
                        ivTopViewTitleRightRes,
                        headerView,
                        topViewCenterContainer,
                        topViewPageContainer,
                        tvTopViewTitle,
                        tvTopViewTitleRightTxt
                    )
                    // Setting the content before assigning the aliases means the aliased views
                    // already belong to the window when the subclass code that follows uses them.
                    setContentView(root)
                    topView = nonCoordinateBinding?.topView
                    titleText = nonCoordinateBinding?.tvTopViewTitle
                    backImage = nonCoordinateBinding?.ivTopViewTitleBack
                    rightTitleText = nonCoordinateBinding?.tvTopViewTitleRightTxt
                    rightImage = nonCoordinateBinding?.ivTopViewTitleRightRes
                }
            }
            // Auto and manual modes look up the same ids and differ only in the layout resource
            // and in which binding field receives the result.
            CoordinateMode.COORDINATE_AUTO -> {
                layoutInflater.inflate(R.layout.base_top_view_coordinate_activity, null, false).let { rootView ->
                    val appBarLayout: AppBarLayout = rootView.requireChildView(R.id.appBarLayoutCoordinateLayout)
                    val fabBaseTopView: FloatingActionButton = rootView.requireChildView(R.id.fabBaseTopView)
                    val ivBack: ImageView = rootView.requireChildView(R.id.ivTopViewCoordinateTitleBack)
                    val ivRightRes: ImageView = rootView.requireChildView(R.id.ivTopViewCoordinateTitleRightRes)
                    val llTitle: LinearLayout = rootView.requireChildView(R.id.llTopViewCoordinateTitle)
                    val headerView: View = rootView.requireChildView(R.id.topViewCoordinate)
                    val centerLayout: FrameLayout = rootView.requireChildView(R.id.topViewCoordinateCenterContainer)
                    val pageLayout: FrameLayout = rootView.requireChildView(R.id.topViewCoordinatePageContainer)
                    val root = rootView as ConstraintLayout
                    val tvTitle: TextView = rootView.requireChildView(R.id.tvTopViewCoordinateTitle)
                    val tvRightTxt: TextView = rootView.requireChildView(R.id.tvTopViewTitleCoordinateRightTxt)
                    autoCoordinateBinding = AutoCoordinateBinding(
                            root,
                            appBarLayout,
                            fabBaseTopView,
                            ivBack,
                            ivRightRes,
                            llTitle,
                            headerView,
                            centerLayout,
                            pageLayout,
                            tvTitle,
                            tvRightTxt
                    )
                    setContentView(root)
                    val coordinateAppBar = autoCoordinateBinding?.appBarLayoutCoordinateLayout
                    val titleLayout = autoCoordinateBinding?.llTopViewCoordinateTitle
                    if (coordinateAppBar != null) {
                        // The first callback is empty. The second passes its boolean to showIf on
                        // the title row, so the row's visibility follows the reported collapse
                        // state.
                        observeAppBarCollapse(coordinateAppBar, { }, { collapsed ->
                            titleLayout?.showIf(collapsed)
                        })
                    }
                    topView = autoCoordinateBinding?.topViewCoordinate
                    titleText = autoCoordinateBinding?.tvTopViewCoordinateTitle
                    backImage = autoCoordinateBinding?.ivTopViewCoordinateTitleBack
                    rightTitleText = autoCoordinateBinding?.tvTopViewTitleCoordinateRightTxt
                    rightImage = autoCoordinateBinding?.ivTopViewCoordinateTitleRightRes
                }
            }
            // This branch mirrors the auto branch, but inflates the manual layout and fills
            // manualCoordinateBinding.
            CoordinateMode.COORDINATE_MANUAL -> {
                layoutInflater.inflate(R.layout.base_top_view_coordinate_manual_activity, null, false).let { rootView ->
                    val appBarLayout: AppBarLayout = rootView.requireChildView(R.id.appBarLayoutCoordinateLayout)
                    val fabBaseTopView: FloatingActionButton = rootView.requireChildView(R.id.fabBaseTopView)
                    val ivBack: ImageView = rootView.requireChildView(R.id.ivTopViewCoordinateTitleBack)
                    val ivRightRes: ImageView = rootView.requireChildView(R.id.ivTopViewCoordinateTitleRightRes)
                    val llTitle: LinearLayout = rootView.requireChildView(R.id.llTopViewCoordinateTitle)
                    val headerView: View = rootView.requireChildView(R.id.topViewCoordinate)
                    val centerLayout: FrameLayout = rootView.requireChildView(R.id.topViewCoordinateCenterContainer)
                    val pageLayout: FrameLayout = rootView.requireChildView(R.id.topViewCoordinatePageContainer)
                    val root = rootView as ConstraintLayout
                    val tvTitle: TextView = rootView.requireChildView(R.id.tvTopViewCoordinateTitle)
                    val tvRightTxt: TextView = rootView.requireChildView(R.id.tvTopViewTitleCoordinateRightTxt)
                    manualCoordinateBinding = ManualCoordinateBinding(
                        root,
                        appBarLayout,
                        fabBaseTopView,
                        ivBack,
                        ivRightRes,
                        llTitle,
                        headerView,
                        centerLayout,
                        pageLayout,
                        tvTitle,
                        tvRightTxt
                    )
                    setContentView(root)
                    val coordinateAppBar = manualCoordinateBinding?.appBarLayoutCoordinateLayout
                    val titleLayout = manualCoordinateBinding?.llTopViewCoordinateTitle
                    if (coordinateAppBar != null) {
                        observeAppBarCollapse(coordinateAppBar, { }, { collapsed ->
                            titleLayout?.showIf(collapsed)
                        })
                    }
                    topView = manualCoordinateBinding?.topViewCoordinate
                    titleText = manualCoordinateBinding?.tvTopViewCoordinateTitle
                    backImage = manualCoordinateBinding?.ivTopViewCoordinateTitleBack
                    rightTitleText = manualCoordinateBinding?.tvTopViewTitleCoordinateRightTxt
                    rightImage = manualCoordinateBinding?.ivTopViewCoordinateTitleRightRes
                }
            }
        }

        // The safe cast yields null for any params type other than ConstraintLayout.LayoutParams,
        // and in that case both branches below are skipped.
        val topLayoutParams = topView?.layoutParams as? ConstraintLayout.LayoutParams
        if (pageWeight == -1f) {
            if (getPageRatio() != null && topLayoutParams != null) {
                // The ratio string is assigned to this layout-params field as it stands.
                topLayoutParams.o00OODODO = getPageRatio()
            }
        } else if (topLayoutParams != null) {
            topLayoutParams.oooOoooDO00oo000O = pageWeight
        }

        // The subclass bindings are created only after the frame and its aliases exist, so they
        // can inflate into pageContainer or centerContainer.
        binding = createTopViewBinding()
        contentBinding = createContentBinding()

        // The back image always closes the activity through finish(); subclasses can replace this
        // listener on backImage.
        backImage?.initIcon()
        backImage?.setOnClickListener {
            finish()
        }

        // 为某些特殊背景加上多余的边距和阴影
        if (ThemeStore.currentThemeId() in ThemeConfig.WHITE_THEMES) {
            (binding!!.root.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                // The same dimen supplies the margin on all four sides here and the elevation
                // below, the latter read through getDimensionPixelOffset.
                val margin = ResourceUtils.getDimenPx(this@BaseBookkeepingActivity, R.dimen.yi_yu_global_white_theme_elevation)
                setMargins(margin, margin, margin, margin)
            }
            // The elevation is applied only under themes listed in ThemeConfig.WHITE_THEMES, while
            // the margins also depend on the root having margin-capable params.
            binding!!.root.elevation = resources.getDimensionPixelOffset(R.dimen.yi_yu_global_white_theme_elevation).toFloat()
        }
    }

    /**
     * Called once per initContentView, after setContentView, and its result becomes binding.
     */
    abstract fun createTopViewBinding(): TVB

    /**
     * 右边Icon
     */
    fun setRightIcon(@DrawableRes res: Int, onClick: (View) -> Unit){
        // Passing -1 sends false to showIf and skips the update, but any listener set by an
        // earlier call is not cleared.
        rightImage?.showIf(res != -1)
        if(res != -1){
            rightImage?.setImageResource(res)
            rightImage?.setOnClickListener {
                onClick(it)
            }
        }
    }

    /**
     * The container is re-resolved on every access from the current coordinateMode, and it is null
     * until initContentView has filled the matching binding.
     */
    val pageContainer
        get() = when(coordinateMode){
            CoordinateMode.COORDINATE_NON -> nonCoordinateBinding?.topViewPageContainer
            CoordinateMode.COORDINATE_AUTO -> autoCoordinateBinding?.topViewCoordinatePageContainer
            CoordinateMode.COORDINATE_MANUAL -> manualCoordinateBinding?.topViewCoordinatePageContainer
        }

    /**
     * This resolves the same way as pageContainer, but returns the center container of the active
     * binding instead.
     */
    val centerContainer
        get() = when(coordinateMode){
            CoordinateMode.COORDINATE_NON -> nonCoordinateBinding?.topViewCenterContainer
            CoordinateMode.COORDINATE_AUTO -> autoCoordinateBinding?.topViewCoordinateCenterContainer
            CoordinateMode.COORDINATE_MANUAL -> manualCoordinateBinding?.topViewCoordinateCenterContainer
        }
}
