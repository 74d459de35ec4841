package dalvivan.me.bookkeeping.ui.assets.add.geticon

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import dalvivan.me.lightbookkeeping.SerializedName

/**
 * Keys are the single letters u, n and c, so renaming a property does not change the serialized
 * form.
 */
@Parcelize
data class OnlineAssetIcon(
  @field:SerializedName("u") val url: String,
  @field:SerializedName("n") val name: String = "",
  @field:SerializedName("c") val color: String = "",
) : Parcelable
