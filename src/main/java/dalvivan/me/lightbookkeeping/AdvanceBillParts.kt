package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.core.formatMoney
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.bookkeeping.ui.book.picker.BookPickerActivity
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The advance bill pages (AdvanceBillActivity): one list of a book's advance records for each type,
// advance income (9) and advance expense (16), grouped by month; the title's search and book
// filter act on both lists.

/** What both advance bill lists show: the book's records (accountBookId) whose remark or category holds keyword. */
class RecordFilter(@JvmField var accountBookId: Long, @JvmField var keyword: String?)

/** A book's advance records of one type, as the record table holds them, newest first. */
class AdvanceRecordDao(private val database: YiYuDatabase) {
    /**
     * Emits again on each change of the records. The record table of this schema has no user
     * column: every record on this device is the user's, so userId selects nothing further.
     */
    fun findAdvanceRecords(accountBookId: Long, userId: String, type: Int): Flow<List<RecordWithProperty>> =
        database.getRecordDao().getRecordsWithProperty(SimpleSQLiteQuery("""
            select record.*, asset.name as assetName, asset_from.name as assetFromName, asset_to.name as assetToName
            from record
            left join asset on record.asset_id = asset.id
            left join asset as asset_from on record.from_asset_id = asset_from.id
            left join asset as asset_to on record.to_asset_id = asset_to.id
            where record.account_book_id = ? and record.type = ? order by record.record_time desc""",
            arrayOf<Any>(accountBookId, type))).asFlow()
}

/** One advance bill list: its records as month groups (BillListResult.Data). */
class AdvanceBillViewModel(@JvmField val database: YiYuDatabase) : BaseViewModel() {

    fun records(advanceBillType: Int, filter: RecordFilter): LiveData<List<BillListResult>> = liveData {
        with(AdvanceBillRecordsLoader(this@AdvanceBillViewModel, advanceBillType, filter)) { invoke() }
    }

    /** The records that the filter's keyword keeps, one group a month in the order they come. */
    fun toBillListResults(records: List<RecordWithProperty>, filter: RecordFilter): List<BillListResult> {
        val keyword = filter.keyword
        val startDayOfMonth = AppSettings.getStartDayOfMonth2()
        return records.filter {
            keyword.isNullOrEmpty() || it.record.remark.contains(keyword) || it.category?.name?.contains(keyword) == true
        }.groupBy { getYearMonthLabel(it.record, startDayOfMonth) }.map { BillListResult.Data(it.value, it.key) }
    }
}

/** The month groups as the list's rows: a header with the month's sum, then its records. */
fun List<BillListResult>.toCategoryItems(): MutableList<CategoryItem> {
    val items = ArrayList<CategoryItem>()
    for (group in this) {
        val bills = (group as BillListResult.Data).bills
        items.add(CategoryItem(isHeader = true, date = group.title, record = bills[0],
            info = YiYuApp.INSTANCE.getString(R.string.sum_money, bills.sumOf { it.record.money }.formatMoney(showSymbol = false))))
        bills.forEachIndexed { index, bill -> items.add(CategoryItem(false, record = bill, lastWithGroup = index == bills.size - 1)) }
    }
    return items
}

object AdvanceBillModule {
    @JvmField
    val MODULE = module {
        viewModel { AdvanceBillViewModel(get()) }
    }
}

/** The title's search (mode 0): a keyword for the remark or category of both lists; empty shows all. */
class AdvanceBillSearchListener(
    private val mode: Int, private val activity: AppCompatActivity, private val filter: RecordFilter,
    private vararg val fragments: AdvanceBillFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialDialog(activity).show {
            title(R.string.search)
            input(prefill = filter.keyword, allowEmpty = true) { _, text ->
                filter.keyword = text.toString().trim()
                fragments.forEach { it.filter = filter; it.refresh() }
            }
            positiveButton(R.string.confirm)
        }
    }
}

/** The title's book filter (mode 0): the picked book's advance records fill both lists. */
class AdvanceBillFilterListener(
    private val mode: Int, private val activity: AppCompatActivity, private val filter: RecordFilter,
    private vararg val fragments: AdvanceBillFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register("advance_bill_book", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher?.unregister()
            val book = result.data?.getParcelableExtra<AccountBook>("KEY_BOOK")
            if (result.resultCode == Activity.RESULT_OK && book != null) {
                filter.accountBookId = book.id.toLong()
                fragments.forEach { it.filter = filter; it.refresh() }
            }
        }
        launcher.launch(Intent(activity, BookPickerActivity::class.java)
            .putStringArrayListExtra("KEY_BOOK_ID", arrayListOf(filter.accountBookId.toString())))
    }
}
