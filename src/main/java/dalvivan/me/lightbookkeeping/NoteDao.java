/*
 * Data-access contract for Note entities: insert, update and delete are Kotlin suspend functions
 * called with a Continuation. The normal, trash and search queries return observable LiveData
 * lists.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Note;

public interface NoteDao {
   Object insertNote(Note note, Continuation<? super Unit> continuation);

   Object updateNote(Note note, Continuation<? super Unit> continuation);

   Object deleteNote(Note note, Continuation<? super Unit> continuation);

   LiveData<List<Note>> getNoteList();

   LiveData<List<Note>> getTrashNoteList();

   LiveData<List<Note>> searchNotes(String query);
}
