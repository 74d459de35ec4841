/*
 * Pairs a record, with its category and asset, with a float ratio. The pair is an immutable value
 * whose equality, hash and text all cover both fields.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import kotlin.jvm.internal.Intrinsics;

public final class RecordClassify {
    public final float ratio;
    public final RecordWithProperty sourceData;

    public RecordClassify(float r, RecordWithProperty s) {
        // A null sourceData is rejected here, so the field is never null once constructed.
        Intrinsics.checkNotNullParameter(s, "sourceData");
        this.ratio = r;
        this.sourceData = s;
    }

    /** The record with its category and asset that this entry stands for. */
    public RecordWithProperty getRecordDetail() {
        return this.sourceData;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RecordClassify) {
                RecordClassify other = (RecordClassify) obj;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==. This keeps equals consistent with the floatToIntBits-based hash.
                if (Float.compare(this.ratio, other.ratio) == 0 && Intrinsics.areEqual(this.sourceData, other.sourceData)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is 31 * floatToIntBits(ratio) plus the record's hash, mixing the same two
        // fields that equals compares.
        int floatToIntBits = Float.floatToIntBits(this.ratio) * 31;
        RecordWithProperty RecordWithProperty = this.sourceData;
        return floatToIntBits + (RecordWithProperty != null ? RecordWithProperty.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = AppHelpers.newBuilder("RecordClassify(ratio=");
        builder.append(this.ratio);
        builder.append(", sourceData=");
        builder.append(this.sourceData);
        builder.append(")");
        return builder.toString();
    }
}
