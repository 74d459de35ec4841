/*
 * Small stateless helpers for the settings entry and its strip items. Each one wraps a single
 * platform or library call: ContextCompat, ARouter, MPAndroidChart, AppUtils or CommonUtils.
 * Members marked @JvmStatic can be called from Java without INSTANCE. PieChartHelper is meant to
 * be used in two steps: styleChart sets the look once, then setPieData fills the chart.
 * WebNavigator turns each menu action into an ARouter route path, and the web page into a route
 * with string extras.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry

// What the settings entry (GeneralManageActivity, IndependentFunctionActivity) and its strip items use.

object AppInfo {
    @JvmStatic
    fun versionName(context: Context): String = AppUtils.getVersionName(context)
}

object ColorHelper {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}

/** The title menu's entries: the settings entry has none of its own. */
object MenuCatalog {
    @JvmStatic
    fun generalMenu(): List<ItemModel> = emptyList()
}

object ItemSource {
    /**
     * toList copies the given list, so later changes to the caller's list do not reach the
     * returned one.
     */
    @JvmStatic
    fun build(items: List<ItemModel>): List<ItemModel> = items.toList()
}

object ViewHelper {
    @JvmStatic
    fun hide(view: View) = CommonUtils.makeGone(view)

    @JvmStatic
    fun show(view: View) = CommonUtils.makeVisible(view)
}

/** The month budget pie: remain and expense slices. */
object PieChartHelper {
    @JvmStatic
    fun styleChart(chart: PieChart, context: Context) {
        // The chart is a ring with no slice labels, showing raw values rather than percentages;
        // touch rotation is off so the slices stay in place.
        chart.setDrawHoleEnabled(true)
        chart.setDrawEntryLabels(false)
        chart.setUsePercentValues(false)
        chart.setRotationEnabled(false)
        // Description text and legend are both hidden, leaving only the ring itself.
        chart.getDescription().setEnabled(false)
        chart.getLegend().setEnabled(false)
    }

    @JvmStatic
    fun setPieData(chart: PieChart, context: Context, entries: List<PieEntry>) {
        val dataSet = PieDataSet(entries, "")
        // Colours go to entries by index: the first entry is green and the second red, so the
        // remain slice must come first. With more than two entries the two colours repeat.
        dataSet.setColors(ContextCompat.getColor(context, R.color.colorGreenPerfect), ContextCompat.getColor(context, R.color.colorRedPerfect))
        // No numbers are drawn on the slices.
        dataSet.setDrawValues(false)
        chart.setData(PieData(dataSet))
    }
}

/** The screens that the settings entry opens, by their routes. */
object WebNavigator {
    @JvmStatic
    val shared: WebNavigator
        get() = this

    private fun open(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun openViewBudget() = open("/bkp/BSAct")
    fun openYearMonthBill() = open("/anz/YRAct")
    fun openReimburse() = open("/bkp/RMAct")
    fun openAdvanceIncome() = open("/bkp/AIAct")
    fun openAssetManage() = open("/bkp/AMAct")
    fun openImportExport() = open("/sb/IEAct")
    fun openTemplate() = open("/bkp/RTAct")
    fun openRecordCategory() = open("/bkp/MCAct")
    fun openRecordBackup() = open("/sb/BAct")
    fun openWishList() = open("/budget/ui/WishListActivity")
    fun openBankCardBackup() = open("/settings/ui/BankCardBackupActivity")

    @JvmStatic
    fun openUrl(title: String, url: String) {
        // The web screen receives its title and address as string extras under KEY_WEB_TITLE and
        // KEY_WEB_URL, so it must read those same keys.
        ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", title).withString("KEY_WEB_URL", url).navigation()
    }
}

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** The strip items' text size. */
fun TextView.applyStripFont() {
    // The size is in scaled pixels, so it follows the user's font-scale setting.
    setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 15f)
}

fun TextView.setRightDrawable(drawableRes: Int) {
    // getDrawable returns null for a drawable it cannot load; a null then leaves the end side
    // empty.
    val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)
    // Relative placement puts the drawable at the end edge, which is the left edge in
    // right-to-left layouts. Intrinsic bounds size it to its own width and height.
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
}
