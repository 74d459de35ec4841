/*
 * Shows a list of story entries for one book and lets the user pick a book or switch which fund
 * figure is displayed. initView resolves the book id, wires the toolbar actions and list views,
 * and subscribes to the view model's storyData before the first load. Each load goes through
 * loadStoryData, and its results come back only through storyData, which replaces the adapter's
 * list. A toolbar refresh repeats the load with isRefresh set to true.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.story

import android.os.Bundle
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.AnalyzeViewModel
import dalvivan.me.bookkeeping.ui.book.picker.BookPickerActivity as BookListActivity
import dalvivan.me.lightbookkeeping.AssetStoryAdapter
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.ListDefaults
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.StatQuery
import dalvivan.me.lightbookkeeping.StatStoryBinding
import dalvivan.me.lightbookkeeping.StatStoryViewModel
import dalvivan.me.lightbookkeeping.bindStateViews
import dalvivan.me.lightbookkeeping.createEmptyView
import dalvivan.me.lightbookkeeping.createTipView
import dalvivan.me.lightbookkeeping.currentBookId
import org.koin.android.ext.android.get

class StatStoryActivity : BaseActivity<StatStoryBinding>() {

    override val items: List<Module> = listOf(ListDefaults)

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<StatStoryViewModel>()
    }

    /**
     * Starts as currentBookId(); initView may override it from the intent, and every load uses
     * this value.
     */
    private var bookId = currentBookId()

    private val adapter = AssetStoryAdapter(mutableListOf<Any>(), R.layout.stat_story_list_item, 2)

    override fun initView(savedInstanceState: Bundle?) {

        setToolbarTitle(R.string.stat_story)
        // The current value is the default, so a missing extra keeps the book from
        // currentBookId().
        bookId = intent.getLongExtra("KEY_BOOK_ID", bookId)

        addTextAction(text = getString(R.string.book)) {
            // Passes the shown book to the picker through a static field on AnalyzeViewModel
            // before launching it.
            if (AnalyzeViewModel.pickedBookId != bookId) {
                AnalyzeViewModel.pickedBookId = bookId
            }
            launchActivity(BookListActivity::class.java, true)
        }

        addIconAction(R.drawable.menu_vertical_dot, income_total@{

            // Any menu item other than the two listed ids selects the pay figure.
            adapter.setFundInfoType(when(it.itemId) {

                R.id.income_total -> AssetStoryAdapter.FUND_INFO_INCOME
                R.id.balance_total -> AssetStoryAdapter.FUND_INFO_BALANCE
                else -> AssetStoryAdapter.FUND_INFO_PAY
            })
            return@income_total true
        })

        binding!!.recyclerView.itemAnimator = null
        binding!!.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)

        /* setup empty view */
        val emptyView = createEmptyView(tipId = R.string.stat_story_empty_tip)

        /* setup usage tip */
        val usageTipView = binding!!.recyclerView.createTipView(R.string.stat_story_usage_tip)

        adapter.bindStateViews(emptyView, recyclerView = binding!!.recyclerView, usageTipView = usageTipView)

        /* setup list action */
        adapter.setOnItemClickListener { _, _, _ -> }

        binding!!.toolbar.listener = { loadData(true) }

        /* listen result */
        viewModel.storyData.observe(this) {

            // Each emission replaces the whole list rather than appending to it.
            adapter.setList(it)
        }

        loadData(isRefresh = false)
    }

    fun loadData(isRefresh: Boolean) {
        // The returned LiveData is observed with an empty callback; list updates come only through
        // storyData.
        viewModel.loadStoryData(isRefresh, bookId, StatQuery(null)).observe(this) { }
    }

    override fun createBinding() = StatStoryBinding.inflate(layoutInflater, contentParent(), true)
}
