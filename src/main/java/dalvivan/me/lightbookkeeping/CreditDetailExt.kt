@file:JvmName("CreditDetailExtKt")

package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.creditUsableAmount
import dalvivan.me.base.database.forlist.RecordWithProperty
import java.math.BigDecimal
import java.math.RoundingMode

// Helpers of the credit detail screen and its lists.

/** The credit still usable on a credit asset, less what installments hold. */
fun calcSurplusAmount(asset: Asset, installment: Double): Double = asset.calculateUsableCredit(installment)

/** The usable credit from a limit, the (negative) arrears and the installments outstanding. */
fun calcUsable(creditTotalAmount: Double, currentArrears: Double, installment: Double): Double =
    creditUsableAmount(creditTotalAmount, currentArrears) - installment

/** A balance rounded to cents, without a negative zero. */
fun normalizeBalance(balance: Double): Double =
    BigDecimal.valueOf(balance).setScale(2, RoundingMode.HALF_UP).toDouble() + 0.0

/** Money with two decimals; with smartRound, trailing zeros are dropped. */
fun Double.formatMoney(smartRound: Boolean): String =
    if (smartRound) formatPlain() else AppUtils.formatMoney(this, false)

/** An amount as typed into a field: two decimals at most, rounded half up or cut, no trailing zeros. */
fun Double.formatAmount(useHalfUp: Boolean): String =
    BigDecimal.valueOf(this).setScale(2, if (useHalfUp) RoundingMode.HALF_UP else RoundingMode.DOWN)
        .stripTrailingZeros().toPlainString()

/** The amount typed, thousands separators allowed; null when it is no number. */
fun String.parseAmount(): Double? = replace(",", "").trim().toDoubleOrNull()

fun Context.toastMoneyInputError() = UiUtilsKt.toastMoneyInputError(this)

fun Context.resolveAttrColor(attrId: Int): Int = obtainAttrColor(this, attrId)

/** The drawable named by an asset's icon, or 0. */
fun getIconRes(context: Context, iconName: String?): Int = context.iconResource(iconName)

/** Colours the status bar with the colour of a theme attribute. */
fun Activity.setStatusColor(attrId: Int) {
    ImmersionBar.with(this).statusBarColorInt(obtainAttrColor(this, attrId)).init()
}

/** Runs block and drops whatever it throws. */
inline fun runCatchingQuietly(block: () -> Unit) {
    try {
        block()
    } catch (ignored: Throwable) {
    }
}

fun isInPeriod(time: Long, period: DatePeriod): Boolean = period.periodStart <= time && time <= period.periodEnd

/** The query of an asset's records within a period (year, month and book left to their defaults). */
fun buildQueryParam(period: DatePeriod): RecordQuery = RecordQuery(0, 0, 0, period.periodStart, period.periodEnd, 7)

fun BaseQuickAdapter<*, *>.getItemType(position: Int): Int = getItemViewType(position)

fun AssetBaseActivity.onRecordSaved(record: Record) {
    lastRecord = record
}

fun AssetBaseActivity.queryChildRecords(query: RecordQuery) = submitQuery(query)

/** Opens the page of a record by its type, as RecordNavigator does for every record list. */
fun navigateToRecord(data: RecordWithProperty) = RecordNavigator.navigateToRecord(data)

/** Shows title in the page's title bar; it becomes the activity's title too. */
fun BaseActivity.setToolbarTitle(title: CharSequence?) {
    setTitle(title)
    setActivityTitle(title)
}

/** A lifetime VIP: the user's VIP flag (vipType 6 or 8), which needs no expiry time. */
fun UserInfo.isLifetimeVip(): Boolean = hasVipFlag()

/** The view shown by a record list that has no rows yet. */
fun Context.createEmptyView(): android.view.View =
    AssetTabViews.createEmptyView(this, R.drawable.asset_empty_placeholder, R.string.credit_record_empty)
