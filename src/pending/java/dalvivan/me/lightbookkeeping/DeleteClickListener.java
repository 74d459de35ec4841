package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class DeleteClickListener implements ItemClickCallback {
    public final RemarkAdapter adapter;

    /**
     * Nothing is deleted unless the positive button is pressed. The position is captured now, so
     * it must still point at the same row when confirmed.
     */
    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> baseAdapter, View view, int position) {
        final MaterialDialog dialog = new MaterialDialog(this.adapter.getContext(), DialogStyle.INSTANCE);
        MaterialDialog.title$default(dialog, Integer.valueOf(R.string.tip), null, 2);
        MaterialDialog.message$default(dialog, R.string.remark_delete_confirm, null, null, 6);
        MaterialDialog.positiveButton$default(dialog, R.string.confirm, null,
                (UnaryFunction) (new DeleteConfirmAction(dialog, this, position)), 2);
        dialog.show();
    }

    public DeleteClickListener(RemarkAdapter adapter) {
         this.adapter = adapter;
    }
}
