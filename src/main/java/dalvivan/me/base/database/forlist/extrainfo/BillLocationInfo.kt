/*
 * Holds a bill's location as a name plus longitude and latitude, serialized under the keys name,
 * lon and lat.
 */
package dalvivan.me.base.database.forlist.extrainfo

import dalvivan.me.base.database.forlist.extrainfo.util.GsonRequired
import com.google.gson.annotations.SerializedName

data class BillLocationInfo(
    @SerializedName("name") var name: String = "",
    @GsonRequired @SerializedName("lon") val longitude: Double = 0.0,
    @GsonRequired @SerializedName("lat") val latitude: Double = 0.0
)
