package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Note

suspend fun NoteViewModel.saveNote(
    oldNote: Note?,
    noteTitle: String,
    noteContent: String
) {
    // Runs on the Default dispatcher, and saveResult is only set after the save finishes.
    withContext(Dispatchers.Default) {
        if (oldNote == null) {
            val newNote = Note(
                noteId = 0L,
                title = noteTitle,
                content = noteContent,
                createTime = System.currentTimeMillis(),
                updateTime = -1L,
                syncTime = -1L
            )
            noteDao.insertNote(newNote)
        } else {
            // Copies oldNote field by field, so the edits below change only the copy and leave the
            // caller's oldNote as it was.
            val updateNote = Note(
                noteId = oldNote.noteId,
                title = oldNote.title,
                content = oldNote.content,
                createTime = oldNote.createTime,
                updateTime = oldNote.updateTime,
                syncTime = oldNote.syncTime
            ).apply {
                title = noteTitle
                content = noteContent
                updateTime = System.currentTimeMillis()
            }
            noteDao.deleteNote(updateNote)
        }
    }
    saveResult.value = successResultWithDefault()
}
