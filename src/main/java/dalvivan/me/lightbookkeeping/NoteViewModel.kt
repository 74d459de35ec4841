/*
 * Exposes notes from NoteDao as LiveData: a searchable list, the full list and the trash, plus
 * result LiveData for each action. Search works by setting searchContent, which switchMap turns
 * into a fresh DAO query. Trash and delete actions change a note inside
 * withContext(ImplRegistry.PRIMARY), wrapped in go. Each action then sets a success or error
 * result that the UI observes.
 */
package dalvivan.me.lightbookkeeping

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Note

class NoteViewModel constructor(val noteDao: NoteDao) : BaseViewModel() {

    // 搜索条件
    val searchContent = MutableLiveData<String>()

    /**
     * 搜索结果
     */
    val searchResults: LiveData<List<Note>> = Transformations.switchMap(searchContent, object : Function<String, LiveData<List<Note>>> {
        override fun apply(input: String?): LiveData<List<Note>> {
            // Each new searchContent value replaces the previous query. Null, empty or
            // whitespace-only text falls back to the full note list.
            return if (input.isNullOrBlank()) noteDao.getNoteList() else noteDao.searchNotes(input)
        }
    })

    val noteList = noteDao.getNoteList()

    /**
     * 保存结果
     */
    val saveResult = MutableLiveData<ResultBoolean<Unit>>()

    /**
     * 删除结果
     */
    val deleteResult = MutableLiveData<ResultBoolean<Unit>>()

    /**
     * 更新结果
     */
    val updateResult = MutableLiveData<ResultBoolean<Unit>>()

    /** Notes in the trash. */
    val trashResults: LiveData<List<Note>> = noteDao.getTrashNoteList()

    val removeFromTrashResult = MutableLiveData<ResultBoolean<Unit>>()

    /** Takes a note out of the trash. */
    fun removeFromTrash(note: Note) {
        go({
            withContext(ImplRegistry.PRIMARY) {
                // Live notes have trash_time -1.
                note.trashTime = -1L
                noteDao.updateNote(note)
            }
            // This is set only after the DAO update returns, so observers see success once the
            // note is stored.
            removeFromTrashResult.value = successResultWithDefault()
        }, {
            removeFromTrashResult.value = errorResultWithDefault(it)
        }, true)
    }

    /**
     * 删除note
     */
    fun deleteNote(note: Note, deleteCompletely: Boolean) {
        go({
            withContext(ImplRegistry.PRIMARY) {
                if (deleteCompletely) {
                    noteDao.deleteNote(note)
                } else {
                    // This is a soft delete: stamping the current time moves the note to the trash
                    // instead of removing the row. Setting -1 in removeFromTrash undoes it.
                    note.trashTime = System.currentTimeMillis()
                    noteDao.updateNote(note)
                }
            }
            deleteResult.value = successResultWithDefault()
        }, {
            deleteResult.value = errorResultWithDefault(it)
        }, true)
    }
}
