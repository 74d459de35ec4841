/*
 * Immutable list item for a sectioned record list. Each instance is either a header carrying a
 * date-range label and summary text, or a content row, and getItemType tells the two apart. Every
 * instance wraps a record. Equality, hashing and toString cover all five fields, so two items with
 * equal content compare equal.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.entity.SectionEntity;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordSection implements SectionEntity {
    public final boolean isHeader;
    public final String recordDateRange;
    public final String recordSummary;
    public final boolean isLastContentItem;
    public final RecordWithProperty recordWithProperty;

    // Bits of defaultsMask mark arguments that take their default value.
    public RecordSection(boolean isHeader, String recordDateRange, String recordSummary, boolean isLastContentItem, RecordWithProperty recordWithProperty, int defaultsMask) {
        // Bit 2 replaces recordDateRange with an empty string, bit 4 does the same for
        // recordSummary, and bit 8 forces isLastContentItem to false. For example, mask 6 empties
        // both strings whatever was passed, so callers may pass null for them.
        if ((defaultsMask & 2) != 0) {
            recordDateRange = "";
        }

        if ((defaultsMask & 4) != 0) {
            recordSummary = "";
        }

        // These checks run after the defaults are applied. recordWithProperty has no default, so
        // it must be non-null even for header items.
        Intrinsics.checkNotNullParameter(recordDateRange, "recordDateRange");
        Intrinsics.checkNotNullParameter(recordSummary, "recordSummary");
        Intrinsics.checkNotNullParameter(recordWithProperty, "recordWithProperty");
        boolean lastContentItem = (defaultsMask & 8) != 0 ? false : isLastContentItem;
        this.isHeader = isHeader;
        this.recordDateRange = recordDateRange;
        this.recordSummary = recordSummary;
        this.isLastContentItem = lastContentItem;
        this.recordWithProperty = recordWithProperty;
    }

    public boolean isHeader() {
        return this.isHeader;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RecordSection) {
                RecordSection other2 = (RecordSection)other;
                if (this.isHeader == other2.isHeader && Intrinsics.areEqual(this.recordDateRange, other2.recordDateRange) && Intrinsics.areEqual(this.recordSummary, other2.recordSummary) && this.isLastContentItem == other2.isLastContentItem && Intrinsics.areEqual(this.recordWithProperty, other2.recordWithProperty)) {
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
        // Headers return -99 and content rows return -100; these are the only two values returned.
        return this.isHeader() ? -99 : -100;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with a multiplier of 31, and booleans add 1 or 0.
        // For example, a header whose other fields all hash to 0 gives 1·31, then ·31 three more
        // times, which is 923521.
        int result = (this.isHeader ? 1 : 0) * 31;
        String recordDateRange = this.recordDateRange;
        result = (result + (recordDateRange != null ? recordDateRange.hashCode() : 0)) * 31;
        String recordSummary = this.recordSummary;
        result = (result + (recordSummary != null ? recordSummary.hashCode() : 0)) * 31;
        result = (result + (this.isLastContentItem ? 1 : 0)) * 31;
        RecordWithProperty recordWithProperty = this.recordWithProperty;
        return result + (recordWithProperty != null ? recordWithProperty.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RecordSection(isHeader=" + this.isHeader + ", recordDateRange=" + this.recordDateRange + ", recordSummary=" + this.recordSummary + ", isLastContentItem=" + this.isLastContentItem + ", recordWithProperty=" + this.recordWithProperty + ")";
    }
}
