/*
 * A dialog callback that writes the dialog's checkbox state to the captured note through the list
 * fragment's view model.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Note;

public final class NoteCheckLambda extends LambdaBase implements UnaryFunction {
    public final AppDialog $this_show;
    public final NoteListFragment this$0;
    public final Note $note$inlined;

    public final void invoke(AppDialog it) {
        ParameterChecks.checkNotNull(it, "it");
        // The checkbox is read from the dialog captured at construction, not from the argument it.
        this.this$0.getViewModel().setNoteChecked(this.$note$inlined, DialogUtils.getCheckBox(this.$this_show).isChecked());
    }

    @Override
    public Object invoke(Object dialog) {
        // Casts the untyped argument, so anything that is not an AppDialog fails with
        // ClassCastException.
        this.invoke((AppDialog) dialog);
        return VoidValue.INSTANCE;
    }

    public NoteCheckLambda(AppDialog $receiver, NoteListFragment $outer, Note note) {
        super(1);
        this.$this_show = $receiver;
        this.this$0 = $outer;
        this.$note$inlined = note;
    }
}
