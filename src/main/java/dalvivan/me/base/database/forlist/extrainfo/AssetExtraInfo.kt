/*
 * Holds extra per-asset settings that Gson reads and writes under short JSON keys: a default
 * repayment asset, a default book, a list of temporary amounts with due dates, and an annual-fee
 * rule. totalTempAmount sums only the temporary amounts whose due date has not yet passed.
 * TempAmount.isDue and AnnualFee.isNeedCheck each answer a question about a single entry. Both ids
 * default to -1, with DEFAULT_USE_BOOK_ID_NONE naming that value for the book, and empty() builds
 * the all-unset state.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.lightbookkeeping.MoneyFormatter
import com.google.gson.annotations.SerializedName

data class AssetExtraInfo(
        @SerializedName("repay_asset")
        var defaultRepaymentAssetId: Long = -1,

        @SerializedName("temp_amt")
        var tempAmount: List<TempAmount>? = null,

        @SerializedName("def_book")
        var defaultUseBookId: Long = DEFAULT_USE_BOOK_ID_NONE,

        @SerializedName("ann_fee")
        var annualFee: AnnualFee? = null
) {
    /**
     * The result depends on the clock at each call; for example, 100.0 due tomorrow plus 50.0 due
     * yesterday gives 100.0, and a null or empty list returns 0.0 without rounding.
     */
    fun totalTempAmount(): Double {
        if (tempAmount.isNullOrEmpty()) {
            return 0.0
        }

        var totalAmount = 0.0
        val curTime = System.currentTimeMillis()
        // The early return above guarantees the list is non-null at this point.
        tempAmount!!
                .filter { it.dueDate >= curTime }
                .forEach { totalAmount += it.money }

        // The raw double sum goes through MoneyFormatter.roundMoney before it is returned.
        return MoneyFormatter.roundMoney(totalAmount)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetExtraInfo) return false

        if (defaultRepaymentAssetId != other.defaultRepaymentAssetId) return false
        // List equality compares entries pairwise and in order, including each TempAmount's
        // updated flag.
        if (tempAmount != other.tempAmount) return false
        if (defaultUseBookId != other.defaultUseBookId) return false
        if (annualFee != other.annualFee) return false

        return true
    }

    override fun hashCode(): Int {
        var result = defaultRepaymentAssetId.hashCode()
        // A null field hashes to 0, which matches equals treating two nulls as equal.
        result = 31 * result + (tempAmount?.hashCode() ?: 0)
        result = 31 * result + defaultUseBookId.hashCode()
        result = 31 * result + (annualFee?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "AssetExtraInfo(" +
            "defaultRepaymentAssetId=$defaultRepaymentAssetId, " +
            "tempAmount=$tempAmount, " +
            "defaultUseBookId=$defaultUseBookId, " +
            "annualFee=$annualFee)"

    companion object {
        const val DEFAULT_USE_BOOK_ID_NONE: Long = -1

        /**
         * Produces the same values as the no-argument constructor.
         */
        fun empty() = AssetExtraInfo(
                defaultRepaymentAssetId = -1,
                tempAmount = null,
                defaultUseBookId = -1,
                annualFee = null
        )
    }

    data class TempAmount(
            @SerializedName("m")
            val money: Double,
            @SerializedName("ddl")
            val dueDate: Long,
            @SerializedName("upd")
            var updated: Boolean = false
    ) {
        /**
         * Compares against System.currentTimeMillis, so dueDate is treated as epoch milliseconds.
         */
        fun isDue() = dueDate <= System.currentTimeMillis()

        override fun toString() = "TempAmount(money=$money, dueDate=$dueDate, updated=$updated)"

        companion object {
            const val MAX_COUNT = 10
        }
    }

    data class AnnualFee(
            @SerializedName("type")
            var freeType: Int = FREE_TYPE_FOREVER,
            @SerializedName("times")
            var freeCount: Int = 0,
            @SerializedName("amt")
            var freeAmount: Double = 0.0,
            @SerializedName("sm")
            var cycleStartMonth: Int = 1,
            @SerializedName("sd")
            var cycleStartDay: Int = 1,
            @SerializedName("fee")
            var feeAmount: Double = 0.0
    ) {

        /**
         * Returns true only for the count-based and amount-based waiver types; forever-free and
         * always-charge need no check.
         */
        fun isNeedCheck() = freeType == FREE_TYPE_BY_COUNT || freeType == FREE_TYPE_BY_AMOUNT

        override fun toString() = "AnnualFee(freeType=$freeType, freeCount=$freeCount, " +
                "freeAmount=$freeAmount, cycleStartMonth=$cycleStartMonth, " +
                "cycleStartDay=$cycleStartDay, feeAmount=$feeAmount)"

        companion object {
            /** 终身免年费 */
            const val FREE_TYPE_FOREVER = 0
            /** 按笔数免年费 */
            const val FREE_TYPE_BY_COUNT = 1
            /** 按刷卡额度免年费 */
            const val FREE_TYPE_BY_AMOUNT = 2
            /** 总是要年费 */
            const val FREE_TYPE_ALWAYS_CHARGE = 3
        }
    }
}
