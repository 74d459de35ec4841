/*
 * Shows an annual report screen whose pages sit in a ViewPager2 and whose data comes from an
 * injected view model. initView reads the year from the launching intent, observes the current
 * book query, wires the book selector and then calls loadData, which observes two live data loads
 * for that year and account. initView and dispatchTouchEvent use binding!!, so they rely on the
 * binding from createBinding already being set when they run. Touch dispatch keeps the touch-down
 * point in two fields so that a vertical drag can hold paging off until the finger lifts.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.annualreport

import android.view.MotionEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.koin.android.ext.android.inject
import dalvivan.me.lightbookkeeping.ActivityAnnualReportBinding
import dalvivan.me.lightbookkeeping.AnnualReportViewModel
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.BookSelectClickListener
import dalvivan.me.lightbookkeeping.DescClickListener
import dalvivan.me.lightbookkeeping.EmptyReportSource
import dalvivan.me.lightbookkeeping.InsetsHandler
import dalvivan.me.lightbookkeeping.LayoutRes
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.ListItems
import dalvivan.me.lightbookkeeping.ReportDataLoader
import dalvivan.me.lightbookkeeping.ReportLoader
import dalvivan.me.lightbookkeeping.ReportStatHandler
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.YearClickHandler
import dalvivan.me.lightbookkeeping.loadAll
import dalvivan.me.lightbookkeeping.setLightStatusBar

class AnnualReportActivity : BaseViewBindingActivity<ActivityAnnualReportBinding>() {
    /**
     * Holds a single module, which the items override returns unchanged.
     */
    private val tabs: List<Module> = listOf(ListItems.defaultItems)
    /**
     * Touch-down point in whole pixels: set on ACTION_DOWN, compared against on ACTION_MOVE and
     * reset to 0 on ACTION_UP.
     */
    private var touchDownX = 0
    private var touchDownY = 0
    /**
     * Resolved lazily from Koin, so the first access in initView performs the lookup.
     */
    private val viewModel: AnnualReportViewModel by inject()

    /**
     * Starts two loads for the given year and account and observes each returned LiveData with
     * this activity as the lifecycle owner, so the callbacks stop when the activity is destroyed.
     */
    fun loadData(year: Int, accountId: Long) {
        viewModel.loadLiveData(
            ReportLoader(year, accountId, viewModel, false, null),
            EmptyReportSource(null)
        ).observe(this, Observer(YearClickHandler(this, year, 1)))
        // This load gets only the account id; the year reaches only its observer.
        viewModel.loadLiveData(
            ReportDataLoader(accountId, viewModel, null)
        ).observe(this, Observer(ReportStatHandler(year, this)))
    }

    override fun initView() {
        // Falls back to 2023 when the launching intent carries no year extra.
        val year = intent.getIntExtra("ANNUAL_REPORT_YEAR", 2023)
        // A mutable holder lets this method and the book selection listener share one account id,
        // which starts at -1.
        val accountId = Ref.LongRef()
        accountId.element = -1L
        loadAll(viewModel.accountBookDao.queryCurrentBook()).observe(this, Observer(DescClickListener(this, 5)))
        binding!!.tvBook.setOnClickListener(BookSelectClickListener(year, this, accountId))
        // Passes the value the holder has at this moment, which is -1 here; later changes to the
        // holder don't reach this call.
        loadData(year, accountId.element)
    }

    override val items: List<Module> get() = tabs

    override fun initImmersionBar() {
        setLightStatusBar(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, InsetsHandler(this, 1))
        // Setting both appearances to false asks the system for light icons on the status bar and
        // the navigation bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
    }

    // Vertical drags turn off paging so the page content can take them; lifting the finger turns it back on
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev!!.x.toInt()
                touchDownY = ev.y.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev!!.x.toInt()
                val moveY = ev.y.toInt()
                // Example: a touch-down at (100, 200) and a move to (110, 260) give DX 10 and DY
                // 60, so the drag counts as vertical and paging is turned off; DX equal to DY
                // leaves paging on.
                val DX = abs(moveX - touchDownX)
                val DY = abs(moveY - touchDownY)
                // A move can only turn paging off; nothing in this branch turns it back on.
                if (DX < DY && binding!!.viewPager2.isUserInputEnabled) binding!!.viewPager2.isUserInputEnabled =
                    false
            }
            MotionEvent.ACTION_UP -> {
                touchDownX = 0
                touchDownY = 0
                if (!binding!!.viewPager2.isUserInputEnabled) binding!!.viewPager2.isUserInputEnabled =
                    true
            }
        }
        // The event is always passed on, so this method only toggles paging and never consumes a
        // touch.
        return super.dispatchTouchEvent(ev)
    }

    override fun createBinding(): ActivityAnnualReportBinding {
        val view = layoutInflater.inflate(LayoutRes.annual_report_activity, null, false)
        val layout = view as ConstraintLayout
        // id always holds the last ID looked up, so the exception below names the first required
        // view that was not found.
        var id = ViewIds.tvAnnualReportError
        val tvAnnualReportError = ViewUtils.findChildViewById<TextView>(view, id)
        if (tvAnnualReportError != null) {
            id = ViewIds.tvAnnualReportFooter
            val tvAnnualReportFooter = ViewUtils.findChildViewById<TextView>(view, id)
            if (tvAnnualReportFooter != null) {
                id = ViewIds.tvBook
                val tvBook = ViewUtils.findChildViewById<TextView>(view, id)
                if (tvBook != null) {
                    id = ViewIds.viewPager2
                    val viewPager2 = ViewUtils.findChildViewById<ViewPager2>(view, id)
                    if (viewPager2 != null) {
                        // The root ConstraintLayout fills two constructor slots.
                        return ActivityAnnualReportBinding(layout, layout, tvAnnualReportError, tvAnnualReportFooter, tvBook, viewPager2)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
