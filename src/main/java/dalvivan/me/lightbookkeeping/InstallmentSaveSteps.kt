package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Installment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * The steps of saving a new installment plan (SaveInstallment.kt): what it adds to its asset, and
 * the id of the bill record it writes.
 */
object InstallmentSaveSteps {
    suspend fun <T> runOnDispatcher(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

    /**
     * The whole amount the plan will take from its asset, principal plus charge: each period later
     * takes its share of both back out (InstallmentManager), so the sum comes out even.
     */
    fun calcPeriodAmount(installment: Installment): Double = InstallmentCalculator.getInstallmentAmount(installment)

    /**
     * Only a bill installment (no category) gives its amount back to the asset: the bill's
     * spending is already in the balance, and the periods take it out again.
     */
    fun needsBalanceUpdate(installment: Installment): Boolean = isBillInstallment(installment)

    /** A new record's id. */
    fun defaultSubType(): String = java.util.UUID.randomUUID().toString()
}
