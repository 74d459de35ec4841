package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.ActivityTracker

/**
 * Room skips the ignored tags, so it builds through the overload without them, and tags stay null
 * until set.
 */
@Keep
data class InstallmentInfo @JvmOverloads constructor(
    @Embedded
    val installment: Installment,
    @Relation(
        entity = Asset::class,
        parentColumn = "asset_id",
        entityColumn = "id"
    )
    private val rawAsset: Asset?,
    @Relation(
        entity = RecordCategory::class,
        parentColumn = "cat_id",
        entityColumn = "id"
    )
    private val rawCategory: RecordCategory?,
    @Ignore
    var tags: List<Tag>? = null
): Parcelable {
    /**
     * Hides an asset that ActivityTracker reports invalid. The raw value is still parceled and
     * printed.
     */
    val asset: Asset?
        get() = when {
            rawAsset == null -> null
            ActivityTracker.isInvalid(rawAsset) -> null
            else -> rawAsset
        }

    val category: RecordCategory?
        get() = when {
            rawCategory == null -> null
            ActivityTracker.isInvalid(rawCategory) -> null
            else -> rawCategory
        }

    // Shows the stored relations, not the filtered getters
    override fun toString(): String =
        "InstallmentInfo(installment=$installment, asset=$rawAsset, category=$rawCategory, tags=$tags)"

    /**
     * Layout is installment, asset flag and data, category flag and data, then tags flag, count
     * and items. CREATOR reads in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        installment.writeToParcel(parcel, flags)
        if (rawAsset == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rawAsset.writeToParcel(parcel, flags)
        }

        if (rawCategory == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rawCategory.writeToParcel(parcel, flags)
        }

        // A null list writes 0. An empty list writes 1 and a count of 0, so the two stay distinct
        // after a round trip.
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags!!.size)
            tags!!.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val KEY_INSTALLMENT_INFO = "KEY_INSTALLMENT_INFO"

        /**
         * JvmField exposes CREATOR as the static field that Parcelable looks up.
         */
        @JvmField
        val CREATOR = object  : Parcelable.Creator<InstallmentInfo> {
            override fun createFromParcel(parcel: Parcel): InstallmentInfo {
                val installment = Installment.createFromParcel(parcel)
                val sourceAccount: Asset? = if (parcel.readInt() == 0) null else Asset.createFromParcel(parcel)
                val category: RecordCategory? = if (parcel.readInt() == 0) null else RecordCategory.createFromParcel(parcel)

                var tags: MutableList<Tag>? = null
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    tags = mutableListOf()
                    repeat(count) {tags.add(Tag.createFromParcel(parcel))}
                }
                // Passes the raw values, so the validity filter applies again on each getter call.
                return InstallmentInfo(installment, sourceAccount, category, tags)
            }

            override fun newArray(size: Int): Array<InstallmentInfo?> = arrayOfNulls(size)
        }
    }
}
