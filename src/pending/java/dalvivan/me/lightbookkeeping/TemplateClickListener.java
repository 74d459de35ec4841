package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

public final class TemplateClickListener implements OnItemClickListener {
    public final TypePickerDialog dialog;
    public final BookTypeAdapter adapter;
    public final AddEditBookActivity activity;

    public TemplateClickListener(TypePickerDialog dialog, BookTypeAdapter adapter, AddEditBookActivity activity) {
        this.dialog = dialog;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
        // Position indexes this listener's adapter, not the adapter argument.
        BookType type = (BookType)this.adapter.bookTypes.get(position);
        int typeId = type.id;
        // The chosen id is stored on the activity before the label shows its name and the dialog
        // closes.
        this.activity.bookType = typeId;
        AddEditBookBinding binding = (AddEditBookBinding)this.activity.binding;
        binding.typeText.setText(CoroutineUtils.getBookTypeName(typeId));
        dialog.dismiss();
    }
}
