/*
 * Shows a list of bookkeeping records for batch editing, with a running selection summary and a
 * row of batch action buttons. Records arrive through a sticky event-bus message. setupWithRecords
 * splits off the ones that cannot be batch edited, puts the rest into a selectable adapter and
 * wires the notice for the unsupported ones. One adapter instance lives for the whole activity and
 * is shared by initViews, updateSummary and setupWithRecords. createBinding builds the view
 * binding by hand, so binding must be set before initViews, updateSummary or setupWithRecords
 * touch any view.
 */
package dalvivan.me.bookkeeping.ui.batchedit

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.button.MaterialButton
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.BatchEditResultHandler
import dalvivan.me.lightbookkeeping.Attrs
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.BatchDeleteClickListener
import dalvivan.me.lightbookkeeping.BatchEditClickListener
import dalvivan.me.lightbookkeeping.BatchEditItem
import dalvivan.me.lightbookkeeping.BillBatchEditBinding
import dalvivan.me.lightbookkeeping.BatchEditListObserver
import dalvivan.me.lightbookkeeping.CollectionUtils
import dalvivan.me.lightbookkeeping.Colors
import dalvivan.me.lightbookkeeping.ComponentScopes
import dalvivan.me.lightbookkeeping.ContentBackObserver
import dalvivan.me.lightbookkeeping.DayTotals
import dalvivan.me.lightbookkeeping.DelayedTask
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.Drawables
import dalvivan.me.lightbookkeeping.EmptyViewFactory
import dalvivan.me.lightbookkeeping.ExportDataClickListener
import dalvivan.me.lightbookkeeping.FunctionWrapper
import dalvivan.me.lightbookkeeping.HelpClickListener
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.lightbookkeeping.ItemMapper
import dalvivan.me.lightbookkeeping.Layouts
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.MoreActionsClickListener
import dalvivan.me.lightbookkeeping.RecordAmounts
import dalvivan.me.lightbookkeeping.RecordChecks
import dalvivan.me.lightbookkeeping.BatchEditRecordAdapter
import dalvivan.me.lightbookkeeping.CommonRecyclerViewLayoutBinding
import dalvivan.me.lightbookkeeping.ScrollToSelectionTask
import dalvivan.me.lightbookkeeping.SelectAllClickListener
import dalvivan.me.lightbookkeeping.Strings
import dalvivan.me.lightbookkeeping.ThemeUtils
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.UnsupportedRecordsClickListener
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils

/**
 * Registered with ARouter under this path, so other screens can open it by the path string rather
 * than by class.
 */
@Route(path = "/bkp/BBEAct")
class BillBatchEditActivity : BaseActivity<BillBatchEditBinding>() {

    /**
     * The single Koin module this screen contributes, exposed through the items override further
     * down.
     */
    val listItems: List<Module> = listOf(batchEditModule)

