/*
 * Decodes and models the relation info of a record: one optional link block each for refunds,
 * reimbursements, transfer fees and custom links. getRecordRelationInfo parses relationInfoJson
 * with Gson; callers change one block and serialize the object back. Short serialized names keep
 * the JSON small, and the SQL constants filter rows by looking for those key names with LIKE.
 * Companion builders create both ends of a link: the original bill lists its linked bills by id
 * and amount, while each linked bill points back by the original bill id.
 */
package dalvivan.me.base.database.forlist.extrainfo.relinfo

import dalvivan.me.base.database.entities.Record
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.math.abs
import dalvivan.me.lightbookkeeping.ListUtils
import dalvivan.me.lightbookkeeping.MoneyFormatter
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.StringUtils3
import dalvivan.me.base.database.forlist.id
import dalvivan.me.base.database.forlist.billId
import dalvivan.me.base.database.forlist.amount
import dalvivan.me.base.database.forlist.relationInfoJson

/**
 * Null, blank and malformed JSON all give null, so callers cannot tell a missing value from a
 * corrupt one.
 */
fun Record.getRecordRelationInfo(): RecordRelationInfo? {
    return if (this.relationInfoJson.isNullOrBlank()) {
        null
    } else {
        try {
            Gson().fromJson(
                this.relationInfoJson,
                object : TypeToken<RecordRelationInfo>() {}
            )
        } catch (ignore: Exception) {
            null
        }
    }
}

fun Record.clearRecordRelationInfo() {
    // Clears all four link kinds at once.
    this.relationInfoJson = null
}

/**
 * Serialized name: rel_info
 */

