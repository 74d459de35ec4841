/*
 * Binds installment rows for a list and opens a detail screen when a row is tapped. The click
 * listener takes the tapped item from the adapter's data and passes it as an Intent extra to an
 * activity addressed by class name. convert sets the icon and shows the remaining total only when
 * the current user has VIP access. It also asks InstallmentCalculator for per-period amounts to
 * fill in the next-period line, and hides that line and the status button when there is nothing to
 * show.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.button.MaterialButton
import dalvivan.me.base.database.forlist.InstallmentWithProperty
import java.util.Date

class InstallmentEventAdapter(data: List<InstallmentWithProperty>) : BaseQuickAdapter<InstallmentWithProperty, BaseViewHolder>(R.layout.installment_event_list_item, data.toMutableList()) {
    init {
        setOnItemClickListener { _, _, position ->
            val property = this.data[position]
            // Extras are listed as key-value pairs; a value that matches none of the branches
            // below, null included, is not added to the Intent.
            val extras = arrayOf<kotlin.Pair<String, Any?>>("KEY_INSTALLMENT" to property)
            // InstallmentDetailActivity, named until it comes into the build from src/pending.
            val intent = Intent().setClassName(context, "dalvivan.me.bookkeeping.ui.installment.InstallmentDetailActivity")
            // Each extra is put with the Intent method that fits its value type
            for (extra in extras) {
                when (val value = extra.second) {
                    is Int -> intent.putExtra(extra.first, value)
                    is String -> intent.putExtra(extra.first, value)
                    is Double -> intent.putExtra(extra.first, value)
                    is Float -> intent.putExtra(extra.first, value)
                    is Long -> intent.putExtra(extra.first, value)
                    is Char -> intent.putExtra(extra.first, value)
                    is Boolean -> intent.putExtra(extra.first, value)
                    is Parcelable -> {
                        // Parcelable values go through a Bundle, whose entries putExtras merges
                        // into the Intent under the same key.
                        val bundle = Bundle()
                        bundle.putParcelable(extra.first, value)
                        intent.putExtras(bundle)
                    }
                }
            }
            context.startActivity(intent)
        }
    }

    override fun convert(holder: BaseViewHolder, item: InstallmentWithProperty) {
        val installment = item.installment
        // Bill installments get a fixed icon; others get their category's icon, and when category
        // is null the icon is not set here.
        if (isBillInstallment(installment)) {
            holder.getView<ImageView>(R.id.ivInstallationIcon).setImageResource(R.drawable.record_type_bill_install)
        } else {
            item.category?.let {
                CoroutineUtils.setCategoryIcon(holder.getView<ImageView>(R.id.ivInstallationIcon), context, it)
            }
        }
        // VIP users are logged-in users with a lifetime membership or one that has not expired yet
        val hasVipAccess = if (UserSession.currentUser != null && UserSession.isLoggedIn && UserSession.currentUser != null) {
            // A vipType of -1 counts as no membership even with a future expiry date;
            // vipExpireDate is compared with the current time in epoch milliseconds.
            UserSession.currentUser?.let {
                it.isLifetimeVip() || (it.vipType != -1 && it.vipExpireDate > System.currentTimeMillis())
            } ?: false
        } else {
            false
        }
        val totalText = if (hasVipAccess)
            context.getString(R.string.installment_total_surplus, InstallmentCalculator.calculateTotal(installment).formatDecimal(true))
        else
            context.getString(R.string.event_status_vip_expired)
        holder.getView<MaterialButton>(R.id.mBtnInstallmentStatus).text = totalText
        // nextPeriod is 1-based, so with nextPeriod 3 the amounts at index 2 are used; a
        // nextPeriod past the list size, or a finished installment, leaves period null.
        val period = if (!isFinished(installment)) {
            val periodAmounts = InstallmentCalculator.buildPeriodAmounts(installment)
            if (installment.nextPeriod <= periodAmounts.size) periodAmounts[installment.nextPeriod - 1] else null
        } else null

        // The progress counter uses the size of the credited list when it is present, else
        // nextPeriod minus one, so nextPeriod 4 of 12 periods shows 3/12.
        holder.setText(R.id.tvInstallmentName, installment.name)
                .setText(R.id.tvInstallmentMoneyAndPeriods, context.getString(R.string.installment_money_period, installment.principalMoney.formatDecimal(true), installment.periods))
                .setText(R.id.tvInstallmentAsset, item.asset.formatAssetName(true))
                .setText(R.id.tvInstallmentPeriods, "${installment.credited?.size ?: (installment.nextPeriod -1)}/${installment.periods}")
                .setText(R.id.tvInstallmentFirstPeriodDate, context.getString(R.string.installment_first_period_date, DateFormats.getInstance().dateFormat.format(Date(installment.startDate))))
                .setGone(R.id.tvInstallmentNextPeriod, period == null)
                .setGone(R.id.mBtnInstallmentStatus, isFinished(installment))
        // The next-period text shows both parts of the pair and their sum.
        period?.let {
            holder.setText(R.id.tvInstallmentNextPeriod, context.getString(R.string.installment_next_period_info,
                    DateFormats.getInstance().dateFormat.format(Date(installment.nextPeriodDate)),
                    (it.first + it.second).formatDecimal(true),
                    it.first.formatDecimal(true),
                    it.second.formatDecimal(true)))
        }
    }
}
