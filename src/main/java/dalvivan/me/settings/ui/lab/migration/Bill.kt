/*
 * Gson maps the lowercase JSON keys named in SerializedName, such as "billtypeidentify", onto
 * these properties, and Keep stops shrinking from stripping or renaming the class. A missing year,
 * month or day ends up as 0 either way.
 */
package dalvivan.me.settings.ui.lab.migration

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bill(
    @SerializedName("objectid") val objectId: String,
    @SerializedName("kind") val kind: Int,
    @SerializedName("money") val money: Float,
    @SerializedName("backup") val backup: String,
    @SerializedName("payway") val payWay: Int,
    @SerializedName("billtypeidentify") val identify: String,
    @SerializedName("createtime") val createTime: String,
    @SerializedName("year") val year: Int = 0,
    @SerializedName("month") val month: Int = 0,
    @SerializedName("day") val day: Int = 0,
) {
    /**
     * The empty companion lets extension functions be declared on Bill.Companion.
     */
    companion object
}
