package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Note
import kotlin.coroutines.Continuation

/** The save half of the note screen's launch: saves the note through NoteViewModel.saveNote. */
class SaveNoteCoroutine(
    private val viewModel: NoteViewModel,
    private val note: Note?,
    private val title: String,
    private val content: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.saveNote(note, title, content)
    }
}
