/*
 * When invoked with a dialog, opens a second dialog for typing a custom book cover. super(1)
 * declares a one-argument function; the Object overload casts its argument to MaterialDialog and
 * returns Unit. The new dialog runs on the activity that holder holds, and the typed text goes to
 * BookCoverTextListener.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Objects;

import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.afollestad.materialdialogs.lifecycle.LifecycleExtKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.property.ui.book.add.AddEditBookActivity;

public final class BookCoverDialogAction extends Lambda implements Function1 {
    public BookCoverDialogAction(CoverChoiceObserver holder, List allBookCovers) {
        super(1);
        this.holder = holder;
        this.allBookCovers = allBookCovers;
    }

    @Override
    public Object invoke(Object dialog) {
        this.invoke((MaterialDialog) dialog);
        return Unit.INSTANCE;
    }

    // Opens an input dialog for entering a custom book cover.
    public final void invoke(MaterialDialog it) {
        NullChecks.checkParameter(it, "it");
        // The dialog that was passed in is only checked for null. The new dialog is built on the
        // holder's activity, and requireNonNull throws if that activity is null.
        AddEditBookActivity activity = this.holder.activity;
        Objects.requireNonNull(activity);
        MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
        // Ties the dialog to the activity's lifecycle so that it does not outlive the page.
        LifecycleExtKt.lifecycleOwner(dialog, activity.getSelf());
        dialog.title(StringRes3.book_cover_diy_title, null);
        dialog.message(StringRes3.book_cover_error_tip, null, null);
        // Single-line text input with a hint; the entered text is handed to BookCoverTextListener,
        // created for the same activity.
        DialogInputExtKt.input(dialog, null, StringRes3.book_cover_diy_hint, null, null, InputType.TYPE_CLASS_TEXT, null, true, false, new BookCoverTextListener(activity));
        // Neither button has a callback of its own; the input listener handles the result.
        dialog.negativeButton(StringRes3.cancel, null, null);
        dialog.positiveButton(StringRes3.confirm, null, null);
        dialog.show();
    }

    public final CoverChoiceObserver holder;
    public final List allBookCovers;
}
