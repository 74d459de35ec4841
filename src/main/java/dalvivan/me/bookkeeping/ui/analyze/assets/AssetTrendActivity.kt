/*
 * Shows an asset trend chart and an asset flow list, filtered by a year tab and optionally by one
 * asset or one book taken from the intent. A single mutable AssetTrendQuery holds the year,
 * assetId and bookId: tab selection sets the year, pickAsset sets the asset, and initData sets the
 * book, each followed by viewModel.loadTrend. Results come back through trendData, which is
 * observed in observeViewModel, and through a switchMap over paramsData, which is observed in
 * initData. Both paths use ObserverWrapper handlers that receive this activity. Whether the
 * unlimited tab or a year tab was last chosen is stored in settings.assetTrendMode and restored on
 * start.
 */
package dalvivan.me.bookkeeping.ui.analyze.assets

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.lightbookkeeping.AssetKinds
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.bookkeeping.ui.analyze.assets.card.flow.AssetFlowItemBinder
import dalvivan.me.lightbookkeeping.ActivityAssetTrendBinding
import dalvivan.me.lightbookkeeping.AssetTrendActivityHandler
import dalvivan.me.lightbookkeeping.ActivityRecordListBinding
import dalvivan.me.lightbookkeeping.AssetFlowItem
import dalvivan.me.lightbookkeeping.AssetSwitchMapper
import dalvivan.me.lightbookkeeping.AssetTrendHandler
import dalvivan.me.lightbookkeeping.AssetTrendQuery
import dalvivan.me.lightbookkeeping.AssetTrendViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BookTrendHandler
import dalvivan.me.lightbookkeeping.CalendarProvider
import dalvivan.me.lightbookkeeping.DimensionUtils
import org.koin.core.context.GlobalContext
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.LayoutTitleWithTabLayoutBinding
import dalvivan.me.lightbookkeeping.LinkedMapSorter
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.AssetTrendModules
import dalvivan.me.lightbookkeeping.LoadBookTrendBlock
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TabTitleItem as TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import dalvivan.me.lightbookkeeping.ToolbarRightClickListener
import dalvivan.me.lightbookkeeping.TrendChartBinder
import dalvivan.me.lightbookkeeping.TrendChartItem
import dalvivan.me.lightbookkeeping.MultiTypeAdapter as TypedItemAdapter
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.setCurrentTab
import dalvivan.me.lightbookkeeping.R.id as ViewIds

@Route(path = "/anz/ATAct")
class AssetTrendActivity : BaseActivity5<ActivityAssetTrendBinding>() {

    /**
     * Holds only AssetTrendModules.module, and getTabItems hands this list to the base class.
     */
    private val pageList: List<Module> = listOf(AssetTrendModules.module)
    override fun getTabItems(): List<Module> = pageList

    /**
     * Set from the intent asset in initView, and reset to false when there is no asset or the
     * asset is hidden.
     */
    var isCreditAsset = false

