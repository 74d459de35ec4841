/*
 * Lists bookkeeping records picked by intent extras, with income, expense and count totals in a
 * top view and a menu action that exports the shown records. The top view and the page binding are
 * inflated into containers from the base activity, and initTitle then sets up the list, its empty
 * view and the export menu. setupItems subscribes to the view model so totals and rows follow its
 * LiveData. bindMonthSummary picks one DAO query, and every query's results go to
 * viewModel.updateRecords.
 */
package dalvivan.me.bookkeeping.ui.recordlist

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import java.util.ArrayList
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.lightbookkeeping.ActivityRecordListBinding
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.AssetTabViews
import dalvivan.me.lightbookkeeping.BaseTopViewActivity
import dalvivan.me.lightbookkeeping.CoordinateMode
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordListAdapter
import dalvivan.me.lightbookkeeping.RecordListTopViewBinding
import dalvivan.me.lightbookkeeping.RecordClickListener
import dalvivan.me.lightbookkeeping.RecordListViewModel
import dalvivan.me.lightbookkeeping.RecordListModule
import dalvivan.me.lightbookkeeping.bookRecords
import dalvivan.me.lightbookkeeping.budgetRecordsInRange
import dalvivan.me.lightbookkeeping.categoryRecords
import dalvivan.me.lightbookkeeping.categoryRecordsInRange
import dalvivan.me.lightbookkeeping.categoryRecordsWithChildren
import dalvivan.me.lightbookkeeping.exportRecords
import dalvivan.me.lightbookkeeping.periodRecords
import dalvivan.me.lightbookkeeping.platformRecords
import dalvivan.me.lightbookkeeping.recordsByTagId
import dalvivan.me.lightbookkeeping.recordsByTagName
import dalvivan.me.lightbookkeeping.recordsInRange
import dalvivan.me.lightbookkeeping.toast
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named

@Route(path = "/bkp/RLAct")
class RecordListAct : BaseTopViewActivity<ViewBinding, ViewBinding>() {

    override fun getCoordinateMode(): CoordinateMode = CoordinateMode.COORDINATE_MANUAL

    override fun getTitleText(): String = "1:0.224"

    override val items: List<Module> = listOf(RecordListModule.MODULE)

    /**
     * Resolved through Koin with the "RecordList" qualifier, from the module listed in items.
     */
    val viewModelHolder by viewModel<RecordListViewModel>(named("RecordList"))

    /**
     * Only the tag loaders set this, so a later tag load can detach the earlier query before
     * subscribing again.
     */
    var recordsSource: LiveData<List<RecordWithProperty>>? = null

    /**
     * Starts empty and is filled only by the records observer, so export writes exactly the rows
     * on screen.
     */
    val adapter = RecordListAdapter(ArrayList())

    val viewModel: RecordListViewModel
        get() = viewModelHolder

    override fun inflateBinding(): ViewBinding {
        // Attached to centerContainer at once, because the third argument is true; inflatedTopView
        // later casts topViewBinding back to this type.
        return RecordListTopViewBinding.inflate(layoutInflater, centerContainer, true)
    }

    override fun createBinding(): ViewBinding {
        return ActivityRecordListBinding.inflate(layoutInflater, pageContainer, true)
    }

    override fun initTitle(savedInstanceState: Bundle?) {
        // A PAGE_TITLE extra replaces the default title string.
        val topView = intent.getStringExtra("PAGE_TITLE") ?: getString(R.string.record_list_title)
        title?.text = topView
        // 两侧添加页面水平的padding
        pageContainer?.let {
            val padding = resources.getDimensionPixelSize(R.dimen.yi_yu_global_page_padding)
            it.setPadding(padding, 0, padding, 0)
        }
        (binding!! as ActivityRecordListBinding).recyclerView.setPadding(0, 0, 0,
                resources.getDimensionPixelSize(R.dimen.yi_yu_global_page_bottom_extra_padding))
        (binding!! as ActivityRecordListBinding).recyclerView.itemAnimator = null

        (binding as ActivityRecordListBinding).recyclerView.layoutManager = LinearLayoutManager(this)
        (binding as ActivityRecordListBinding).recyclerView.adapter = adapter

        // The adapter shows this view when the list set on it is empty.
        adapter.setEmptyView(AssetTabViews.createEmptyView(this, R.drawable.placeholder_file_searching, R.string.record_list_empty))
        // The toast shows the path of the file that exportRecords returns for the adapter's
        // current data.
        addMenuText(R.string.record_list_export) { toast(getString(R.string.record_list_exported, exportRecords(this, adapter.data).path)) }
    }

    override fun setupItems() {
        val top = inflatedTopView
        // The list is read as index 0 for income and index 1 for expense, so it needs at least two
        // elements or the lookup throws.
        viewModel.incomeTotals.observe(this) { top.tvRecordListIncome.text = getString(R.string.record_list_income, it[0]); top.tvRecordListExpense.text = getString(R.string.record_list_expense, it[1]) }
        viewModel.totalBills.observe(this) { top.tvRecordListCount.text = getString(R.string.record_list_count, it) }
        // A new list hides the loading indicator and replaces all adapter rows.
        viewModel.records.observe(this) { showLoading(false); adapter.setList(it) }
        adapter.setOnItemClickListener(RecordClickListener(adapter))
    }

