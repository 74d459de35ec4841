/*
 * A row for a multi-type list that is either a header or an entry with an optional category.
 * getItemType turns the header flag into the view type, and equals, hashCode and toString treat
 * the three final fields as one value.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryPreviewItem implements MultiItemEntity {
    public final boolean header;

    public final int headerType;

    @Nullable
    public final RecordCategory category;

    public boolean isHeader() {
        return this.header;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof CategoryPreviewItem) {
                CategoryPreviewItem other = (CategoryPreviewItem) o;
                if (this.header == other.header && this.headerType == other.headerType && Intrinsics.areEqual(this.category, other.category)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemType() {
        // Headers report -99 and every other row -100; an adapter that maps view types to layouts
        // has to register these same two numbers.
        return isHeader() ? -99 : -100;
    }

    @Override
    public int hashCode() {
        int result = this.header ? 1 : 0;
        // Folds the fields with factor 31 in the order equals compares them, so equal items give
        // equal hashes; a null category adds 0.
        result = (result * 31 + this.headerType) * 31;
        return result + (this.category != null ? this.category.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PreviewCategories(isHeader=").append(this.header).append(", headerType=").append(this.headerType)
                .append(", category=").append(this.category).append(")").toString();
    }

    // Each bit of defaults selects the default value for one argument
    public CategoryPreviewItem(boolean header, int headerType, @Nullable RecordCategory category, int defaults) {
        // Bit 1 resets header to false, bit 2 resets headerType to -1 and bit 4 resets category to
        // null; defaults 6 keeps the passed header flag and resets the other two.
        if ((defaults & 1) != 0) {
            header = false;
        }

        if ((defaults & 2) != 0) {
            headerType = -1;
        }

        if ((defaults & 4) != 0) {
            category = null;
        }

        this.header = header;
        this.headerType = headerType;
        this.category = category;
    }

    public CategoryPreviewItem() {
        // Mask 7 sets all three bits, so this yields a non-header with headerType -1 and no
        // category.
        this(false, -1, null, 7);
    }
}
