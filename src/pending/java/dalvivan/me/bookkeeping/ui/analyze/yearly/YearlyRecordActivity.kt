/*
 * Shows one year's records for a list of books. The activity reads a year and an optional book id
 * from its intent and pushes them into the view model's query. It then observes the view model's
 * record data and sets the title view's labels and click listeners. initView and updateTitle
 * dereference binding with !!, so binding must already be set when they run. The title view's
 * icon, right text and back button each route clicks to a listener built from this activity and an
 * integer code.
 */
package dalvivan.me.bookkeeping.ui.analyze.yearly

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.view.TitleView
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.ActionClickListener
import dalvivan.me.lightbookkeeping.ClassMappers
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.ConfirmClickListener
import dalvivan.me.lightbookkeeping.CurrentYearMonth
import dalvivan.me.lightbookkeeping.DefaultConfigHolder
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.IncomeTotalAction
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LazyMode
import dalvivan.me.lightbookkeeping.ListFactory
import dalvivan.me.lightbookkeeping.ListItem
import dalvivan.me.lightbookkeeping.ObserverCallback
import dalvivan.me.lightbookkeeping.Pair2
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.SummaryBinding
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.YearlyRecordAdapter
import dalvivan.me.lightbookkeeping.YearlyRecordBinding
import dalvivan.me.lightbookkeeping.YearlyRecordViewModel
import dalvivan.me.lightbookkeeping.lazy

