/*
 * DiffUtil callback for a record list that mixes header sections and record rows; a header never
 * matches a row in either check. areItemsTheSame compares headers by date range and summary, and
 * compares rows by equality of the whole section. areContentsTheSame compares headers by range,
 * summary and the year, month and day of the record behind the header, and compares rows only by
 * record id.
 */
package dalvivan.me.lightbookkeeping;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.Record;

public final class RecordDiffCallback extends DiffUtil.ItemCallback<RecordSection> {
    @Override
    public boolean areContentsTheSame(RecordSection oldItem, RecordSection newItem) {
        RecordSection oldItem2 = oldItem;
        RecordSection newItem2 = newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        boolean same;
        if (oldItem2.isHeader && newItem2.isHeader) {
            Record oldRecord = oldItem2.recordWithProperty.getRecord();
            Record newRecord = newItem2.recordWithProperty.getRecord();
            // Example: two headers with the same range and summary but record days 3 and 4 are the
            // same item, yet their contents differ, so the header is rebound.
            same = Intrinsics.areEqual(oldItem2.recordDateRange, newItem2.recordDateRange) && Intrinsics.areEqual(oldItem2.recordSummary, newItem2.recordSummary) && oldRecord.year == newRecord.year && oldRecord.month == newRecord.month && oldRecord.day == newRecord.day;
        } else if (!oldItem2.isHeader && !newItem2.isHeader) {
            // areEqual tolerates null ids, so two rows whose ids are both null count as equal
            // here.
            same = Intrinsics.areEqual(oldItem2.recordWithProperty.getRecord().recordId, newItem2.recordWithProperty.getRecord().recordId);
        } else {
            // A header and a row at the same place are always treated as different, whatever their
            // data.
            same = false;
        }

        return same;
    }

    @Override
    public boolean areItemsTheSame(RecordSection oldItem, RecordSection newItem) {
        RecordSection oldItem2 = oldItem;
        RecordSection newItem2 = newItem;
        Intrinsics.checkNotNullParameter(oldItem2, "oldItem");
        Intrinsics.checkNotNullParameter(newItem2, "newItem");
        boolean same;
        if (oldItem2.isHeader && newItem2.isHeader) {
            same = Intrinsics.areEqual(oldItem2.recordDateRange, newItem2.recordDateRange) && Intrinsics.areEqual(oldItem2.recordSummary, newItem2.recordSummary);
        } else if (!oldItem2.isHeader && !newItem2.isHeader) {
            // Relies on RecordSection's equals for whole-section comparison of rows.
            same = Intrinsics.areEqual(oldItem2, newItem2);
        } else {
            same = false;
        }

        return same;
    }
}
