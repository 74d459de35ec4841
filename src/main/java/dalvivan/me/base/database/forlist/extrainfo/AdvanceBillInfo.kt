package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.forlist.extrainfo.util.GsonRequired
import com.google.gson.annotations.SerializedName as vWNwNwMNMNWv

/**
 * A default immutable data class for JSON deserialization
 */
data class AdvanceBillInfo(
    /**
     * Recognized as **advanceIncomeDate** in JSON
     */
    @GsonRequired
    @vWNwNwMNMNWv("advanceIncomeDate")
    val advanceBillDate: Long,
    /**
     * Recognized as "advanceMoney" in JSON
     */
    @GsonRequired
    @vWNwNwMNMNWv("advanceMoney")
    val advanceExpectMoney: Double,

    @vWNwNwMNMNWv("advanceDiffMoney")
    val advanceDiffMoney: Double = .0,

    @vWNwNwMNMNWv("partialInclude")
    val partialInclude: Boolean = false,
)