    /**
     * Resolved from this activity's component scope on first access; the synchronized lazy mode
     * makes concurrent first reads share one instance.
     */
    val viewModel: BatchEditViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentScopes.scopeOf(this).get(BatchEditViewModel::class, null, null)
    }

    /**
     * Holds both the rows and their selection; it starts empty until setupWithRecords fills it,
     * and updateSummary reads its selectedItems and isAllSelected.
     */
    val selectionState = BatchEditRecordAdapter(58, ArrayList(), false)

    override fun observeData() {
        // LiveData delivers results to the handler only while this activity is at least started,
        // and drops the observer when it is destroyed.
        viewModel.resultData.observe(this, Observer(BatchEditResultHandler(this, 8)))
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setTitleText(Strings.record_batch_edit)
        setRightIcon(Drawables.ic_question_help, HelpClickListener(this, 8))
        val cornerRadius = DimensionUtils.dp(this, 12f).toFloat()
        // Only the top corners are rounded
        binding!!.clBatchEditLayout.background = ThemeUtils.createRoundedDrawable(
            this,
            0,
            ThemeUtils.resolveColor(this, Attrs.colorItemBgOnPagePrimaryLayer1),
            null,
            null,
            floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f),
            null
        )
        binding!!.layoutBatchEditData.recyclerView.layoutManager = WrapContentLinearLayoutManager(this)
        binding!!.layoutBatchEditData.recyclerView.setPadding(
            0,
            0,
            0,
            DimensionUtils.dpToPx(this, 16)
        )
        val emptyView = ViewFactory.createEmptyView(this)
        val recyclerView = binding!!.layoutBatchEditData.recyclerView
        // Attaches the adapter and the empty view to the recycler view.
        ViewUtils.bindToRecyclerView(selectionState, emptyView, null, null, recyclerView)
        // With no item animator, rows redraw immediately on a selection toggle instead of running
        // the default change animation.
        binding!!.layoutBatchEditData.recyclerView.itemAnimator = null
        // Schedules a task tied to this activity to run 1200 ms after the views are set up.
        ViewFactory.runDelayed(1200L, DelayedTask(this, 1))
        selectionState.attach(EmptyViewFactory())
        // Each click listener receives this activity; the integer arguments are passed through
        // unchanged.
        binding!!.tvSelectAll.setOnClickListener(SelectAllClickListener(this, 7))
        binding!!.btnBatchEdit.setOnClickListener(BatchEditClickListener(this, 6))
        binding!!.btnBatchExportData.setOnClickListener(ExportDataClickListener(this, 4))
        binding!!.btnBatchMore.setOnClickListener(MoreActionsClickListener(this, 6))
        binding!!.btnBatchDelete.setOnClickListener(BatchDeleteClickListener(this, 5))
    }

    override fun observeBusEvents() {
        // observeSticky also delivers the last list posted before this subscription, so the
        // records can be posted before this screen is opened and still arrive.
        LiveEventBus.get<List<RecordInfo>>("BATCH_EDIT_LIST").observeSticky(
            this,
            BatchEditListObserver(this, 0)
        )
        // A plain observe, unlike the sticky one above, only receives events posted after this
        // activity subscribes.
        LiveEventBus.get<Unit>("BATCH_EDIT_LIST_CONTENT_BACK").observe(
            this,
            ContentBackObserver(this, 0)
        )
    }

    override val items: List<Module>
        get() = listItems

    /**
     * Refreshes the count line, the income/expense line and the select-all color from the
     * adapter's current selection. The sum starts at 0.0 and is folded through
     * RecordAmounts.accumulate one record at a time. With nothing selected the count is 0 and the
     * formatted sum is that of 0.0; with three rows selected the count is 3 and the sum is
     * whatever the three accumulate calls produce.
     */
    fun updateSummary() {
        val adapter = selectionState
        val selected = adapter.selectedItems
        val size = selected.size
        val records = selected.map { it.recordInfo }
        val totals = DayTotals.calculate(records)
        val view = binding!!.tvBatchEditSelectCount
        var sum = 0.0
        for (item in selected) {
            sum = RecordAmounts.accumulate(item.recordInfo, sum)
        }
        view.text = getString(
            Strings.record_batch_edit_selected_count,
            size,
            AmountFormatter.format(sum)
        )
        // Builds "<income label> <amount> / <expense label> <amount>", coloring only the two
        // amount substrings.
        val builder = SpannableStringBuilder("")
            .append(getString(Strings.type_income))
            .append(" ")
        val incomeSpan = ForegroundColorSpan(AmountFormatter.incomeColor(this))
        // The start is taken before appending, so the span covers exactly the formatted amount.
        val incomeStart = builder.length
        builder.append(AmountFormatter.format(totals.income))
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the " / " and label text appended right after
        // do not pick up the income color.
        builder.setSpan(incomeSpan, incomeStart, builder.length, 33)
        builder.append(" / ")
            .append(getString(Strings.type_expense))
            .append(" ")
        val expenseSpan = ForegroundColorSpan(AmountFormatter.expenseColor(this))
        val expenseStart = builder.length
        builder.append(AmountFormatter.format(totals.expense))
        builder.setSpan(expenseSpan, expenseStart, builder.length, 33)
        binding!!.tvBatchEditSummary.text = builder
        // The select-all label switches to the accent color state list only when the adapter
        // reports every item selected; otherwise it uses the label color.
        val color = ContextCompat.getColorStateList(
            this,
            if (adapter.isAllSelected()) {
                Colors.color_state_accent
            } else {
                Colors.color_state_label
            }
        )
        binding!!.tvSelectAll.setTextColor(color)
    }

    override fun initStatusBar() {
        // Bar colors come from theme attributes so they follow the current theme.
        // autoDarkModeEnable lets ImmersionBar choose dark or light bar icons from the bar color.
        // Nothing is applied until init, so init must stay last.
        val bar = ImmersionBar.with(this)
        bar.statusBarColorInt(ThemeUtils.resolveColor(this, Attrs.colorTopViewTitleBg))
        bar.navigationBarColorInt(ThemeUtils.resolveColor(this, Attrs.colorItemBgOnPagePrimaryLayer1))
        bar.autoDarkModeEnable(true)
        bar.init()
    }

    /**
     * Inflates with attachToRoot false and then adds the view to the container by hand. Each
     * required view is then looked up in turn, and id always holds the id of the last lookup
     * tried. If, say, tvBatchEditSummary is absent, id still equals ViewIds.tvBatchEditSummary
     * when the exception is built, so the message names that view.
     */
    override fun createBinding(): BillBatchEditBinding {
        val container = contentContainer()
        val view = layoutInflater.inflate(Layouts.bill_batch_edit_activity, container, false)
        container.addView(view)
        var id = ViewIds.btnBatchDelete
        val btnBatchDelete = ViewFinder.findChildViewById(view, id) as MaterialButton?
        if (btnBatchDelete != null) {
            id = ViewIds.btnBatchEdit
            val btnBatchEdit = ViewFinder.findChildViewById(view, id) as MaterialButton?
            if (btnBatchEdit != null) {
                id = ViewIds.btnBatchExportData
                val btnBatchExportData = ViewFinder.findChildViewById(view, id) as MaterialButton?
                if (btnBatchExportData != null) {
                    id = ViewIds.btnBatchMore
                    val btnBatchMore = ViewFinder.findChildViewById(view, id) as MaterialButton?
                    if (btnBatchMore != null) {
                        id = ViewIds.clBatchEditLayout
                        val clBatchEditLayout = ViewFinder.findChildViewById(view, id) as ConstraintLayout?
                        if (clBatchEditLayout != null) {
                            id = ViewIds.layoutBatchEditData
                            val layoutBatchEditDataView = ViewFinder.findChildViewById<android.view.View>(view, id)
                            if (layoutBatchEditDataView != null) {
                                // The included layout gets its own binding, which exposes the
                                // recycler view used in initViews.
                                val layoutBatchEditData = CommonRecyclerViewLayoutBinding.bind(layoutBatchEditDataView)
                                id = ViewIds.tvBatchEditSelectCount
                                val tvBatchEditSelectCount = ViewFinder.findChildViewById(view, id) as TextView?
                                if (tvBatchEditSelectCount != null) {
                                    id = ViewIds.tvBatchEditSummary
                                    val tvBatchEditSummary = ViewFinder.findChildViewById(view, id) as TextView?
                                    if (tvBatchEditSummary != null) {
                                        id = ViewIds.tvNotSupportBatchEdit
                                        val tvNotSupportBatchEdit =
                                            ViewFinder.findChildViewById(view, id) as TextView?
                                        if (tvNotSupportBatchEdit != null) {
                                            id = ViewIds.tvSelectAll
                                            val tvSelectAll = ViewFinder.findChildViewById(view, id) as TextView?
                                            if (tvSelectAll != null) {
                                                // The root is cast to ConstraintLayout, so a
                                                // different root type in the layout fails here with
                                                // ClassCastException.
                                                return BillBatchEditBinding(
                                                    view as ConstraintLayout,
                                                    btnBatchDelete,
                                                    btnBatchEdit,
                                                    btnBatchExportData,
                                                    btnBatchMore,
                                                    clBatchEditLayout,
                                                    layoutBatchEditData,
                                                    tvBatchEditSelectCount,
                                                    tvBatchEditSummary,
                                                    tvNotSupportBatchEdit,
                                                    tvSelectAll
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Orders elements by record.money from largest to smallest, because b is compared against a.
     * For example, amounts 5 and 20 sort as 20, then 5. Any element that is not a RecordInfo fails
     * the cast with ClassCastException.
     */
    class DescendingRecordComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int {
            return compareValues((b as RecordInfo).record.money, (a as RecordInfo).record.money)
        }
    }

    companion object {

        @JvmStatic
        fun setupWithRecords(activity: BillBatchEditActivity, records: List<RecordInfo>?) {
            // A null or empty list only shows a load-error toast and leaves the adapter and the
            // notice untouched.
            if (records == null || records.isEmpty()) {
                ToastUtils.show(activity, activity.getString(Strings.error_data_load))
                return
            }
            val intent = activity.intent
            val selectedRecords = activity.selectionState
            // From API 33 the typed getParcelableExtra is used, older versions use the untyped
            // form. Either returns null when no initial selection was passed.
            val specificInitialSelectedRecord = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("BATCH_EDIT_INIT_SELECT", RecordInfo::class.java) else intent.getParcelableExtra<RecordInfo>("BATCH_EDIT_INIT_SELECT")
            // Records that cannot be batch edited are left out of the list
            val unsupportedRecords = records.filter { RecordChecks.isBatchEditUnsupported(it.record) }
            // When nothing is unsupported, the original list is used as is. Otherwise the
            // unsupported records are removed by set membership, so any record equal to an
            // unsupported one is dropped too.
            val selectableRecords: Collection<RecordInfo> = if (!unsupportedRecords.isEmpty()) CollectionUtils.minus(
                records,
                CollectionUtils.toSet(unsupportedRecords)
            ) else records
            // This runs before setItems, so the summary reflects whatever selection the adapter
            // held before the new rows arrive.
            activity.updateSummary()
            ViewUtils.setVisible(
                activity.binding!!.tvNotSupportBatchEdit,
                !unsupportedRecords.isEmpty()
            )
            // The listener is set even when the list is empty; the notice is simply hidden in that
            // case.
            activity.binding!!.tvNotSupportBatchEdit.setOnClickListener(
                UnsupportedRecordsClickListener(activity, unsupportedRecords, 0)
            )
            selectedRecords.setItems(
                BatchEditItem.fromRecords(CollectionUtils.toList(selectableRecords), ItemMapper(2)).items
            )
            // Selection changes made after this point go through FunctionWrapper, which receives
            // this activity.
            selectedRecords.onSelectionChanged = FunctionWrapper(activity, 0)
            val dataLayout = activity.binding!!.layoutBatchEditData
            // Posting defers the scroll until the recycler view's queued layout for the new items
            // has run. The initial record may be null.
            dataLayout.recyclerView.post(
                ScrollToSelectionTask(activity, specificInitialSelectedRecord, dataLayout)
            )
        }
    }
}
