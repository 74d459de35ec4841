/*
 * Hosts a calendar fragment built from the launching intent's default-date extra. On back press it
 * closes the fragment's year picker if that picker is visible, and otherwise leaves normally.
 */
package dalvivan.me.home.ui.calendar

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dalvivan.me.lightbookkeeping.ActivityTracker
import dalvivan.me.lightbookkeeping.SingleFragmentActivity

class RecordCalendarActivity : SingleFragmentActivity() {
  lateinit var calendarFragment: RecordCalendarFragment

  override fun initActivity(savedInstanceState: Bundle?) {
    // This must be assigned before super.initActivity and before anything reads
    // getContentFragment, because reading an unassigned lateinit property throws. A missing extra
    // yields -1L.
    calendarFragment = RecordCalendarFragment.newInstance(
        false,
        date = intent.getLongExtra("CALENDAR_DEFAULT_DATE", -1L)
    )

    super.initActivity(savedInstanceState)

    setupViews()

    if (intent.data != null) {
      ActivityTracker.track(4)
    }
  }

  override fun getContentFragment(): Fragment = calendarFragment

  override fun onBackPressed() {
    if (!::calendarFragment.isInitialized) {
      super.onBackPressed()
      return
    }
    val binding = calendarFragment.binding!!
    if (binding.calendarView.mYearViewPager.visibility == View.VISIBLE) {
      calendarFragment.closeYearSelectLayout()
    } else {
      super.onBackPressed()
    }
  }
}
