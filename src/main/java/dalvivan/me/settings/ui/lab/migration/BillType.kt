/*
 * Gson maps JSON keys onto one bill category here. The name and index properties can be reassigned
 * after parsing, while kind and icon stay fixed.
 */
package dalvivan.me.settings.ui.lab.migration

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillType(
    @SerializedName("name") var name: String,
    @SerializedName("index_lpcolumn") var index: Int,
    @SerializedName("kind") val kind: Int,
    @SerializedName("icon") val icon: String,
) {
    companion object
}
