/*
 * Holds credit settings serialized by Gson, where bill and repayment days default to MARK_NOT_SET
 * and may hold MARK_EOM.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.core.YiYuApp
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.R

data class CreditInfo(
    @field:SerializedName("bill_day") var billDay: Int = MARK_NOT_SET,
    @field:SerializedName("repayment_day") var repaymentDay: Int = MARK_NOT_SET,
    @field:SerializedName("bill_day_count") var billDayCountIn: Boolean = true,
    @field:SerializedName("installment") var installment: Double = 0.0
) {
    companion object {
        // Day marker meaning "end of month"
        const val MARK_EOM = -2
        // Day marker meaning "not set"
        const val MARK_NOT_SET = -1
        /**
         * Turns a day into display text through app string resources. MARK_EOM gives the
         * end-of-month string. Any other value, MARK_NOT_SET included, is passed to the
         * repayment-date format, so 15 fills that template with 15.
         */
        fun dayText(day: Int): String {
            if (day == MARK_EOM) {
                return YiYuApp.instance.getString(R.string.date_end_of_month)
            }
            return YiYuApp.instance.getString(R.string.asset_credit_bill_repayment_date, day)
        }
    }
}
