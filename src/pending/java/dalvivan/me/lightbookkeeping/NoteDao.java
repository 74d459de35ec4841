package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.entities.Note;

/**
 * Write methods take a continuation for completion. Queries return LiveData that re-emits when
 * notes change.
 */
public interface NoteDao {
   Object insertNote(Note note, ContinuationCallback<? super Unit> continuation);

   Object updateNote(Note note, ContinuationCallback<? super Unit> continuation);

   Object deleteNote(Note note, ContinuationCallback<? super Unit> continuation);

   LiveData<List<Note>> getNoteList();

   LiveData<List<Note>> getAllNotes();

   LiveData<List<Note>> searchNotes(String query);
}
