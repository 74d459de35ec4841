package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Note

internal class RemoveFromTrashAction(private val viewModel: NoteViewModel, private val note: Note) {
    suspend fun run() {
        withContext(oOD0ooDo.OOO) {
            // deleteTime is set to -1 on the note before it is passed to updateNote.
            note.deleteTime = -1L
            viewModel.noteDao.updateNote(note)
        }
        viewModel.removeResult.value = OperationState.successResult()
    }
}
