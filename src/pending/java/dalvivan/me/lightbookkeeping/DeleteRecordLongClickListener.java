package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.base.database.entities.Record;

public final class DeleteRecordLongClickListener implements View.OnLongClickListener {

    public final RecordSectionAdapter host;
    public final RecordSection holder;

    public DeleteRecordLongClickListener(RecordSectionAdapter host, RecordSection holder) {
        this.host = host;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        RecordSectionAdapter host = this.host;
        // The record is read from the holder at click time, so a rebound holder yields its current
        // record.
        final Record record = this.holder.recordWithProperty.getRecord();
        Objects.requireNonNull(host);
        AppDialog materialDialog = new AppDialog(host.getContext(), DialogStyle.DEFAULT);
        AppDialog.title$default(materialDialog, HomeStrings.warning, null, 2);
        AppDialog.message$default(materialDialog, HomeStrings.home_delete_one_days_all_record_confirm, null, null, 6);
        AppDialog.negativeButton$default(materialDialog, HomeStrings.cancel, null, null, 6);
        // Deletion runs only through DeleteRecordAction on the positive button.
        AppDialog.positiveButton$default(materialDialog, HomeStrings.delete, null, new DeleteRecordAction(host, record), 2);
        materialDialog.show();
        // Returning true consumes the long press, so no ordinary click follows.
        return true;
    }
}
