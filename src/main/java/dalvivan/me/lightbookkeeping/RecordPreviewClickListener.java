/*
 * Reacts to a tap on a record in a preview dialog's list by closing the dialog and then opening
 * that record's detail through RecordNavigator. The listener is built with the list's adapter and
 * the dialog that shows it, and keeps each constructor argument as a public field.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * A tap on a record of a preview dialog (the category move screen's records of the moved
 * category): the dialog closes and the record's detail opens.
 */
public final class RecordPreviewClickListener implements OnItemClickListener {
    public final RecordListAdapter adapter;
    public final MaterialDialog dialog;
    public final int titleResId;
    public final List<RecordWithProperty> records;
    public final boolean selectable;
    public final Context context;

    public RecordPreviewClickListener(RecordListAdapter adapter, MaterialDialog dialog, int titleResId,
            List<RecordWithProperty> records, boolean selectable, Context context) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.titleResId = titleResId;
        this.records = records;
        this.selectable = selectable;
        this.context = context;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseAdapter, @NonNull View view, int position) {
        dialog.dismiss();
        // The record is read from the stored adapter, not the baseAdapter argument, so position
        // must index the stored adapter's data.
        RecordNavigator.navigateToRecord(adapter.getItem(position));
    }
}
