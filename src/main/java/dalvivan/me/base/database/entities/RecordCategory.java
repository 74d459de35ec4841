/*
 * Describes one record category as a Parcelable value: its name, icon, type, sort position, parent
 * category, colour, bound asset and account book. The masked constructor applies defaults from a
 * bitmask and then delegates to the full constructor. RecordCategoryCreator rebuilds an instance
 * by reading the parcel in the order writeToParcel writes it. isCustomIcon tells an icon path
 * apart from a drawable name.
 */
package dalvivan.me.base.database.entities;

import android.os.Parcel;
import android.os.Parcelable;

import dalvivan.me.lightbookkeeping.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class RecordCategory implements Parcelable {
    /**
     * Android reads this field to rebuild categories from a Parcel, and it depends on the read
     * order matching writeToParcel.
     */
    public static final Creator<RecordCategory> CREATOR = new RecordCategoryCreator();

    /** A custom icon is an image file the user chose, held by its path; a preset icon is a drawable's name. */
    public static boolean isCustomIcon(String icon) {
        // Any slash counts as a path. For example, "ic_food" is a preset icon, while
        // "/pictures/food.png" is a custom one.
        return icon != null && icon.contains("/");
    }
    public int id;
    public String name;
    public String icon;
    /**
     * type is the only field fixed at construction, and every other field can be reassigned.
     */
    public final int type;
    public int sort;
    public int parentCatId;
    public String colorFill;
    public int bindAssetId;
    public int accountBookId;

    public RecordCategory(int id, String name, String icon, int type, int sort, int parentCatId, String colorFill, int bindAssetId, int accountBookId) {
        // name and icon must not be null, while colorFill may be, and the parcel carries it as a
        // nullable string.
        Intrinsics.checkNotNull(name, "name");
        Intrinsics.checkNotNull(icon, "icon");
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.sort = sort;
        this.parentCatId = parentCatId;
        this.colorFill = colorFill;
        this.bindAssetId = bindAssetId;
        this.accountBookId = accountBookId;
    }

    // Each set bit of defaultsMask replaces the matching parameter with its default value.
    public RecordCategory(int id, String name, String icon, int type, int sort, int parentId, String colorFill, int bindAssetId, int accountBookId, int defaultsMask) {
        // Bits 1, 32, 64, 128 and 256 reset id, parentId, colorFill, bindAssetId and accountBookId
        // to 0, -1, null, -1 and 1. For example, mask 288 (32 + 256) gives a top-level category
        // with parent -1 in account book 1. Bits 2, 4, 8 and 16 have no effect because name, icon,
        // type and sort have no default.
        this((defaultsMask & 1) != 0 ? 0 : id, name, icon, type, sort, (defaultsMask & 32) != 0 ? -1 : parentId, (defaultsMask & 64) != 0 ? null : colorFill, (defaultsMask & 128) != 0 ? -1 : bindAssetId, (defaultsMask & 256) != 0 ? 1 : accountBookId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNull(parcel, "parcel");
        // The order of these writes is the parcel format that RecordCategoryCreator reads back, so
        // a field added here has to go at the same position there.
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.icon);
        parcel.writeInt(this.type);
        parcel.writeInt(this.sort);
        parcel.writeInt(this.parentCatId);
        parcel.writeString(this.colorFill);
        parcel.writeInt(this.bindAssetId);
        parcel.writeInt(this.accountBookId);
    }

    @Override
    public boolean equals(Object other) {
        // All nine fields are compared, id included, so two categories that differ only in id are
        // not equal.
        return this == other || other instanceof RecordCategory && this.id == ((RecordCategory) other).id && Intrinsics.areEqual(this.name, ((RecordCategory) other).name) && Intrinsics.areEqual(this.icon, ((RecordCategory) other).icon) && this.type == ((RecordCategory) other).type && this.sort == ((RecordCategory) other).sort && this.parentCatId == ((RecordCategory) other).parentCatId && Intrinsics.areEqual(this.colorFill, ((RecordCategory) other).colorFill) && this.bindAssetId == ((RecordCategory) other).bindAssetId && this.accountBookId == ((RecordCategory) other).accountBookId;
    }

    @Override
    public int hashCode() {
        // The hash multiplies by 31 before adding each field, over the same nine fields as equals,
        // so equal categories hash equal.
        int result = this.id * 31;
        result = (result + (this.name != null ? this.name.hashCode() : 0)) * 31;
        result = ((((result + (this.icon != null ? this.icon.hashCode() : 0)) * 31 + this.type) * 31 + this.sort) * 31 + this.parentCatId) * 31;
        return ((result + (this.colorFill != null ? this.colorFill.hashCode() : 0)) * 31 + this.bindAssetId) * 31 + this.accountBookId;
    }

    @Override
    public String toString() {
        return new StringBuilder("RecordCategory(id=").append(this.id).append(", name=").append(this.name)
                .append(", icon=").append(this.icon).append(", type=").append(this.type).append(", sort=").append(this.sort)
                .append(", parentCatId=").append(this.parentCatId).append(", colorFill=").append(this.colorFill).append(", bindAssetId=")
                .append(this.bindAssetId).append(", accountBookId=").append(this.accountBookId).append(")").toString();
    }

    public static final class RecordCategoryCreator implements Creator<RecordCategory> {
        @Override
        public RecordCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNull(parcel, "in");
            // Arguments are evaluated left to right, so the reads match the constructor's
            // parameter order and the write order in writeToParcel.
            return new RecordCategory(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt());
        }

        @Override
        public RecordCategory[] newArray(int size) {
            return new RecordCategory[size];
        }
    }
}
