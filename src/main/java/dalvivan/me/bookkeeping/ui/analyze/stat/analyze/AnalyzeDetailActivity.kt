/*
 * Opens the analysis detail screen by reading year, month, book IDs and date range from the
 * launching intent, letting deep-link query parameters override year and month, and passing all
 * four to an AnalyzeDetailFragment as its arguments. The fields are set before super.restoreState
 * and initTitleView run.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.analyze

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.base.helper.record.daterange.DateRange
import dalvivan.me.lightbookkeeping.ActivityTracker
import dalvivan.me.analyze.ui.AnalyzeDetailFragment
import dalvivan.me.lightbookkeeping.BaseContainerActivity
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.ToastUtils

@Route(path = "/anz/ADAct")
class AnalyzeDetailActivity : BaseContainerActivity() {
	
	var showYear: Int = CalendarUtils.year()
	var showMonth = -1
	
	private var bookIds: ArrayList<String>? = null
	
	private var dateRange: DateRange? = null
	
	override fun restoreState(savedInstanceState: Bundle?) {
		// A missing extra gives -1, which falls back to the current year; showMonth, by contrast,
		// stays -1 when its extra is absent.
		showYear = intent.getIntExtra("KEY_RECORD_YEAR", -1)
		if (showYear == -1) {
			showYear = CalendarUtils.year()
		}
		
		showMonth = intent.getIntExtra("KEY_RECORD_MONTH", -1)
		
		dateRange = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			intent.getParcelableExtra("KEY_DATE_RANGE", DateRange::class.java)
		} else {
			@Suppress("DEPRECATION")
			intent.getParcelableExtra("KEY_DATE_RANGE")
		}
		bookIds = intent.getStringArrayListExtra("KEY_BOOK_ID")
		
		// handle deep link
		val uri = intent.data
		if (uri != null) {
			try {
				// Non-numeric parameters become null through toIntOrNull and are skipped silently,
				// while an out-of-range value such as year=2005 or month=13 shows a toast and
				// keeps the value from the intent.
				val yearStr = uri.getQueryParameter("year")
				val year = yearStr?.toIntOrNull()
				val monthStr = uri.getQueryParameter("month")
				val month = monthStr?.toIntOrNull()
				if (year != null) {
					// Years from 2008 up to the current one.
					val maxYear = CalendarUtils.year()
					if (year !in 2008..maxYear) {
						ToastUtils.show(this, "无效年份")
					} else {
						showYear = year
					}
				}
				if (month != null) {
					if (month !in 1..12) {
						ToastUtils.show(this, "无效月份")
					} else {
						showMonth = month
					}
				}
				ActivityTracker.track(4)
			} catch (e: Exception) {
				// invalid deep-link parameters are ignored
			}
		}
		
		super.restoreState(savedInstanceState)
		
		initTitleView()
	}
	
	override fun createFragment(): Fragment {
		val bundle = Bundle()
		bundle.putInt("KEY_SHOW_YEAR", showYear)
		bundle.putInt("KEY_SHOW_MONTH", showMonth)
		bundle.putStringArrayList("KEY_BOOK_ID", bookIds)
		bundle.putBoolean("KEY_FROM_HOME", false)
		// bookIds and dateRange are null when the intent did not carry them.
		bundle.putParcelable("KEY_DATE_RANGE", dateRange)
		
		val fragment = AnalyzeDetailFragment()
		fragment.arguments = bundle
		return fragment
	}
}
