/*
 * Asks for confirmation when a record row is long-pressed. The record is taken from the holder at
 * press time and passed to the listener on the delete button. The cancel button has no callback of
 * its own.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;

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
        // Read on each press, not at construction, so the dialog acts on whatever record the
        // holder carries at that moment.
        final Record record = this.holder.recordWithProperty.getRecord();
        Objects.requireNonNull(host);
        MaterialDialog materialDialog = new MaterialDialog(host.getContext(), ModalDialog.INSTANCE);
        materialDialog.title(HomeStrings.warning, null);
        materialDialog.message(HomeStrings.home_delete_one_days_all_record_confirm, null, null);
        materialDialog.negativeButton(HomeStrings.cancel, null, null);
        // Deletion runs only through SampleRecordLauncher on the positive button.
        materialDialog.positiveButton(HomeStrings.delete, null, new SampleRecordLauncher(host, record));
        materialDialog.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
