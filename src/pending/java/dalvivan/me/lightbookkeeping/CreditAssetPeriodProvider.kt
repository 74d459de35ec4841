/*
 * Draws the header row for one billing period of a credit asset: the month label, the date range,
 * the amount owed and, when it is nonzero, the installment part. A full bind sets the texts and
 * then sets the expand arrow without animation; a partial bind with payload 110 only turns the
 * arrow, animated. Both bind paths and the arrow helper cast the item to CreditAssetPeriodData, so
 * any other PeriodItem would throw.
 */
package dalvivan.me.lightbookkeeping

import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.core.amountColor
import dalvivan.me.base.core.formatAmount

class CreditAssetPeriodProvider : BaseItemProvider() {
    override val itemViewType = 123
    override val layoutId = LayoutRes.credit_asset_detail_list_header

    override fun convert(helper: BaseViewHolder, item: PeriodItem) {
        val period = (item as CreditAssetPeriodData).summary
        val range = item.range

        val yearMonthText = context.getString(
            R.string.month_value,
            CurrentYearMonth.format(period.period)
        )

        // The installment share is taken out of the period total and the sign is dropped: a total
        // of 1500 with 500 in installments shows 1000, and 300 with 500 shows 200.
        val bill = AmountMath.subtract(period.periodTotalBill, period.periodTotalInstallment).absolute()
        val billText = context.getString(
            R.string.asset_credit_current_period,
            bill.formatAmount()
        )

        val billInstallment = period.periodTotalInstallment
        val billInstallmentText = context.getString(
            R.string.asset_credit_installment_current_period,
            billInstallment.formatAmount()
        )

        // The installment line is hidden only when its total is exactly 0.0.
        helper.setText(R.id.tvAssetPeriod, yearMonthText)
            .setText(R.id.tvAssetPeriodRange, range.text)
            .setText(R.id.tvAssetPeriodBill, billText)
            .setTextColor(R.id.tvAssetPeriodBill, context.amountColor)
            .setGone(R.id.tvPeriodInstallment, period.periodTotalInstallment == 0.0)
            .setText(R.id.tvPeriodInstallment, billInstallmentText)

        updateExpandIcon(helper, item, false)
    }

    override fun convert(helper: BaseViewHolder, item: PeriodItem, payloads: List<Any>) {
        // Payloads other than the Int 110 are ignored, and an empty list changes nothing.
        for (payload in payloads) {
            when (payload) {
                is Int -> {
                    // Payload 110 refreshes only the expand state, animated
                    when (payload) {
                        110 -> updateExpandIcon(helper, item, true)
                    }
                }
            }
        }
    }

    fun updateExpandIcon(helper: BaseViewHolder, item: PeriodItem, hasAnim: Boolean) {
        val iv = helper.getView<ImageView>(R.id.ivAssetDetailExpand)

        val data = item as CreditAssetPeriodData

        // Expanded rows turn the arrow to 90 degrees on a tinted layered background; collapsed
        // rows turn it back to 0 on a plain background. Animated turns take 200 ms and slow down
        // toward the end.
        if (data.expanded) {
            helper.itemView.run {
                setBackgroundResource(R.drawable.ripple_record_header_bg_primary_layer1)
                backgroundTintList =
                    this@CreditAssetPeriodProvider.context.getColorList(R.color.colorItemBgOnPageSecondaryLayer2)
            }
            if (!hasAnim) iv.rotation = 90f
            else iv.animate()
                .setDuration(200L)
                .setInterpolator(DecelerateInterpolator())
                .rotation(90f)
                .start()
        } else {
            helper.itemView.setBackgroundResource(R.drawable.ripple_bg_round_item_on_page_secondary_layer2)
            if (!hasAnim) iv.rotation = 0f
            else iv.animate()
                .setDuration(200L)
                .setInterpolator(DecelerateInterpolator())
                .rotation(0f)
                .start()
        }
    }
}
