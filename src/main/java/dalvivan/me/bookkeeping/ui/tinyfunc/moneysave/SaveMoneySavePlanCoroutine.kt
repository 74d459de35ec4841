/*
 * Suspending step that saves a plan's custom icon through CustomIconFiles.saveCustomIcon, with the
 * plan's name, remark and editing info passed to a SavePlanCallback tied to the activity.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import dalvivan.me.base.database.forlist.MoneySavePlanInfo
import dalvivan.me.lightbookkeeping.AssetPickListener
import dalvivan.me.lightbookkeeping.CustomIconFiles
import dalvivan.me.lightbookkeeping.SavePlanCallback

class SaveMoneySavePlanCoroutine(
    private val planIconName: String,
    private val activity: MoneySaveAddEditActivity,
    private val editingPlanInfo: MoneySavePlanInfo?,
    private val planName: String,
    private val planRemark: String,
) {
    /**
     * editingPlanInfo may be null and is passed through to SavePlanCallback unchanged.
     */
    suspend fun execute() {
        CustomIconFiles.saveCustomIcon(
            planIconName,
            SavePlanCallback(
                planName,
                planRemark,
                editingPlanInfo,
                activity
            ),
            AssetPickListener(activity, 2)
        )
    }
}