    val inflatedTopView: RecordListTopViewBinding
        get() = topViewBinding as RecordListTopViewBinding

    /**
     * Extras are checked in a fixed order and the first match wins: period, book, tag, ranged
     * category, ranged budget, category, ranged books, platform. -1 marks an absent id, and with
     * no match nothing is loaded.
     */
    override fun bindMonthSummary() {
        val periodId = intent.getLongExtra("KEY_PERIOD_ID", -1L)
        if (periodId != -1L) {
            showLoading(true)
            viewModel.recordsAll.value = true
            viewModel.recordDao.periodRecords(periodId).observe(this) { viewModel.updateRecords(it) }
            return
        }

        var bookId = intent.getLongExtra("KEY_BOOK_ID", -1L)
        if (bookId != -1L) {
            viewModel.recordsAll.value = true
            viewModel.recordDao.bookRecords(bookId).observe(this) { viewModel.updateRecords(it) }
            return
        }

        val categoryTag = intent.getStringExtra("KTI")
        val platformTag = intent.getStringExtra("KT_PI")

        // A KTI tag is used before a KT_PI tag. The first loads by tag id, the second by tag name.
        if (categoryTag != null || platformTag != null) {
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
        // When parseIds returns null, this becomes a one-element list with the current book id.
        val bookIds = AccountBook.parseIds(intent.getStringArrayListExtra("KEY_BOOK_ID"))
                ?: arrayListOf(AppSettings.getCurrentBookId2())
        var categoryId = intent.getLongExtra("KEY_CATEGORY_ID", -1L)
        // For example, start 100, end 200 and category 5 run the ranged category query, with
        // KEY_CATEGORY_TYPE defaulting to 0.
        if (startDate != -1L && endDate != -1L && categoryId != -1L) {
            showLoading(true)
            val type = intent.getIntExtra("KEY_CATEGORY_TYPE", 0)
            viewModel.recordsAll.value = true
            viewModel.recordDao.categoryRecordsInRange(categoryId, startDate, endDate, type)
                    .observe(this) { viewModel.updateRecords(it) }
            return
        }

        // 查看预算的账单
        val budgetId = intent.getLongExtra("SHOW_BUDGET_TOTAL_BILLS", -1L)
        // Reached only when the ranged category branch did not match. The records of the budget's
        // book in the dates are listed.
        if (startDate != -1L && endDate != -1L && budgetId != -1L) {
            showLoading(true)
            viewModel.recordsAll.value = true
            viewModel.recordDao.budgetRecordsInRange(startDate, endDate, budgetId)
                    .observe(this) { viewModel.updateRecords(it) }
            return
        }

        // 只查看某一分类明细
        val alsoContainsChildren = intent.getBooleanExtra("ALSO_CONTAINS_CHILD_CATEGORIES", false)
        // A category with no full date range lands here. ALSO_CONTAINS_CHILD_CATEGORIES picks the
        // query that also takes child categories.
        if (categoryId != -1L) {
            // Inside run the DAO is the receiver, so the lifecycle owner has to be named as
            // this@RecordListAct.
            viewModel.recordDao.run {
                viewModel.recordsAll.value = true
                val category = if (alsoContainsChildren) categoryRecordsWithChildren(categoryId)
                else categoryRecords(categoryId)
                category.observe(this@RecordListAct) { viewModel.updateRecords(it) }
                // The lambda of run is inline, so this return leaves bindMonthSummary.
                return
            }
        }

        // 指定时间内，指定账簿的流水
        if (startDate != -1L && endDate != -1L && bookIds.isNotEmpty()) {
            viewModel.recordsAll.value = true
            viewModel.recordDao.recordsInRange(startDate, endDate, bookIds).observe(this) { viewModel.updateRecords(it) }
            return
        }

        val platformId = intent.getLongExtra("KEY_PLATFORM_ID", -1L)
        // Reached only when no earlier branch returned, such as when either date is missing.
        if (platformId != -1L) {
            viewModel.recordsAll.value = true
            viewModel.recordDao.platformRecords(platformId).observe(this) { viewModel.updateRecords(it) }
            return
        }
    }

    fun loadByTagName(bookId: Long, tagName: String) {
        // The old source's observers are removed first, so a stale query can't keep calling
        // updateRecords after the switch.
        recordsSource?.removeObservers(this)
        recordsSource = null
        this.viewModel.recordsAll.value = true
        val source = this.viewModel.recordDao.recordsByTagName(tagName)
        recordsSource = source
        source.observe(this) { viewModel.updateRecords(it) }
    }

    fun loadByTagId(bookId: Long, tagId: String) {
        // Works like loadByTagName but looks up by tag id, and keeps the same
        // detach-then-subscribe order.
        recordsSource?.removeObservers(this)
        recordsSource = null
        this.viewModel.recordsAll.value = true
        val source = this.viewModel.recordDao.recordsByTagId(tagId)
        recordsSource = source
        source.observe(this) { viewModel.updateRecords(it) }
    }
}
