package dalvivan.me.lightbookkeeping

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.BarChart
import com.google.android.material.chip.Chip
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.forlist.RecordWithProperty
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** One category of the annual review: its total, its share in percent and a record standing for it. */
data class AnnualCategorySample(
    @JvmField val amount: Double,
    @JvmField val ratio: Float,
    @JvmField val record: RecordWithProperty?
)

/** Largest amount first. */
class DescendingByAmountComparator : Comparator<AnnualCategorySample> {
    override fun compare(a: AnnualCategorySample, b: AnnualCategorySample): Int = b.amount.compareTo(a.amount)
}

/** The annual review's view model over the record DAO, loaded by the page (its items). */
object AnnualReviewModules {
    @JvmField
    val DEFAULT = module {
        viewModel { AnnualReviewViewModel(get<YiYuDatabase>().recordDao) }
    }
}

val Context.incomeColor: Int get() = incomeColor()
val Context.expenseColor: Int get() = expenseColor()

fun Context.getColorRes(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun showGroup(group: Group) {
    group.visibility = View.VISIBLE
}

fun logcatInfoWithDefaultTag(tag: String?, msg: String) = CommonUtils.logDebug(tag, msg)

/** The amount as the record lists show it. */
fun TextView.setRecordText(money: Double) {
    text = money.formatMoney()
}

/** The annual review's chart card: the chart, its title and the income and expense chips. */
class BarChartPartBinding(
    private val rootView: View,
    val barChart: BarChart,
    val statisticTitle: TextView,
    val incomeChip: Chip,
    val expenseChip: Chip
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = BarChartPartBinding(
            view, view.requireViewById<BarChart>(R.id.annualBarChart), view.requireViewById<TextView>(R.id.tvAnnualStatisticTitle),
            view.requireViewById<Chip>(R.id.chipAnnualIncome), view.requireViewById<Chip>(R.id.chipAnnualExpense)
        )
    }
}

/** Money sum rounded to cents. */
infix fun Double.addDoubles(other: Double): Double = decimalAdd(other)
