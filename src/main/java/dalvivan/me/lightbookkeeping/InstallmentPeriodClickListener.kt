/*
 * Handles taps on rows of view type 123 in a list of credit periods shown in a dialog. It compares
 * the period's installment total with its expense total as decimals, then either shows a notice or
 * opens the installment-add screen. The item is read from this listener's own list by position, so
 * that list must match the adapter's rows.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import java.io.Serializable
import java.math.RoundingMode
import kotlin.Pair
import dalvivan.me.bookkeeping.ui.assets.credit.CreditDetailActivity
import dalvivan.me.bookkeeping.ui.installment.InstallmentAddActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

class InstallmentPeriodClickListener(val dialog: MaterialDialog,
                                     val activity: CreditDetailActivity,
                                     val items: List<*>
) : OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    if (adapter.getItemViewType(position) == 123) {
      val itemBill = items[position] as CreditAssetPeriodSummaryWrapper
      // Calling toString before toBigDecimal takes the number's decimal text, which is then
      // rounded to two places half-up, so 12.345 becomes 12.35.
      val bigRemaining = itemBill.summary.periodTotalExpense.toString().toBigDecimal().setScale(2, RoundingMode.HALF_UP)
      val bigPeriod = itemBill.summary.periodTotalInstallment.toString().toBigDecimal()
      val diff = AppHelpers.roundedDifference(bigPeriod, 2, RoundingMode.HALF_UP, bigRemaining)
      // When the difference is zero or below, only a notice is shown, and the return leaves the
      // outer dialog open without starting anything.
      if (diff <= 0) {
        MaterialDialog(activity.self).apply {
          title(R.string.tip)
          message(R.string.asset_credit_installment_period_disable)
        }.positiveButton(R.string.confirm_instruction).show()
        return
      }

      val extras = arrayOf<Pair<String, Any?>>(
          "KEY_INSTALLMENT_TYPE" to 1,
          "KEY_ASSET" to activity.asset,
          "KEY_INSTALLMENT_BILL_MONEY" to diff,
          "KEY_INSTALLMENT_BILL_DATE" to itemBill.period.periodEnd
      )
      val intent = Intent(activity, InstallmentAddActivity::class.java)
      // 按值的类型放入 Intent
      for (extra in extras) {
        // Branches are tried in order, so a String is stored as a string extra even though it is
        // also Serializable, and a null value matches no branch and is left out.
        when (val value = extra.second) {
          is Int -> intent.putExtra(extra.first, value)
          is String -> intent.putExtra(extra.first, value)
          is Double -> intent.putExtra(extra.first, value)
          is Float -> intent.putExtra(extra.first, value)
          is Long -> intent.putExtra(extra.first, value)
          is Char -> intent.putExtra(extra.first, value)
          is Boolean -> intent.putExtra(extra.first, value)
          is Parcelable -> intent.putExtras(Bundle().apply { putParcelable(extra.first, value) })
          is Serializable -> intent.putExtras(Bundle().apply { putSerializable(extra.first, value) })
          is ArrayList<*> -> {
            @Suppress("UNCHECKED_CAST")
            intent.putExtras(Bundle().apply {
              putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
            })
          }
        }
      }
      activity.startActivity(intent)
      // The outer dialog is closed only after the new screen has been started.
      dialog.dismiss()
    }
  }
}
