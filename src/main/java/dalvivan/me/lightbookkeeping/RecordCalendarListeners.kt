package dalvivan.me.lightbookkeeping

import android.view.View
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import dalvivan.me.home.ui.calendar.RecordCalendarFragment
import java.time.LocalDate

// The record calendar's click and refresh listeners. Each takes the fragment and the number its
// call site passes (the code's tag of that site; it does not change what the listener does).

/** The title's back arrow leaves the page. */
class TitleBackClickListener(private val fragment: RecordCalendarFragment, private val site: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressed()
    }
}

/** The add button opens a new record on the selected day. */
class AddRecordClickListener(private val fragment: RecordCalendarFragment, private val site: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        startNewRecordActivity(fragment, fragment.getSelectedTimeMillis())
    }
}

/** Pull to refresh loads the shown month again. */
class CalendarRefreshListener(private val fragment: RecordCalendarFragment, private val site: Int) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.loadSchemeData(true)
        refreshLayout.finishRefresh()
    }
}

/** The year and month title opens the year selection, or closes it when it is shown. */
class CalendarDateClickListener(private val fragment: RecordCalendarFragment, private val site: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val calendarView = fragment.binding.calendarView
        if (calendarView.mYearViewPager.visibility == View.VISIBLE) {
            fragment.closeYearSelectLayout()
        } else {
            calendarView.showYearSelectLayout(fragment.selectedYear)
        }
    }
}

/** Back to today: selects today's date. */
class BackTodayClickListener(private val fragment: RecordCalendarFragment, private val site: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val today = LocalDate.now()
        fragment.closeYearSelectLayout()
        fragment.binding.calendarView.scrollToCalendar(today.year, today.monthValue, today.dayOfMonth)
    }
}

/**
 * The style menu: the plain calendar (style 0) or the detailed one with amounts (style 1), which
 * is for VIP users only; others stay on style 0 and are told so.
 */
class StyleMenuClickListener(private val fragment: RecordCalendarFragment, private val site: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        val names = listOf(context.getString(R.string.calendar_style_simple), context.getString(R.string.calendar_style_complex))
        val popup = PopupMenuWindow(v, names) { style ->
            if (style == 1 && !UserSession.isVip()) {
                fragment.showError(context.getString(R.string.calendar_style_vip))
                return@PopupMenuWindow
            }
            if (fragment.settings().calendarStyle == style) return@PopupMenuWindow
            fragment.settings().calendarStyle = style
            // The page is built again so that the calendar takes the chosen month and week views.
            fragment.requireActivity().recreate()
        }
        fragment.popupWindow = popup
        popup.show()
    }
}
