package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.forlist.extrainfo.util.GsonRequired
import com.google.gson.annotations.SerializedName

/**
 * A default immutable data class for JSON deserialization
 */
data class AdvanceBillInfo(
    /**
     * Recognized as **advanceIncomeDate** in JSON
     */
    @GsonRequired
    @SerializedName("advanceIncomeDate")
    val advanceBillDate: Long,
    /**
     * Recognized as "advanceMoney" in JSON
     */
    @GsonRequired
    @SerializedName("advanceMoney")
    val advanceExpectMoney: Double,

    @SerializedName("advanceDiffMoney")
    val advanceDiffMoney: Double = .0,

    @SerializedName("partialInclude")
    val partialInclude: Boolean = false,
)
