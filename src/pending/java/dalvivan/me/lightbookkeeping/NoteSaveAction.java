/*
 * One-argument callback that receives a dialog builder, which it only null-checks. It then saves
 * the captured note through the fragment's check utilities with true. The Object overload casts
 * its argument and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Note;

public final class NoteSaveAction extends LambdaBase implements UnaryFunction {
    public final Note note;
    public final NoteListFragment noteListFragment;

    public NoteSaveAction(NoteListFragment noteListFragment, Note note) {
        super(1);
        this.noteListFragment = noteListFragment;
        this.note = note;
    }

    public final void invoke(AlertDialogBuilder it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NoteListFragment fragment = this.noteListFragment;
        int initialFlag = NoteListFragment.initialFlag;
        fragment.getCheckUtils().save(this.note, true);
    }

    @Override
    public Object invoke(Object p1) {
        // A non-AlertDialogBuilder argument throws ClassCastException here.
        invoke((AlertDialogBuilder) p1);
        return Unit.INSTANCE;
    }
}
