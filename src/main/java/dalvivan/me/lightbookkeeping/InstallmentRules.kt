package dalvivan.me.lightbookkeeping

import android.content.Context
import android.widget.TextView
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment

/** A bill installment has no category: the add screen stores -1 for it. */
fun isBillInstallment(installment: Installment): Boolean = installment.categoryId == -1

/** Every period has been credited: the finished installments' list holds these. */
fun isFinished(installment: Installment): Boolean = installment.nextPeriod > installment.periods

/** The asset's name, or empty without one. */
fun Asset?.formatAssetName(withBalance: Boolean): String = this?.name ?: ""

/** The amount as the lists show money. */
fun Double.formatDecimal(flag: Boolean): String = AppUtils.formatMoney(this, flag)

/** A line of tip text for a list header. */
fun createTipView(context: Context, msg: String, gravity: Int, textSize: Int): TextView = TextView(context).apply {
    text = msg
    this.gravity = gravity
    this.textSize = textSize.toFloat()
    val padding = (8 * context.resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
}
