package dalvivan.me.base.helper.versionupdate

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The update feed's answer, as VersionUpdateWorker reads it and UpdateVersionActivity shows it. */
data class VersionUpdate(
    @SerializedName("versionCode") val versionCode: Long = 0,
    @SerializedName("versionName") val versionName: String? = null,
    @SerializedName("minVersion") val minVersion: Long = 0,
    @SerializedName("content") val content: String? = null,
    @SerializedName("forceUpdate") var forceUpdate: Boolean = false
) : Serializable {
    fun markUpdate(force: Boolean) {
        forceUpdate = force
    }
}
