package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Record;

/**
 * A header and a record never compare equal, in either check.
 */
public final class RecordDiffCallback extends ListDiff.Equalizer {
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        RecordSection oldItem2 = (RecordSection)oldItem;
        RecordSection newItem2 = (RecordSection)newItem;
        Checks.requireNotNull(oldItem2, "oldItem");
        Checks.requireNotNull(newItem2, "newItem");
        boolean same;
        if (oldItem2.isHeader && newItem2.isHeader) {
            Record oldRecord = oldItem2.recordWithProperty.getRecord();
            Record newRecord = newItem2.recordWithProperty.getRecord();
            // Header contents also compare the year, month and day of the header's record, so a
            // header whose date changes redraws even if its range and summary stay the same.
            same = Checks.areEqual(oldItem2.recordDateRange, newItem2.recordDateRange) && Checks.areEqual(oldItem2.recordSummary, newItem2.recordSummary) && oldRecord.year == newRecord.year && oldRecord.month == newRecord.month && oldRecord.day == newRecord.day;
        } else if (!oldItem2.isHeader && !newItem2.isHeader) {
            // For records, only recordId is compared. A changed field under the same id does not
            // count as new content.
            same = Checks.areEqual(oldItem2.recordWithProperty.getRecord().recordId, newItem2.recordWithProperty.getRecord().recordId);
        } else {
            same = false;
        }

        return same;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        RecordSection oldItem2 = (RecordSection)oldItem;
        RecordSection newItem2 = (RecordSection)newItem;
        Checks.requireNotNull(oldItem2, "oldItem");
        Checks.requireNotNull(newItem2, "newItem");
        boolean same;
        if (oldItem2.isHeader && newItem2.isHeader) {
            same = Checks.areEqual(oldItem2.recordDateRange, newItem2.recordDateRange) && Checks.areEqual(oldItem2.recordSummary, newItem2.recordSummary);
        } else if (!oldItem2.isHeader && !newItem2.isHeader) {
            // Records are the same item only when the whole sections are equal.
            same = Checks.areEqual(oldItem2, newItem2);
        } else {
            same = false;
        }

        return same;
    }
}
