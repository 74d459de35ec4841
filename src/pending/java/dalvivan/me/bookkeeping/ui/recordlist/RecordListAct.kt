package dalvivan.me.bookkeeping.ui.recordlist

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import java.util.ArrayList
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.lightbookkeeping.ActivityRecordListBinding
import dalvivan.me.lightbookkeeping.ArrayListFactory
import dalvivan.me.lightbookkeeping.BaseBookkeepingActivity
import dalvivan.me.lightbookkeeping.BookRecordsAction
import dalvivan.me.lightbookkeeping.BudgetBillsAction
import dalvivan.me.lightbookkeeping.CategoryFilterAction
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.CoordinateMode
import dalvivan.me.lightbookkeeping.DimenIds
import dalvivan.me.lightbookkeeping.Dispatchers
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.EmptyRecordList
import dalvivan.me.lightbookkeeping.EmptyViewFactory
import dalvivan.me.lightbookkeeping.ExportClickAction
import dalvivan.me.lightbookkeeping.ForceBackCallback
import dalvivan.me.lightbookkeeping.GroupByPeriodAction
import dalvivan.me.lightbookkeeping.IconFilterAction
import dalvivan.me.lightbookkeeping.IncomeTotalAction
import dalvivan.me.lightbookkeeping.LazyMode
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.LoadRecordsCoroutine
import dalvivan.me.lightbookkeeping.MapTransformAction
import dalvivan.me.lightbookkeeping.MoreMenuAction
import dalvivan.me.lightbookkeeping.PlatformObserverAction
import dalvivan.me.lightbookkeeping.RecordListAdapter
import dalvivan.me.lightbookkeeping.RecordListCallback
import dalvivan.me.lightbookkeeping.RecordListTopViewBinding
import dalvivan.me.lightbookkeeping.RecordListViewModel
import dalvivan.me.lightbookkeeping.RecordsAllAction
import dalvivan.me.lightbookkeeping.RecordsObserverAction
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TagIdAction
import dalvivan.me.lightbookkeeping.TagNameAction
import dalvivan.me.lightbookkeeping.TotalBillsAction
import dalvivan.me.lightbookkeeping.ViewModelProviderAction
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.lazy
import dalvivan.me.lightbookkeeping.setupRecyclerView

class RecordListAct : BaseBookkeepingActivity() {

    override val coordinateMode: CoordinateMode = CoordinateMode.COORDINATE_MANUAL

    override val pageRatio: String = "1:0.224"

    override val items: List<ListItem> = ListFactory.create(EmptyRecordList)

    val viewModelHolder by lazy(LazyMode.SYNCHRONIZED, ViewModelProviderAction(this))

    var recordsSource: LiveData<List<RecordInfo>>? = null

    val adapter = RecordListAdapter(62, ArrayList(), false)

    /**
     * The held object is cast on every access, so it must be a RecordListViewModel or the cast
     * throws.
     */
    val viewModel: RecordListViewModel
        get() = viewModelHolder as RecordListViewModel

    override fun createTopViewBinding(): ViewBinding {
        return RecordListTopViewBinding.inflate(layoutInflater, topContainer, true)
    }

    override fun createContentBinding(): ViewBinding {
        return ActivityRecordListBinding.inflate(layoutInflater, container, true)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // A missing title extra falls back to the default list title.
        val topView = intent.getStringExtra("PAGE_TITLE") ?: getString(StringRes2.record_list_title)
        titleView?.text = topView
        // 两侧添加页面水平的padding
        container?.let {
            val padding = ViewUtils.getDimenPx(this, DimenIds.yi_yu_global_page_padding)
            it.setPadding(padding, 0, padding, 0)
        }
        (binding!! as ActivityRecordListBinding).recyclerView.setPadding(0, 0, 0,
                ViewUtils.getDimenPx(this, DimenIds.yi_yu_global_page_bottom_extra_padding))
        (binding!! as ActivityRecordListBinding).recyclerView.itemAnimator = null

        adapter.setupRecyclerView(recyclerView = (binding!! as ActivityRecordListBinding).recyclerView)

        adapter.emptyViewFactory = EmptyViewFactory()
        setupGroupAction()
        addMenuText(StringRes2.record_list_export, onClick = ExportClickAction(this, 27))
        addMenuIcon(DrawableIds.menu_vertical_dot, MoreMenuAction(this, 29))
    }

    override fun observeViewModel() {
        viewModel.recordsAll.observe(this, RecordsAllAction(this, 1))
        viewModel.incomeTotals.observe(this, IncomeTotalAction(this, 3))
        viewModel.totalBills.observe(this, TotalBillsAction(this, 3))
        viewModel.records.observe(this, RecordsObserverAction(this, 1))
    }

