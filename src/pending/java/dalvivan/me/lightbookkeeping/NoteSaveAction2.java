/*
 * Single-argument callback bound to a NoteListFragment and a Note: given a DDD0 it asks the
 * fragment's view model to launch a NoteTaskBlock for that note, paired with a ViewModelTaskBlock.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

import dalvivan.me.base.database.entities.Note;

public final class NoteSaveAction2 extends LambdaBase implements SingleArgFunction {
    public final NoteListFragment fragment;
    public final Note note;

    public NoteSaveAction2(NoteListFragment fragment, Note note) {
        super(1);
        this.fragment = fragment;
        this.note = note;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry casts to DDD0, so any other argument type throws ClassCastException.
        invoke((DDD0) o);

        return O00DO0oOO.OOO;
    }

    public final void invoke(DDD0 it) {
        oDO0ODDD.D00O0Oo(it, "it");
        NoteListFragment noteListFragment = fragment;
        int defaultFlag = NoteListFragment.DEFAULT_FLAG;
        NoteViewModel viewModel = noteListFragment.getViewModel();
        Note note = this.note;
        // Throws NullPointerException if the fragment returns no view model.
        Objects.requireNonNull(viewModel);
        oDO0ODDD.D00O0Oo(note, "note");
        viewModel.launch(new NoteTaskBlock(viewModel, note, null), new ViewModelTaskBlock(viewModel, null), true);
    }
}
