/*
 * Binds Asset rows for a draggable quick-adapter list, setting the icon, a badge after the name,
 * the balance and a secondary line that depends on the asset type. convert first applies the
 * display flags to the row's margins and name badge, then branches on the asset kind. Loans hide
 * the balance, remark and repayment lines. Credit assets show their usable credit and the days
 * left until repayment, while other assets show their remark.
 */
package dalvivan.me.lightbookkeeping

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.extrainfo.CreditInfoKt
import dalvivan.me.lightbookkeeping.UiUtils.getDimenIntPixels

class AssetListAdapter(data: List<Asset>) :
    BaseQuickAdapter<Asset, BaseViewHolder>(R.layout.asset_list_item, data.toMutableList()), DraggableModule {
  /**
   * When true, assets with status 1 that are not the default get an inactive badge after their
   * name.
   */
  var showInactiveIcon = false
  /**
   * When true, the row's left and right margins are replaced with the compact page gap.
   */
  var compactGap = false
  /**
   * When false, the row's bottom margin is set to 0.
   */
  var showBottomGap = true

  override fun convert(holder: BaseViewHolder, item: Asset) {
    item.let {
      holder.setImageResource(R.id.ivAssetIcon, context.iconResource(it.icon))
           val oplp = holder.getView<ConstraintLayout>(R.id.llAssetListItemBg).layoutParams as RecyclerView.LayoutParams

            if (!showBottomGap) {
              oplp.bottomMargin = 0
            }

            if (compactGap) {
        val m = getDimenIntPixels(
            context,
            R.dimen.yi_yu_global_item_gap_compact_page
        )

        oplp.leftMargin = m
              oplp.rightMargin = m
            }

            val tvAssetName = holder.getView<TextView>(R.id.tvAssetName)
            tvAssetName.text = it.name

            // The default badge takes precedence over the inactive badge.
            if (it.isDefault) {
              tvAssetName.setDrawableEnd(R.drawable.ic_default_use)
            } else if (it.status == 1 && showInactiveIcon) {
              tvAssetName.setDrawableEnd(R.drawable.icon_visible_off)
            } else {
              tvAssetName.clearDrawables()
            }

            val tvAssetBalance = holder.getView<TextView>(R.id.tvAssetBalance)
            // values just below zero are shown without a minus sign
            tvAssetBalance.text = (
                if (it.balance > -.1 && it.balance < 0) it.balance.absZero() else
                  it.balance).formatAmount(trimZero = true)

            val tvCreditRepaymentDay = holder.getView<TextView>(R.id.tvCreditRepaymentDay)
            val tvAssetRemark = holder.getView<TextView>(R.id.tvAssetRemark)

            if (it.isLoan) {
              tvAssetBalance.makeGone()
              tvAssetRemark.makeGone()
              tvCreditRepaymentDay.makeGone()
            } else {
              tvAssetBalance.makeVisible()

              if (it.isEffectiveAsset) {
                tvAssetBalance.clearDrawables()
              } else {
                tvAssetBalance.setDrawableStart(R.drawable.asset_disable)
              }

              if (it.isCredit) {
                tvCreditRepaymentDay.makeVisible()

                // If the credit info does not parse to an object, none of the remark or repayment
                // text below is set.
                CreditInfoKt.toCreditInfo(it.creditInfo)?.let { ci ->
                  val usedCredit = it.calculateUsableCredit(ci.installment)

                  tvAssetRemark.makeVisible()
                  tvAssetRemark.text = context.getString(R.string.asset_credit_usable,
                      usedCredit.formatPlain())

                  // A non-negative balance means nothing is owed, so the no-arrears text is shown
                  // instead of a countdown.
                  if (it.balance >= 0) {
                    tvCreditRepaymentDay.text = context.getString(R.string.asset_credit_arrears_non)
                  } else {
                    var repaymentDay = ci.repaymentDay

                    // A repayment day of -1 hides the repayment line.
                    if (repaymentDay != -1) {
                      // -2 means the bill day of the current natural month
                      if (repaymentDay == -2) {
                        repaymentDay = DateHelper.getInstance().logDaysInMonth(CalendarUtils.year(), CalendarUtils.month())
                      }

                     // The day has already passed this month, so this counts the days to that day
                     // next month, clamped to next month's length. For example, on Jan 31 with day
                     // 30, next month's date becomes Feb 28 in a non-leap year, giving 28 days.
                     if (repaymentDay < CalendarUtils.day()) {
                        val intervalDays = LocalDate.now().until(
                            LocalDate.now().plusMonths(1).let { n -> n.withDayOfMonth(minOf(repaymentDay, n.lengthOfMonth())) },
                            ChronoUnit.DAYS)

                        tvCreditRepaymentDay.text = context.getString(R.string.asset_credit_repayment_interval,
                            intervalDays.toInt())
                      } else {
                        // The day is still ahead this month; for example, day 20 on the 15th gives
                        // 5. A result of 0 shows the due-today text instead.
                        val intervalDays = repaymentDay - CalendarUtils.day()

                        if (intervalDays != 0) {
                          tvCreditRepaymentDay.text = context.getString(R.string.asset_credit_repayment_interval,
                              intervalDays)
                        } else {
                          tvCreditRepaymentDay.text = context.getString(R.string.asset_credit_repayment_today)
                        }
                      }
                    } else {
                      tvCreditRepaymentDay.makeGone()
                    }
                  }
                }
              } else {
                tvCreditRepaymentDay.makeGone()

                tvAssetRemark.text = it.remark
                // The remark is shown only when it is not null or blank.
                tvAssetRemark.makeVisible(!it.remark.isNullOrBlank())
              }
            }
    }
  }
}
