/*
 * Holds the record calendar page's views, each passed in already found by whoever builds the
 * binding. Every view is a plain Java field through @JvmField, so Java callers read them without
 * getters. Only the root stays private and is reached through getRoot.
 */
package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.home.view.FixedCalendarView

/** Binding of calendar_record_fragment, the record calendar. */
class CalendarBinding(
    private val rootView: ConstraintLayout,
    @JvmField val calendarView: FixedCalendarView,
    @JvmField val fabAddRecord: FloatingActionButton,
    @JvmField val fabBackToday: FloatingActionButton,
    @JvmField val ivCalendarPageTitleBack: ImageView,
    @JvmField val ivCalendarStyleMenu: ImageView,
    @JvmField val llCalendarCreditRepaymentInfo: LinearLayout,
    @JvmField val llDailyBillLayout: LinearLayout,
    @JvmField val recyclerViewCalendar: RecyclerView,
    @JvmField val recyclerViewCreditAsset: RecyclerView,
    @JvmField val smartRefreshLayoutCalendar: SmartRefreshLayout,
    @JvmField val tvCalendarDate: TextView,
    @JvmField val tvDailyMoney: TextView,
    @JvmField val tvSummaryInfo: TextView,
    @JvmField val tvTodayDate: DecorationLeftTextView,
) : ViewBinding {
    /**
     * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the layout
     * type without a cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
