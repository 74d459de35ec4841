/*
 * Routes tab selections on the new record screen to NewRecordActivity.onTabSelected. In edit mode
 * the tapped tab id is ignored and the edited record's type is passed instead, so the tab follows
 * that record. Reselecting a tab does nothing.
 */
package dalvivan.me.lightbookkeeping;

import com.flyco.tablayout.listener.OnTabSelectListener;

import androidx.annotation.NonNull;

import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class NewRecordTabSelectListener implements OnTabSelectListener {

    @NonNull
    public final NewRecordActivity activity;

    public NewRecordTabSelectListener(@NonNull NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelect(int tabId) {
        if (activity.isEditMode()) {
            // in edit mode the selected tab follows the type of the edited record
            RecordWithProperty editing = activity.editingRecord;
            // If either the editing record or its Record is null, no tab selection is forwarded at
            // all.
            if (editing != null) {
                Record edit = editing.getRecord();
                if (edit != null) {
                    activity.onTabSelected(edit.type);
                }
            }
        } else {
            activity.onTabSelected(tabId);
        }
    }

    @Override
    public void onTabReselect(int tabId) {
        //do nothing
    }
}
