/*
 * Lets the user pick a bill to link to a record passed in the intent, listing bills around a
 * chosen month with a search box above them. initView reads the record and closes the screen early
 * when it is absent. It then picks the starting year and month, wires the title, search and item
 * listeners, and calls loadLinkedBills. loadLinkedBills turns currentYear and currentMonth into a
 * time range, queries the repository and replaces the observed LiveData, so those fields must be
 * set before it runs. createViewBinding inflates the layout and throws if any of its three
 * required child views is absent.
 */
package dalvivan.me.bookkeeping.ui.linkbillselect

import android.os.Build
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.viewbinding.ViewBinding
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.math.abs
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.view.TitleView
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.ActivityObserver2
import dalvivan.me.lightbookkeeping.ActivityRecordListBinding
import dalvivan.me.lightbookkeeping.ActivitySelectLinkedBillBinding
import dalvivan.me.lightbookkeeping.BillListResult
import dalvivan.me.lightbookkeeping.BillMapper
import dalvivan.me.lightbookkeeping.PageBindingActivity
import dalvivan.me.lightbookkeeping.CurrentYearMonth
import dalvivan.me.lightbookkeeping.DateConverter
import dalvivan.me.lightbookkeeping.DialogBuilder
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.ItemClickHandler
import org.koin.android.ext.android.getKoin
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.MonthRange
import dalvivan.me.lightbookkeeping.getBillsInRange
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.RecordCallback
import dalvivan.me.lightbookkeeping.RecordDao
import dalvivan.me.base.database.forlist.id
import dalvivan.me.lightbookkeeping.RecordListAdapter
import dalvivan.me.lightbookkeeping.RightTextClickListener
import dalvivan.me.lightbookkeeping.LinkedBillSearchListener
import dalvivan.me.lightbookkeeping.TextWatcherAdapter
import dalvivan.me.lightbookkeeping.TextWatcherBridge
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.AssetTabViews
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewUtils

class SelectLinkedBillActivity : PageBindingActivity() {
    companion object {
        const val DEFAULT_SOURCE = 0
    }

    var billsLiveData: LiveData<BillListResult.Data>? = null

    /**
     * -1 until initView sets it; loadLinkedBills reads it with currentMonth to build the month
     * range.
     */
    var currentYear: Int = -1

    var currentMonth: Int = -1

    var searchKeyword: String = ""

    /**
     * Overwritten in initView from KEY_TARGET_SOURCE, which falls back to 1 when the extra is
     * absent.
     */
    var targetSource: Int = 1

