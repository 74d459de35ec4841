/*
 * Saves a note on the Default dispatcher, then posts success to saveResult. With no oldNote it
 * inserts a new note. Otherwise it updates a copy that has the new title, content and update time.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Note

suspend fun NoteViewModel.saveNote(
    oldNote: Note?,
    noteTitle: String,
    noteContent: String
) {
    withContext(Dispatchers.Default) {
        if (oldNote == null) {
            // The new note gets id 0L, the current time as its creation time, and -1L as its
            // update and trash times.
            val newNote = Note(
                0L,
                noteTitle,
                noteContent,
                System.currentTimeMillis(),
                -1L,
                -1L
            )
            noteDao.insertNote(newNote)
        } else {
            // Building a new Note keeps oldNote's id, creation time and trash time, and leaves the
            // oldNote object unchanged.
            val updateNote = Note(
                oldNote.noteId,
                oldNote.title,
                oldNote.content,
                oldNote.createTime,
                oldNote.updateTime,
                oldNote.trashTime
            ).apply {
                title = noteTitle
                content = noteContent
                updateTime = System.currentTimeMillis()
            }
            noteDao.updateNote(updateNote)
        }
    }
    saveResult.value = successResultWithDefault()
}
