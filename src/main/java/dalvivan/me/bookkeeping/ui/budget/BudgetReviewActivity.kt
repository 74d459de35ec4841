/*
 * Shows a budget review list for either the year or a shorter period, as chosen by the KEY_IS_YEAR
 * intent flag. A BudgetViewModel is resolved from Koin, and this activity observes its budgetData
 * and listData while initData triggers loadData. setupLayout styles the page and the system bars
 * with one background colour, pads the RecyclerView and binds the adapter to it. A scroll listener
 * toggles the title bar shadow depending on whether the list sits at its top.
 */
package dalvivan.me.bookkeeping.ui.budget

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ktx.immersionBar
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.ActivityRecordListBinding
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BudgetReviewAdapter
import dalvivan.me.lightbookkeeping.BudgetViewModel
import dalvivan.me.lightbookkeeping.ColorRes3
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DataLoaderCallback
import dalvivan.me.lightbookkeeping.DimenIds
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.DrawableRes3
import dalvivan.me.lightbookkeeping.FreeAmountClickListener
import org.koin.core.context.GlobalContext
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.BudgetListItem
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.PaymentSettingClickListener
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.bind

class BudgetReviewActivity : BaseActivity5<ActivityRecordListBinding>() {

    companion object {
        const val ZERO_INDEX = 0
    }

    /**
     * Resolved from Koin's global container on first access, with SYNCHRONIZED ensuring only one
     * resolution if several threads touch it at once.
     */
    private val viewModel: BudgetViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<BudgetViewModel>(BudgetViewModel::class, null, null)
    }
    /**
     * Returned by items as the module list this screen supplies to its base class.
     */
    private val itemList = listOf(BudgetListItem)
    /**
     * Starts with an empty ArrayList, so nothing shows until data arrives.
     */
    val adapter = BudgetReviewAdapter(LayoutRes3.budget_review_list_item, ArrayList())
    private var isYear = false

    override fun observeData() {
        viewModel.listData.observe(this, FreeAmountClickListener(this, 12))
    }

    override fun initData() {
        // Defaults to false when the extra is absent, and that value is passed to loadData below.
        isYear = intent.getBooleanExtra("KEY_IS_YEAR", false)
        addMenuItem(DrawableIds.icon_exchange, PaymentSettingClickListener(this, 18))
        // The budgetData observer is registered before loadData is requested.
        viewModel.budgetData.observe(this, DataLoaderCallback(this, 15))
        viewModel.loadData(isYear)
    }

    override val items: List<Module>
        get() = itemList

    override fun setupImmersionBar() {
        val colorPageRootBgPrimary = ColorRes3.colorPageRootBgPrimary
        // Both bars take the same colour that setupLayout gives the page root, so they match the
        // page background.
        immersionBar {
            statusBarColorInt(ColorResolver.resolveColor(this@BudgetReviewActivity, colorPageRootBgPrimary))
            navigationBarColorInt(ColorResolver.resolveColor(this@BudgetReviewActivity, colorPageRootBgPrimary))
        }
    }

    override fun setupLayout(savedInstanceState: Bundle?) {
        setPageRootBackground(ColorRes3.colorPageRootBgPrimary)
        setStateLabelColor(DrawableRes3.color_state_label)
        setStateAccentColor(ContextCompat.getColorStateList(this, DrawableRes3.color_state_accent))
        resetTitleBar()
        setTitleResource(StringRes2.budget_review)

        // The top and sides use the global page padding, while the bottom gets a fixed 38 passed
        // through dpToPx to leave extra room under the last item.
        val padding = ColorResolver.dimenPx(this, DimenIds.yi_yu_global_page_padding)
        val bottomPadding = DimensionUtils.dpToPx(this, 38)
        binding!!.recyclerView.setPadding(padding, padding, padding, bottomPadding)
        // A null animator turns off RecyclerView's item change animations.
        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        val view = ViewFactory.createView(this)
        adapter.bind(view, recyclerView = binding!!.recyclerView)
        binding!!.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Runs on every scroll event: an offset of exactly 0 means the list is at its top
                // and the title bar is reset, and any other offset shows the shadow.
                when (binding!!.recyclerView.computeVerticalScrollOffset()) {
                    ZERO_INDEX -> resetTitleBar()
                    else -> showTitleBarShadow()
                }
            }
        })
    }

    /**
     * The binding is inflated straight into the content container (attachToParent is true).
     */
    override fun createViewBinding() = ActivityRecordListBinding.inflate(
            layoutInflater, content, true)
}
