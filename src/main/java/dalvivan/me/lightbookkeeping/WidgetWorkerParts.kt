package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.AssetAndDebtSummary
import dalvivan.me.base.database.forlist.AssetWholeSummary
import java.math.BigDecimal
import java.math.RoundingMode

/** Money rounded to cents. */
object AmountUtils {
    fun round(amount: Double): Double = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toDouble()
}

/** The asset totals count the assets in use (status 0), as the asset tab lists them. */
object AssetSettings {
    fun summaryType(): Int = 0
}

object YearProvider {
    fun currentYear(): Int = CalendarProvider.currentYear()
}

/**
 * The widget's asset figures from the asset tab's totals: the assets are the counted balances and
 * the money lent out; the liabilities the credit arrears and the money borrowed; net the difference.
 */
fun AssetAndDebtSummary.toOwnEntity(): AssetWholeSummary {
    val assets = MoneyMath.add2(totalAssetBalance, totalDebtOut)
    val liabilities = MoneyMath.add2(-totalCreditArrears, totalDebtIn)
    return AssetWholeSummary(totalDebtIn, totalDebtOut, assets, liabilities, MoneyMath.subtract(assets, liabilities), 0.0)
}
