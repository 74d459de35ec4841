/*
 * Bundles a money-save plan row with its source asset, target asset and account book, and lets the
 * bundle travel through a Parcel. Room fills each nullable relation by matching the plan's
 * from_asset_id, to_asset_id or book_id column against that entity's id column. The getters hide a
 * related entity when ActivityTracker.isDeleted reports it. writeToParcel and
 * Creator.createFromParcel must keep the same field order: plan, then from asset, to asset and
 * book, each optional one preceded by a presence flag.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.MoneySavePlan
import dalvivan.me.lightbookkeeping.ActivityTracker

data class MoneySavePlanInfo(
  @Embedded
  val moneySavePlan: MoneySavePlan,
  @Relation(
    parentColumn = "from_asset_id",
    entityColumn = "id",
    entity = Asset::class
  )
  private val fromAsset: Asset?,
  @Relation(
    parentColumn = "to_asset_id",
    entityColumn = "id",
    entity = Asset::class
  )
  private val toAsset: Asset?,
  @Relation(
    parentColumn = "book_id",
    entityColumn = "id",
    entity = AccountBook::class
  )
  private val book: AccountBook?
) : Parcelable {

  /**
   * Returns null both when no asset was related and when the loaded one counts as deleted, so
   * callers cannot tell these cases apart.
   */
  fun getFromAsset(): Asset? = fromAsset?.let {
    if (ActivityTracker.isDeleted(it)) null else fromAsset
  }

  fun getToAsset(): Asset? = toAsset?.let {
    if (ActivityTracker.isDeleted(it)) null else toAsset
  }

  fun getBook(): AccountBook? = book?.let {
    if (ActivityTracker.isDeleted(it)) null else book
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    moneySavePlan.writeToParcel(parcel, flags)
    // Writes 1 before a present object and 0 alone for null; a plan with only a book writes plan,
    // 0, 0, 1, book.
    if (fromAsset == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      fromAsset.writeToParcel(parcel, flags)
    }
    if (toAsset == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      toAsset.writeToParcel(parcel, flags)
    }
    if (book == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      book.writeToParcel(parcel, flags)
    }
  }

  class Creator : Parcelable.Creator<MoneySavePlanInfo> {
    /**
     * Reads in exactly the order writeToParcel wrote; any nonzero flag means an object follows.
     */
    override fun createFromParcel(parcel: Parcel): MoneySavePlanInfo {
      val moneySavePlan = MoneySavePlan.CREATOR.createFromParcel(parcel)
      val iFrom = parcel.readInt()
      val tmpFrom = if (iFrom == 0) null else Asset.CREATOR.createFromParcel(parcel)
      val iTo = parcel.readInt()
      val tmpTo = if (iTo == 0) null else Asset.CREATOR.createFromParcel(parcel)
      val iBook = parcel.readInt()
      val tmpBook = if (iBook == 0) null else AccountBook.CREATOR.createFromParcel(parcel)
      return MoneySavePlanInfo(moneySavePlan, tmpFrom, tmpTo, tmpBook)
    }

    override fun newArray(size: Int): Array<MoneySavePlanInfo?> = arrayOfNulls(size)

  }

  companion object {
    /**
     * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<MoneySavePlanInfo> = Creator()
  }
}
