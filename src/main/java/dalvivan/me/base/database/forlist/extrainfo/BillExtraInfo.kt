/*
 * Holds optional extra bill data that Gson maps under short JSON keys.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.forlist.extrainfo.relinfo.TransferFee
import dalvivan.me.base.database.forlist.extrainfo.relinfo.TransferRecord
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null, and Kotlin
 * generates equals, hashCode and toString.
 */
data class BillExtraInfo(
        @SerializedName("adbi")
        var advanceBillInfo: AdvanceBillInfo? = null, // 垫付相关信息
        @SerializedName("oreimi")
        var oldReimbursedInfo: ReimbursedInfo? = null, // 旧版报销相关信息
        @SerializedName("otfi")
        var oldTransferFee: TransferFee? = null, // 旧版转账手续费
        @SerializedName("otri")
        var oldTransferRecord: TransferRecord? = null,
        @SerializedName("location")
        var locationInfo: BillLocationInfo? = null
)