    /**
     * Created with an empty list when the activity is constructed, then attached to the
     * RecyclerView in initView, where its empty view is also set.
     */
    val adapter = RecordListAdapter(ArrayList())
    /**
     * Resolved from Koin on first access, which is the first loadLinkedBills call; SYNCHRONIZED
     * makes concurrent first reads share one instance.
     */
    val billRepository: RecordDao by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RecordDao>()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // From API 33 the typed getParcelableExtra overload is used, and older levels use the
        // generic form. Either may yield null, which ends the screen with a toast.
        val record = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                "KEY_RECORD",
                Record::class.java
            )
        } else {
            intent.getParcelableExtra<Record>("KEY_RECORD")
        } ?: run {
            ToastUtils.show(this, this.getString(R.string.error_data_load))
            finish()
            // Returning right after finish stops the remaining setup, including the query, from
            // running without a record.
            return
        }

        this.targetSource = intent.getIntExtra("KEY_TARGET_SOURCE", 1)
        (binding!! as ActivitySelectLinkedBillBinding).apply {
            layoutRecyclerView.recyclerView.setPadding(0, 0, 0, DimensionUtils.dpToPx(this@SelectLinkedBillActivity, 38))
            layoutRecyclerView.recyclerView.apply {
                layoutManager = WrapContentLinearLayoutManager(this@SelectLinkedBillActivity)
                val view = AssetTabViews.createEmptyView(this@SelectLinkedBillActivity, R.drawable.placeholder_file_searching, R.string.record_list_empty)
                adapter = this@SelectLinkedBillActivity.adapter.also { it.setEmptyView(view) }
            }

            val record_oDate = LocalDate.now()
            // Example: a record dated in January and viewed in May is four months away, so the
            // list opens on January. One dated in April opens on the current month. abs also
            // covers records dated after today.
            val recordDate = DateConverter.toLocalDate(Date(record.recordDateTime))
            // Start at the record's own month when it lies more than two months away, else at the current month
            if (abs(recordDate.until(record_oDate, ChronoUnit.MONTHS)) > 2) {
                currentYear = recordDate.year
                currentMonth = recordDate.monthValue
            } else {
                val defaultYearMonth = CurrentYearMonth.current()
                currentYear = defaultYearMonth.year
                currentMonth = defaultYearMonth.month
            }
            // The title shows the month that loadLinkedBills will query, so both must follow
            // currentYear and currentMonth together.
            titleView.setRightTxt("$currentYear-${CurrentYearMonth.formatTwoDigits(currentMonth)} >")
            titleView.setOnRightTxtClickListener(RightTextClickListener(this@SelectLinkedBillActivity, record, 18))
            etSearchRecord.setOnEditorActionListener(LinkedBillSearchListener(this@SelectLinkedBillActivity, record))
            val textHolder = TextWatcherAdapter()
            etSearchRecord.addTextChangedListener(TextWatcherBridge(textHolder))
            textHolder.onTextChanged = RecordCallback(this@SelectLinkedBillActivity, record, 16)
        }

        adapter.setOnItemClickListener(ItemClickHandler(this, 12))
        this.loadLinkedBills(record)
    }

    fun loadLinkedBills(record: Record) {
        val dateRange = MonthRange.of(currentYear, currentMonth)
        // The query begins one month before the selected month. If the range starts on the first
        // of March, bills from the first of February onward are included.
        val startDate = dateRange.start.minusMonths(1)
        val startTimestamp = DateConverter.toTimestamp(startDate, 5)
        // Detaching the previous LiveData first stops an earlier query from still feeding the
        // adapter after the month or search changes. On the first load it is null, and the safe
        // call skips this step.
        billsLiveData?.removeObservers(this)
        billsLiveData = billRepository.getBillsInRange(
            startTimestamp,
            dateRange.end,
            ListFactory.of(record.id)
        ).map(BillMapper(this, record, 16))
        billsLiveData?.observe(this, Observer(ActivityObserver2(this, 10)))
    }

    override fun onBackPressed() {
        // With KEY_FORCE set, back navigation only happens inside the callback passed to the
        // dialog. Otherwise the screen closes at once.
        if (intent.getBooleanExtra("KEY_FORCE", false)) {
            DialogBuilder(this).show { super.onBackPressed() }
            return
        }

        super.onBackPressed()
    }

    override fun createViewBinding(): ViewBinding {
        val root = layoutInflater.inflate(R.layout.select_linked_bill_activity, null, false)
        // id is reassigned before each lookup, so the exception below names the first missing
        // view. For example, if etSearchRecord is absent, the message uses R.id.etSearchRecord.
        var id = R.id.baseTitleView
        val titleView = ViewFinder.findChildViewById(root, id) as TitleView?
        if (titleView != null) {
            id = R.id.etSearchRecord
            val _etSearchRecord = ViewFinder.findChildViewById(root, id) as AppCompatEditText?
            if (_etSearchRecord != null) {
                id = R.id.layoutRecyclerView
                val view_layoutRecyclerView = ViewFinder.findChildViewById<android.view.View>(root, id)
                if (view_layoutRecyclerView != null) {
                    return ActivitySelectLinkedBillBinding(
                        root as LinearLayout,
                        titleView,
                        _etSearchRecord,
                        ActivityRecordListBinding.bind(view_layoutRecyclerView)
                    )
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
    }
}
