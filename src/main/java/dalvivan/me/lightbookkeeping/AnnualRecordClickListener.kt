/*
 * Handles a tap on an annual-review list item by opening the route "/bkp/RCAct". It passes the
 * tapped record, its category, and an AnalyzeFilter that spans the chosen year and the activity's
 * selected books.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import dalvivan.me.analyze.ui.annual.AnnualReviewActivity
import dalvivan.me.base.helper.record.filter.AnalyzeFilter

class AnnualRecordClickListener(private val activity: AnnualReviewActivity) : NestRecyclerViewListener {
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Adapter items must be AnnualCategorySample, or this cast throws.
        val data = adapter.data[position] as AnnualCategorySample
        // Items that have no record are ignored, so the tap does nothing.
        val recordWithProperty = data.record ?: return
        // Uses the current year from CalendarUtils when the activity has no year set.
        val recordYear = activity.recordYear ?: CalendarUtils.year()
        val recordDateRange = DateRangeHelper.yearRange(recordYear)
        val f = AnalyzeFilter(recordDateRange.start, recordDateRange.end, recordYear.toString(), dateType = 2)
        f.bookIds = activity.selectedBookIds
        val record = recordWithProperty.record
        val category = recordWithProperty.category
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/bkp/RCAct").withParcelable("KEY_RECORD", record)
            .withParcelable("KEY_CATEGORY", category).withParcelable("KEY_ANALYZE_FILTER", f).navigation()
    }
}
