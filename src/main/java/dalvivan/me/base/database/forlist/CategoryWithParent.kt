/*
 * Pairs a category with its parent, which Room looks up through the parent_cat_id column, and
 * makes the pair Parcelable so it can be passed between Android components.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Relation
import dalvivan.me.base.database.entities.RecordCategory

@Keep
data class CategoryWithParent(
    @Embedded
    val category: RecordCategory?,
    @Relation(
        entity = RecordCategory::class,
        parentColumn = "parent_cat_id",
        entityColumn = "id"
    )
    val parentCategory: RecordCategory?
) : Parcelable{

    /**
     * A presence flag of 1 or 0 comes before each category, so a null on either side writes only
     * the 0 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(category==null)
            dest.writeInt(0)
        else{
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }

        if(parentCategory!=null){
            dest.writeInt(1)
            parentCategory.writeToParcel(dest, flags)
        }else{
            dest.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryWithParent> {
        /**
         * Reads back in exactly the write order, the category flag and then the parent flag.
         * Changing one side without the other misaligns everything read after it.
         */
        override fun createFromParcel(parcel: Parcel): CategoryWithParent {
            var cat: RecordCategory? = null
            if(parcel.readInt()!=0)
                cat = RecordCategory.CREATOR.createFromParcel(parcel)

            var parent: RecordCategory? = null
            if(parcel.readInt()!=0)
                parent = RecordCategory.CREATOR.createFromParcel(parcel)

            return CategoryWithParent(cat, parent)
        }

        override fun newArray(size: Int): Array<CategoryWithParent?> {
            return arrayOfNulls(size)
        }
    }

}
