/*
 * Records one import from a named platform, both as a Room row in import_platform and as a Gson
 * object with short JSON keys. It holds record and category counts, a hidden flag, a user id, and
 * the syncTime and sstatus members that SyncRecord requires.
 */
package dalvivan.me.lightbookkeeping

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(
    tableName = "import_platform"
)
data class ImportPlatform (
    @ColumnInfo(name = "id") @SerializedName("id") @PrimaryKey(autoGenerate = true) var id: Long,
    @ColumnInfo(name = "platform") @SerializedName("plat") val platform: String,
    @ColumnInfo(name = "import_record_count") @SerializedName("recordc") var importRecordCount: Int,
    @ColumnInfo(name = "import_category_count") @SerializedName("catc") var importCategoryCount: Int,
    @ColumnInfo(name = "import_time") @SerializedName("time") val importTime: Long,
    @ColumnInfo(name = "hidden") @SerializedName("hidden") var hidden: Boolean,
    @ColumnInfo(name = "sync_time") @SerializedName("sstime") override var syncTime: Long,
    @ColumnInfo(name = "sstatus") @SerializedName("sstatus") override var sstatus: Int,
    @ColumnInfo(name = "uid") @SerializedName("uid") var userId: String
): SyncRecord {
    /**
     * Fills defaults for a new import: hidden false, syncTime -1, sstatus 2, and the current
     * session's user id. Its parameter order differs from the primary constructor: the counts come
     * first and platform comes last.
     */
    constructor(importRecordCount: Int, importCategoryCount: Int, id: Long, importTime: Long, platform: String)
            : this(id, platform, importRecordCount, importCategoryCount, importTime, false, -1,
        2, UserSession.currentUserId())
}