class YearlyRecordActivity : BaseActivity() {
    /**
     * The view model is looked up through KoinHolder's scope on first access, not when the
     * activity is constructed.
     */
    private val viewModel: YearlyRecordViewModel by lazy(LazyMode.SYNCHRONIZED) {
        KoinHolder.getKoinScope(this)
            .get(ClassMappers.getOrCreateKotlinClass(YearlyRecordViewModel::class.java), null, null)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: YearlyRecordAdapter

    /**
     * -1 means no year, and updateTitle checks for it; initView replaces it with the intent extra
     * or the current year.
     */
    private var recordYear = -1

    /**
     * Holds the current book id until initView replaces it with the book passed in the intent.
     */
    private val bookIds: ArrayList<Long> = arrayListOf(ClockUtils.currentBookId())

    private val toolbarItems = ListFactory.create(DefaultConfigHolder.config)

    fun updateQuery() {
        // Sends the year and the book list to the view model as one query value.
        viewModel.queryData.value = Pair2(recordYear, bookIds)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // An intent without KEY_RECORD_YEAR queries the year returned by CurrentYearMonth.
        recordYear = intent.getIntExtra(
            "KEY_RECORD_YEAR", CurrentYearMonth.get().year
        )
        // -1L marks an absent extra, so an intent carrying KEY_BOOK_ID = 7 narrows bookIds to
        // exactly [7].
        val bookId = intent.getLongExtra("KEY_BOOK_ID", -1L)
        if (bookId != -1L) {
            bookIds.clear()
            bookIds.add(bookId)
        }
        // The query is sent only after the year and books are taken from the intent, so the first
        // query already uses them.
        updateQuery()
        updateTitle()

        (binding!! as YearlyRecordBinding).titleView.setRightResId(DrawableIds.icon_filter_book)
        (binding!! as YearlyRecordBinding).titleView.setOnRightIconClickListener(IncomeTotalAction(this, 21))
        (binding!! as YearlyRecordBinding).titleView.setOnRightTxtClickListener(ConfirmClickListener(this, 9))
        (binding!! as YearlyRecordBinding).titleView.setOnBackClickListener(ActionClickListener(this, 3))
    }

    override fun observeData() {
        viewModel.recordData.observe(this, ObserverCallback(this, 4))
    }

    /**
     * Returns the same list on every call; it is built once from DefaultConfigHolder.config when
     * the activity is constructed.
     */
    override fun getToolbarItems(): List<ListItem> = toolbarItems

    fun updateTitle() {
        // With a year set, the header reads "month" and the right text offers the yearly stat;
        // otherwise the header reads "year" and the right text is blank.
        if (recordYear != -1) {
            (binding!! as YearlyRecordBinding).tvMonth.text = getString(StringIds.month)
            (binding!! as YearlyRecordBinding).titleView.setRightTxt(getString(StringIds.analyze_year_stat))
        } else {
            (binding!! as YearlyRecordBinding).tvMonth.text = getString(StringIds.year)
            (binding!! as YearlyRecordBinding).titleView.setRightTxt("")
        }
    }

    // Inflates the layout and binds its views, failing with the resource name of the first missing one
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and not attached; the binding below wraps this root.
        val view = layoutInflater.inflate(LayoutIds.yearly_record_activity, null, false)
        // id always names the top-level view being looked up, so the final throw reports it.
        var id = ViewIds.layoutYearlyRecord
        run outer@{
            // A missing summary container leaves the outer block and throws with the
            // layoutYearlyRecord name.
            val summaryView = ViewFinder.findChildViewById<View>(view, id) ?: return@outer
            // summaryId tracks the child being looked up inside the summary, so the inner throw
            // can name it.
            var summaryId = ViewIds.totalBalance
            run summary@{
                // Some views are only checked for presence; their results are discarded.
                ViewFinder.findChildViewById<TextView>(summaryView, summaryId) ?: return@summary
                summaryId = ViewIds.totalExpense
                ViewFinder.findChildViewById<TextView>(summaryView, summaryId) ?: return@summary
                summaryId = ViewIds.totalIncome
                ViewFinder.findChildViewById<TextView>(summaryView, summaryId) ?: return@summary
                summaryId = ViewIds.tvTotalBalance
                val tvTotalBalance = ViewFinder.findChildViewById<TextView>(summaryView, summaryId)
                    ?: return@summary
                summaryId = ViewIds.tvTotalExpense
                val tvTotalExpense = ViewFinder.findChildViewById<TextView>(summaryView, summaryId)
                    ?: return@summary
                summaryId = ViewIds.tvTotalIncome
                val tvTotalIncome = ViewFinder.findChildViewById<TextView>(summaryView, summaryId)
                    ?: return@summary
                summaryId = ViewIds.viewDivider
                ViewFinder.findChildViewById<View>(summaryView, summaryId) ?: return@summary
                // Casting summaryView fails with ClassCastException if the summary root is not a
                // ConstraintLayout.
                val summaryBinding = SummaryBinding(
                    summaryView as ConstraintLayout, tvTotalBalance, tvTotalExpense, tvTotalIncome
                )
                // Later lookups search the root view, and any failure leaves through the outer
                // label.
                id = ViewIds.recyclerViewYearlyRecord
                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, id) ?: return@outer
                id = ViewIds.titleView
                val titleView = ViewFinder.findChildViewById<TitleView>(view, id) ?: return@outer
                id = ViewIds.tvBalance
                ViewFinder.findChildViewById<TextView>(view, id) ?: return@outer
                id = ViewIds.tvExpense
                ViewFinder.findChildViewById<TextView>(view, id) ?: return@outer
                id = ViewIds.tvIncome
                ViewFinder.findChildViewById<TextView>(view, id) ?: return@outer
                id = ViewIds.tvMonth
                val tvMonth = ViewFinder.findChildViewById<TextView>(view, id) ?: return@outer
                // On success this returns from createBinding directly, so neither throw is
                // reached.
                return YearlyRecordBinding(view as ConstraintLayout, summaryBinding, recyclerView, titleView, tvMonth)
            }
            // Reached only when a child of the summary is missing; its name comes from
            // summaryView's resources.
            throw NullPointerException(
                "Missing required view with ID: " + summaryView.resources.getResourceName(summaryId)
            )
        }
        // Reached when the summary container or a later root-level view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
