/*
 * Tells RecyclerView's DiffUtil how to compare RecordWithProperty rows when a list is replaced.
 * Item identity is decided by a null-safe equals on the whole objects, and content equality by
 * comparing the recordId of each wrapped record.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordWithPropertyDiffCallback extends DiffUtil.ItemCallback<RecordWithProperty> {

    @Override
    public boolean areItemsTheSame(RecordWithProperty oldItem, RecordWithProperty newItem) {
        RecordWithProperty oldRecord = oldItem;
        RecordWithProperty newRecord = newItem;

        // Kotlin's null checks throw on a null argument before any comparison runs.
        Intrinsics.checkNotNullParameter(oldRecord, "oldItem");
        Intrinsics.checkNotNullParameter(newRecord, "newItem");
        return Intrinsics.areEqual(oldRecord, newRecord);
    }

    @Override
    public boolean areContentsTheSame(RecordWithProperty oldItem, RecordWithProperty newItem) {
        RecordWithProperty oldRecord = oldItem;
        RecordWithProperty newRecord = newItem;

        Intrinsics.checkNotNullParameter(oldRecord, "oldItem");
        Intrinsics.checkNotNullParameter(newRecord, "newItem");
        return Intrinsics.areEqual(oldRecord.getRecord().recordId, newRecord.getRecord().recordId);
    }
}
