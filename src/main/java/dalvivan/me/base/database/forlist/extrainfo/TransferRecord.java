/*
 * Wraps the single transfer record id read from the JSON key trans_id. The static _impl helpers
 * apply toString, hashCode and equality to the bare id string, and the instance overrides only
 * delegate to them, so a wrapped record and its plain id give the same results.
 */
package dalvivan.me.base.database.forlist.extrainfo;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class TransferRecord {
    /**
     * Gson sets this final field by reflection, so a record built from JSON has no null check, and
     * a missing key leaves it null.
     */
    @SerializedName("trans_id")
    private final String transferRecordId;

    private TransferRecord(String transferRecordId) {
        this.transferRecordId = transferRecordId;
    }

    public final String getTransferRecordId() {
        return this.transferRecordId;
    }

    // Static helpers that work on the unboxed id value.
    public static final TransferRecord box_impl(String transferRecordId) {
        return new TransferRecord(transferRecordId);
    }

    public static String constructor_impl(String transferRecordId) {
        // Throws when the id is null; box_impl and Gson skip this check.
        Intrinsics.checkNotNullParameter(transferRecordId, "transferRecordId");
        return transferRecordId;
    }

    public static String toString_impl(String transferRecordId) {
        return "TransferRecord(transferRecordId=" + transferRecordId + ")";
    }

    @Override
    public String toString() {
        return TransferRecord.toString_impl(this.transferRecordId);
    }

    @Override
    public int hashCode() {
        return TransferRecord.hashCode_impl(this.transferRecordId);
    }

    public static int hashCode_impl(String transferRecordId) {
        return transferRecordId.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        return TransferRecord.equals_impl(this.transferRecordId, object);
    }

    public static boolean equals_impl(String transferRecordId, Object object) {
        if (!(object instanceof TransferRecord)) {
            return false;
        }
        // Null-safe comparison, so two records whose ids are both null count as equal.
        if (!Intrinsics.areEqual(transferRecordId, ((TransferRecord) object).unbox_impl())) {
            return false;
        }
        return true;
    }

    public static final boolean equals_impl0(String first, String second) {
        return Intrinsics.areEqual(first, second);
    }

    public final String unbox_impl() {
        return this.transferRecordId;
    }
}
