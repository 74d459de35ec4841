package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.isExpense
import dalvivan.me.base.database.entities.isExpensePure
import dalvivan.me.base.database.entities.isIncomePure
import dalvivan.me.base.database.entities.isInflowType
import dalvivan.me.base.database.entities.isNoUseAsset
import dalvivan.me.base.database.entities.isOutflowType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Money arithmetic of the repositories: amounts go through their decimal text into BigDecimal and
 * are rounded half-up to two places, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
 */
fun Double.withDecimalPrecision2(): BigDecimal = BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP)

fun Double.localRounded(): BigDecimal = withDecimalPrecision2()

fun Double.toDecimal(): BigDecimal = withDecimalPrecision2()

fun BigDecimal.two(): Double = setScale(2, RoundingMode.HALF_UP).toDouble()

infix fun BigDecimal.sum(other: BigDecimal): Double = add(other).two()

infix fun BigDecimal.difference(other: BigDecimal): Double = subtract(other).two()

fun Double.decimalAdd(other: Double): Double = MoneyMath.add2(this, other)

fun Double.decimalSubtract(other: Double): Double = MoneyMath.subtract2(this, other)

/** -1 marks an id that was never set, as on a record with no asset. */
fun Int.isUnsetId(): Boolean = isNoUseAsset(this)

/** The dispatcher the repositories do their database work on. */
val repositoryDispatcher: CoroutineDispatcher = Dispatchers.IO

// The record kinds as properties, as the repositories read them.
val Record.isInflowType: Boolean get() = isInflowType()
val Record.isOutflowType: Boolean get() = isOutflowType()
val Record.isExpensePure: Boolean get() = isExpensePure()
val Record.isIncomePure: Boolean get() = isIncomePure()
/**
 * What deleteRecord reverts on the record's one asset (assetId): an inflow, or an outflow other than
 * a reimbursement (type 3), whose two assets are reverted after it.
 */
val Record.isDebtRelated: Boolean get() = isInflowType() || isExpense()