    /**
     * Each branch below claims the page for one query and returns, so the order sets priority when
     * several extras are present. The value -1 means an extra is absent. If nothing matches, no
     * records are loaded.
     */
    override fun loadRecords() {
        val periodId = intent.getLongExtra("KEY_PERIOD_ID", -1L)
        if (periodId != -1L) {
            showLoading()
            viewModel.recordsAll.value = true
            viewModel.recordDao.periodRecords(periodId, Dispatchers.IO).observe(this, RecordsObserverAction(this, 0))
            return
        }

        var bookId = intent.getLongExtra("KEY_BOOK_ID", -1L)
        if (bookId != -1L) {
            viewModel.recordsAll.value = true
            liveData(block = LoadRecordsCoroutine(viewModel, bookId)).observe(this, BookRecordsAction(this, 0))
            return
        }

        val categoryTag = intent.getStringExtra("KTI")
        val platformTag = intent.getStringExtra("KT_PI")

        // Tag mode is the only mode that adds the filter menu icon. When both tags are present,
        // the category tag wins and the platform tag only reaches the filter action.
        if (categoryTag != null || platformTag != null) {
            addMenuIcon(DrawableIds.icon_filter_book, IconFilterAction(5, this, categoryTag, platformTag))
            when {
                categoryTag != null -> {
                    loadByTagId(bookId = -1, categoryTag)
                }

                platformTag != null -> {
                    loadByTagName(bookId = -1, platformTag)
                }
            }
            return
        }

        var startDate = intent.getLongExtra("RECORD_LIST_DATE_START", -1L)
        var endDate = intent.getLongExtra("RECORD_LIST_DATE_END", -1L)
        val bookIds = AccountBook.parseIds(intent.getStringArrayListExtra("KEY_BOOK_ID"))
                ?: ArrayListFactory.create(ClockUtils.now())
        var categoryId = intent.getLongExtra("KEY_CATEGORY_ID", -1L)
        // A category id together with both dates takes the ranged category query here. Without
        // both dates, the same category id falls through to the unbounded category query further
        // down.
        if (startDate != -1L && endDate != -1L && categoryId != -1L) {
            showLoading()
            val type = intent.getIntExtra("KEY_CATEGORY_TYPE", 0)
            viewModel.recordsAll.value = true
            viewModel.recordDao.categoryRecordsInRange(Dispatchers.IO, categoryId, startDate, endDate, type)
                    .observe(this, RecordsAllAction(this, 0))
            return
        }

        // 查看预算的账单
        val budgetId = intent.getLongExtra("SHOW_BUDGET_TOTAL_BILLS", -1L)
        // Reached only when the ranged category branch did not match. The budget id is queried as
        // the only entry of a one-element list, like a book id list.
        if (startDate != -1L && endDate != -1L && budgetId != -1L) {
            showLoading()
            viewModel.recordsAll.value = true
            viewModel.recordDao.recordsInRange(startDate, endDate, ListFactory.create(budgetId))
                    .map(MapTransformAction(14))
                    .observe(this, BudgetBillsAction(this, 5))
            return
        }

        // 只查看某一分类明细
        val alsoContainsChildren = intent.getBooleanExtra("ALSO_CONTAINS_CHILD_CATEGORIES", false)
        // alsoContainsChildren defaults to false, so only the category's own records are shown
        // unless the extra is set.
        if (categoryId != -1L) {
            viewModel.recordDao.run {
                viewModel.recordsAll.value = true
                val category = if (alsoContainsChildren) categoryRecordsWithChildren(categoryId, Dispatchers.IO)
                else categoryRecords(categoryId, Dispatchers.IO)
                category.observe(this@RecordListAct, CategoryFilterAction(this@RecordListAct, 28))
                return
            }
        }

        // 指定时间内，指定账簿的流水
        if (startDate != -1L && endDate != -1L && bookIds.isNotEmpty()) {
            viewModel.recordsAll.value = true
            viewModel.recordDao.recordsInRange(startDate, endDate, bookIds).observe(this, RecordListCallback(this, 1))
            return
        }

        val platformId = intent.getLongExtra("KEY_PLATFORM_ID", -1L)
        // Checked last, so a platform id is ignored whenever any earlier branch matched.
        if (platformId != -1L) {
            viewModel.recordsAll.value = true
            viewModel.recordDao.platformRecords(platformId, Dispatchers.IO).observe(this, PlatformObserverAction(this, 8))
            return
        }
    }

    fun setupGroupAction() {
        val settings = appSettings
        // Group ways other than 0, 1 and 2 leave groupAction unchanged.
        when (settings.recordListGroupWay) {
            0 -> {
                adapter.groupAction = RecordListCallback(this, 0)
            }
            1 -> {
                adapter.groupAction = GroupByPeriodAction(this, 0)
            }
            2 -> {
                adapter.groupAction = ForceBackCallback(this, 1)
            }
        }
    }

    fun loadByTagName(bookId: Long, tagName: String) {
        // Detaching the previous source first ensures only one tag query feeds the list when this
        // is called again. Otherwise an older query would keep delivering results to this
        // activity.
        recordsSource?.removeObservers(this)
        recordsSource = null
        this.viewModel.recordsAll.value = true
        val source = this.viewModel.recordDao.recordsByTagName(tagName, Dispatchers.IO)
        recordsSource = source
        source.observe(this, TagNameAction(3, bookId, this))
    }

    fun loadByTagId(bookId: Long, tagId: String) {
        // Same detach-then-replace order as loadByTagName, because both share recordsSource.
        recordsSource?.removeObservers(this)
        recordsSource = null
        this.viewModel.recordsAll.value = true
        val source = this.viewModel.recordDao.recordsByTagId(tagId, Dispatchers.IO)
        recordsSource = source
        source.observe(this, TagIdAction(bookId, this))
    }
}
