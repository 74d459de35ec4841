/*
 * Combines a budget, its record category and the money used, and lets the three travel between
 * Android components as a Parcelable. writeToParcel writes the budget, then the category, then the
 * double. The parcel constructor reads them back in that same order through each entity's CREATOR,
 * so the two must always change together.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import dalvivan.me.base.database.entities.Budget
import dalvivan.me.base.database.entities.RecordCategory

data class BudgetWithProperty(
        val budget: Budget,
        val category: RecordCategory,
        val usedMoney: Double
) : Parcelable {
    constructor(parcel: Parcel) : this(
            Budget.CREATOR.createFromParcel(parcel),
            RecordCategory.CREATOR.createFromParcel(parcel),
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        budget.writeToParcel(parcel, 0)
        category.writeToParcel(parcel, 0)
        parcel.writeDouble(usedMoney)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BudgetWithProperty(budget=$budget, category=$category, usedMoney=$usedMoney)"
    }

    /**
     * The companion must be named CREATOR so Android can rebuild instances from a parcel, and
     * newArray hands back an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<BudgetWithProperty> {
        override fun createFromParcel(parcel: Parcel): BudgetWithProperty {
            return BudgetWithProperty(parcel)
        }

        override fun newArray(size: Int): Array<BudgetWithProperty?> {
            return arrayOfNulls(size)
        }
    }

}
