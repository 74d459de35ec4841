/*
 * Tells DiffUtil how to compare periodic-record list items. Two items are the same when their
 * record ids match, and a changed item keeps its position and is rebound rather than removed and
 * inserted again.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import dalvivan.me.base.database.forlist.PeriodRecordWithProperty;

public final class PeriodRecordDiffCallback extends DiffUtil.ItemCallback<PeriodRecordWithProperty> {
    @Override
    public boolean areItemsTheSame(PeriodRecordWithProperty oldObject, PeriodRecordWithProperty newObject) {
        PeriodRecordWithProperty oldItem = oldObject;
        PeriodRecordWithProperty newItem = newObject;
        NullChecks.checkNotNullParameter(oldItem, "oldItem");
        NullChecks.checkNotNullParameter(newItem, "newItem");
        // Identity uses only the id, so an edited record with the same id counts as the same item
        // and is then checked for changes to its content.
        return oldItem.getPeriodRecord().periodRecordId == newItem.getPeriodRecord().periodRecordId;
    }

    @Override
    public boolean areContentsTheSame(PeriodRecordWithProperty oldObject, PeriodRecordWithProperty newObject) {
        PeriodRecordWithProperty oldItem = oldObject;
        PeriodRecordWithProperty newItem = newObject;
        NullChecks.checkNotNullParameter(oldItem, "oldItem");
        NullChecks.checkNotNullParameter(newItem, "newItem");
        // Content is unchanged only when the record and all four related objects (category, both
        // assets and book) are equal, so a change to any one of them rebinds the row.
        return NullChecks.areEqual(oldItem.getPeriodRecord(), newItem.getPeriodRecord())
                && NullChecks.areEqual(oldItem.getCategory(), newItem.getCategory())
                && NullChecks.areEqual(oldItem.getAsset(), newItem.getAsset())
                && NullChecks.areEqual(oldItem.getAsset2(), newItem.getAsset2())
                && NullChecks.areEqual(oldItem.getBook(), newItem.getBook());
    }
}
