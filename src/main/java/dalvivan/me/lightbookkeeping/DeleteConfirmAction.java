/*
 * Runs when the delete dialog's confirm button is pressed. It deletes the remark at the captured
 * adapter position from the database through the remark DAO, shows a short success toast using the
 * dialog's context, and then removes that row from the adapter's list.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.YiYuDatabase;

public final class DeleteConfirmAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;
    public final DeleteClickListener listener;
    public final int position;

    @Override
    public Object invoke(Object value) {
        this.invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The item is read by the position captured when the dialog opened, and before
        // adapter.remove runs. Reversing those steps would shift later rows up, so a different
        // remark would be deleted.
        YiYuDatabase.Companion.getInstance().getRemarkDao().delete(this.listener.adapter.getItem(this.position));
        Context context = this.dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String message = this.dialog.getContext().getString(R.string.delete_success);
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.delete_success)");
        UiUtilsKt.toastShort(context, message);
        // Removing the row only after the database delete keeps the list in step with the stored
        // remarks.
        this.listener.adapter.remove(this.position);
    }

    public DeleteConfirmAction(MaterialDialog localMaterialDialog, DeleteClickListener listener, int position) {
        super(1);
        this.dialog = localMaterialDialog;
        this.listener = listener;
        this.position = position;
    }
}