    /**
     * Resolved from the Koin global context on first access; the synchronized lazy keeps one
     * instance for this activity.
     */
    private val viewModel: AssetTrendViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<AssetTrendViewModel>()
    }
    private val adapter: TypedItemAdapter = TypedItemAdapter(null)
    /**
     * Mutated in place and passed to every loadTrend call, so fields set earlier stay in effect
     * for later loads.
     */
    private val query = AssetTrendQuery(0)

    override fun observeViewModel() {
        viewModel.trendData.observe(this, ObserverWrapper(AssetTrendHandler(this, 5)))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding!!.layoutTitleWithTabLayout.toolbar.setTitle(getString(StringRes2.asset_trend))
        // Adds 38dp, converted to pixels, as bottom padding below the last list item.
        binding!!.layoutRefresh.recyclerView.setPadding(0, 0, 0, DimensionUtils.dpToPx(this, 38))

        adapter.addItemBinder(TrendChartItem::class.java, TrendChartBinder())
        adapter.addItemBinder(AssetFlowItem::class.java, AssetFlowItemBinder())

        // Seeds the list with the chart item first and the flow item second, fixing their order
        // before any data loads.
        adapter.addData(TrendChartItem(LinkedMapSorter.create(), false))
        adapter.addData(
            AssetFlowItem(LinkedMapSorter.create(), false),
        )

        binding!!.layoutRefresh.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        binding!!.layoutRefresh.recyclerView.adapter = adapter

        // 传入了asset对象
        val asset = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_ASSET", Asset::class.java)
        } else {
            intent.getParcelableExtra<Asset>("KEY_ASSET")
        }
        // The asset is used only if it is present and AssetKinds.shouldHide rejects it. Otherwise
        // the toolbar shows the total-asset label and query.assetId keeps its earlier value.
        if (asset != null && !AssetKinds.shouldHide(asset)) {
            isCreditAsset = AssetKinds.isCredit(asset)
            setRightText(asset.name)
            query.assetId = asset.id
        } else {
            isCreditAsset = false
            setRightText(null)
        }
        // Position 0 means no year limit, and position k (k ≥ 1) is the year currentYear − (k −
        // 1), counting down to 2008 inclusive. For example, tab 1 is the current year and tab 2
        // the year before it.
        val tabs = ArrayList<CustomTabEntity>().apply {
            add(
                TabEntity(getString(StringRes2.date_unlimited))
            )
            for (i in CalendarProvider.currentYear() downTo 2008) {
                add(TabEntity(i.toString()))
            }
        }
        binding!!.layoutTitleWithTabLayout.tabs.setTabData(tabs)

        val tabListener = object : OnTabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                val binder: AssetTrendViewModel = this@AssetTrendActivity.viewModel
                val extra = this@AssetTrendActivity.query
                // The unlimited tab clears the year and stores mode 1. Any other tab parses its
                // title as the year and stores mode 0, so the setting records only "unlimited"
                // versus "some year", not which year.
                if (position == 0) {
                    extra.year = null
                    binder.loadTrend(extra)
                    settings.assetTrendMode = 1
                } else {
                    extra.year = tabs[position].tabTitle.toInt()
                    binder.loadTrend(extra)
                    settings.assetTrendMode = 0
                }
            }
        }
        binding!!.layoutTitleWithTabLayout.tabs.setOnTabSelectListener(tabListener)
        // Mode 1 restores the unlimited tab, and any other value selects tab 1, the current year,
        // rather than the year last picked.
        if (settings.assetTrendMode == 1) {
            binding!!.layoutTitleWithTabLayout.tabs.setCurrentTab(0, true, tabListener)
        } else {
            binding!!.layoutTitleWithTabLayout.tabs.setCurrentTab(1, true, tabListener)
        }
    }

    /**
     * Uses the not-null assertion, so it throws if it is called while binding is null.
     */
    fun pageBinding(): ActivityAssetTrendBinding = binding!!

    fun trendViewModel(): AssetTrendViewModel = viewModel

    /**
     * Changes only assetId; the year and bookId already in the query are reloaded along with it.
     */
    fun pickAsset(assetId: Int?) {
        query.assetId = assetId
        viewModel.loadTrend(query)
    }

    /**
     * A null value falls back to the total-asset label.
     */
    fun setRightText(text: String?) {
        if (text != null) {
            binding!!.layoutTitleWithTabLayout.toolbar.setRightTxt(text)
        } else {
            binding!!.layoutTitleWithTabLayout.toolbar.setRightTxt(getString(StringRes2.analyze_stat_asset_total_asset))
        }
    }

    override fun initData() {
        // The value -1 means no book was passed. Otherwise the book id goes into the query, and a
        // separate liveData block loads the book trend, which is delivered to BookTrendHandler.
        val bookId = intent.getLongExtra("KEY_BOOK_ID", -1L)
        if (bookId != -1L) {
            query.bookId = bookId
            val value = viewModel
            liveData(block = LoadBookTrendBlock(value, bookId, null))
                .observe(this, ObserverWrapper(BookTrendHandler(this, 7)))
        } else {
            query.bookId = null
        }

        // The listener receives bookId even when it is the -1 "no book" value.
        binding!!.layoutTitleWithTabLayout.toolbar.setOnRightTxtClickListener(
            ToolbarRightClickListener(this, bookId, 0)
        )
        val value = viewModel
        // switchMap swaps to a new source each time paramsData emits, using AssetSwitchMapper, and
        // the results go to AssetTrendActivityHandler.
        Transformations.switchMap(value.paramsData, AssetSwitchMapper(value, 4))
            .observe(this, ObserverWrapper(AssetTrendActivityHandler(this, 3)))
    }

    /**
     * Inflates the layout and looks up two required child views in order. missingId always holds
     * the id of the lookup in progress, so if one fails the exception names that view. The root
     * view is cast to LinearLayout.
     */
    override fun inflateViewBinding(): ViewBinding {
        val view = layoutInflater.inflate(LayoutRes3.asset_trend_activity, null, false)
        var missingId = ViewIds.layoutRefresh
        val layoutRefreshView = ViewFinder.findChildViewById<android.view.View>(view, missingId)
        if (layoutRefreshView != null) {
            val black: ActivityRecordListBinding = ActivityRecordListBinding.bind(layoutRefreshView)
            missingId = ViewIds.layoutTitleWithTabLayout
            val layoutTitleWithTabLayoutView = ViewFinder.findChildViewById<android.view.View>(view, missingId)
            if (layoutTitleWithTabLayoutView != null) {
                val titleBinding: LayoutTitleWithTabLayoutBinding =
                    LayoutTitleWithTabLayoutBinding.bind(layoutTitleWithTabLayoutView)
                return ActivityAssetTrendBinding(view as LinearLayout, black, titleBinding)
            }
        }
        // Reached only when one of the two lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    companion object {

        @JvmField
        val DEFAULT_MODE: Int = 0
    }
}
