/*
 * Handles a tap on a book-type row in a dialog. It reads the tapped BookType from its own stored
 * adapter and records the type id on the AddEditBookActivity. It then shows the matching name in
 * the activity's book-type field and closes the dialog.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dalvivan.me.base.database.entities.AccountBookKt;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

public final class TemplateClickListener implements OnItemClickListener {
    public final MaterialDialog dialog;
    public final BookTypeAdapter adapter;
    public final AddEditBookActivity activity;

    public TemplateClickListener(MaterialDialog dialog, BookTypeAdapter adapter, AddEditBookActivity activity) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Reads from the stored BookTypeAdapter, not the adapter parameter, so position must index
        // that adapter's data list.
        BookType type = this.adapter.getData().get(position);
        int typeId = type.typeId;
        this.activity.bookType = typeId;
        AddEditBookBinding binding = (AddEditBookBinding)this.activity.binding;
        binding.aetBookType.setText(AccountBookKt.bookTypeName(typeId));
        dialog.dismiss();
    }
}
