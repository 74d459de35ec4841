/*
 * Switches the record type when the expense or income tab is picked, then re-runs
 * CategoryAnalyzeActivity.refreshFilter with the arguments captured at construction.
 */
package dalvivan.me.bookkeeping.ui.analyze.categorystat

import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import kotlin.jvm.internal.Ref.IntRef
import com.flyco.tablayout.listener.OnTabSelectListener

class TabSelectListener(
    private val subType: Int, private val assetId: Long,
    private val categoryId: Long,
    private val kti: String?,
    private val filter: AnalyzeFilter,
    private val activity: CategoryAnalyzeActivity,
    private val typeHolder: IntRef,
    private val includeAll: Boolean
) : OnTabSelectListener {
    override fun onTabReselect(position: Int) {}

    override fun onTabSelect(position: Int) {
        // Position 0 maps to type 0 and any other position to 1.
        val type = if (position == 0) 0 else 1
        typeHolder.element = type
        CategoryAnalyzeActivity.refreshFilter(subType, assetId, categoryId, kti, filter, activity, typeHolder, includeAll)
    }
}