data class RecordRelationInfo(
    @SerializedName(SERIALIZED_NAME_REFUND)
    var linkRefundInfo: LinkRefundInfo? = null,

    @SerializedName(SERIALIZED_NAME_REIMBURSE)
    var linkReimburseInfo: LinkReimburseInfo? = null,

    @SerializedName(SERIALIZED_NAME_TRANSFER_FEE)
    var linkTransferFeeInfo: LinkTransferFeeInfo? = null,

    @SerializedName(SERIALIZED_NAME_LINK_CUSTOM)
    var linkCustomInfo: LinkCustomInfo? = null
) {
    companion object {

        /**
         * All four blocks start null.
         */
        fun init(): RecordRelationInfo {
            return RecordRelationInfo()
        }

        private const val SERIALIZED_NAME_REFUND = "lrefundi"
        private const val SERIALIZED_NAME_REIMBURSE = "lreimbursei"
        private const val SERIALIZED_NAME_TRANSFER_FEE = "ltfeei"
        private const val SERIALIZED_NAME_LINK_CUSTOM = "lc"

        /**
         * LIKE matches the key text anywhere in rel_info, so a block that is present but empty
         * still matches until it is removed.
         */
        const val SQL_REFUND_REL = "record.rel_info like '%${SERIALIZED_NAME_REFUND}%'"
        const val SQL_REIMBURSE_REL = "record.rel_info like '%${SERIALIZED_NAME_REIMBURSE}%'"

        /**
         * The explicit null test is needed because NOT LIKE on a NULL column evaluates to NULL in
         * SQL and would drop records that have no relation info.
         */
        const val SQL_REIMBURSE_NOT_REL = "(record.rel_info is null or " +
                "record.rel_info not like '%${SERIALIZED_NAME_REIMBURSE}%')"

    }


    /**
     * Money is stored as a Double, already formatted by the builders below.
     */
    data class LinkedBillInfo(
        /**
         * Linked Bill `id`
         */
        @SerializedName("lbid")
        val linkBillId: String,

        /**
         * Linked Bill's `deal amount`
         */
        @SerializedName("lbm")
        var linkBillMoney: Double
    )

    data class LinkRefundInfo(
        /**
         * Refund Bills' info
         */
        @SerializedName("rfbinfo")
        var refundBillInfos: MutableList<LinkedBillInfo>,

        /**
         * Refund Original bill's `bid`
         */
        @SerializedName("rfobid")
        var refundOriginalBillId: String
    ) {
        /**
         * The block counts as empty only when the list is empty and the original id is null or
         * empty; returning null lets the caller remove the block.
         */
        fun nullIfEmpty(): LinkRefundInfo? {
            if (refundBillInfos.isEmpty() && StringUtils3.isNullOrEmpty(refundOriginalBillId)) {
                return null
            }
            return this
        }

        companion object {

            /**
             * Links by billId rather than id, and the amount is made absolute before formatting,
             * so a refund of -25.5 is stored as the formatted form of 25.5.
             */
            fun buildRefundsLinkedBillInfo(refund: Record): LinkedBillInfo {
                return LinkedBillInfo(
                    refund.billId,
                    MoneyFormatter.format(abs(refund.amount))
                )
            }

            /**
             * For refunds
             */
            fun buildRefundsLinkedOriginalBillInfo(originalBillId: String): LinkRefundInfo {
                // This is the refund side: an empty list plus the original bill id.
                return LinkRefundInfo(arrayListOf(), originalBillId)
            }

            /**
             * For original bill
             */
            fun buildOriginalBillLinkedRefundsInfo(refunds: List<Record>): LinkRefundInfo {
                // This is the original side: the list of refunds, copied into an ArrayList to fit
                // the MutableList field, with an empty original id.
                return LinkRefundInfo(
                    ListUtils.copyToArrayList(refunds.map { refund ->
                        buildRefundsLinkedBillInfo(refund)
                    }),
                    ""
                )
            }

        }
    }

    data class LinkReimburseInfo(
        /**
         * Reimburse Bills' info
         */
        @SerializedName("ribinfo")
        var reimburseBillInfos: MutableList<LinkedBillInfo>,

        /**
         * Reimburse Original bill's `bid`
         */
        @SerializedName("riobid")
        var reimburseOriginalBillId: String
    ) {
        fun nullIfEmpty(): LinkReimburseInfo? {
            if (reimburseBillInfos.isEmpty() && StringUtils3.isNullOrEmpty(reimburseOriginalBillId)) {
                return null
            }
            return this
        }

        companion object {

            fun buildReimbursesLinkedBillInfo(reimburseRecord: Record): LinkedBillInfo {
                return LinkedBillInfo(
                    reimburseRecord.billId,
                    MoneyFormatter.format(abs(reimburseRecord.amount))
                )
            }

            /**
             * For reimburses
             */
            fun buildReimbursesLinkedOriginalBillInfo(originalBillId: String): LinkReimburseInfo {
                return LinkReimburseInfo(arrayListOf(), originalBillId)
            }

            /**
             * For original bill
             */
            fun buildOriginalBillLinkedReimbursesInfo(reimburseRecords: List<Record>): LinkReimburseInfo {
                return LinkReimburseInfo(
                    ListUtils.copyToArrayList(reimburseRecords.map { reimburse ->
                        buildReimbursesLinkedBillInfo(reimburse)
                    }),
                    ""
                )
            }
        }
    }

    /**
     * Each builder sets either transferFeeBillInfo (transfer side) or transferOriginalBillId (fee
     * side) and leaves the other null or empty.
     */
    data class LinkTransferFeeInfo(
        /**
         * Fee Info
         */
        @SerializedName("tfbinfo")
        val transferFeeBillInfo: LinkedBillInfo?,

        /**
         * [FEE_FROM_OUT] or [FEE_FROM_IN]
         */
        @SerializedName("tff")
        val transferFeeFrom: Int,

        /**
         * Transfer Original `bid`
         */
        @SerializedName("tfobid")
        val transferOriginalBillId: String,

        /**
         * Mark as `REPAYMENT`
         */
        @SerializedName("tfrepay")
        val markRepayment: Boolean
    ) {
        companion object {
            const val FEE_FROM_OUT = 0
            const val FEE_FROM_IN = 1

            /**
             * For Transfers
             */
            fun buildFeeLinkInfo(feeBillInfo: LinkedBillInfo, feeFrom: Int, markRepayment: Boolean): LinkTransferFeeInfo {
                return LinkTransferFeeInfo(feeBillInfo, feeFrom, "", markRepayment)
            }

            /**
             * Carries only the repayment flag, with no fee bill and an empty original id.
             */
            fun buildMarkRepaymentLinkInfo(markRepayment: Boolean): LinkTransferFeeInfo {
                return LinkTransferFeeInfo(null, FEE_FROM_OUT, "", markRepayment)
            }

            /**
             * Records the original transfer bill `id`
             */
            fun buildOriginalTransferLinkInfo(transferBillId: String, markRepayment: Boolean): LinkTransferFeeInfo {
                return LinkTransferFeeInfo(null, FEE_FROM_OUT, transferBillId, markRepayment)
            }
        }
    }

    data class LinkCustomInfo(
        /**
         * Custom linked bills
         */
        @SerializedName("bid")
        var linkBillIds: MutableList<String>
    ) {
        /**
         * Null when no ids are listed, so the caller can remove the custom block.
         */
        fun nullIfEmpty(): LinkCustomInfo? {
            if (linkBillIds.isEmpty()) {
                return null
            }
            return this
        }
    }

}
