package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.checkbox.DialogCheckboxExtKt;

import dalvivan.me.settings.ui.independent.note.NoteAddEditActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The delete button of the note screen's confirm dialog: deletes the open note, for good when the
 * dialog's checkbox is ticked, else into the trash.
 */
public final class NoteDeleteConfirmAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MaterialDialog dialog;
    public final NoteAddEditActivity activity;

    public NoteDeleteConfirmAction(MaterialDialog dialog, NoteAddEditActivity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public Unit invoke(MaterialDialog it) {
        activity.getViewModel().deleteNote(activity.note, DialogCheckboxExtKt.isCheckPromptChecked(dialog));
        return Unit.INSTANCE;
    }
}
