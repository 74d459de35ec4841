/*
 * Binds Note items into list rows that show the title, the content and a relative creation time,
 * and hides blank fields.
 */
package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.util.Date
import dalvivan.me.base.database.entities.Note

class NoteListAdapter : BaseItemAdapter(R.layout.note_list_item, null) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Every item must be a Note; any other type throws ClassCastException.
        val note: Note = item as Note
        val content = note.content
        val title = note.title
        holder.setText(R.id.tvNoteTitle, title ?: "")
            .setText(R.id.tvNoteContent, content)
            .setText(R.id.tvNoteCreateTime, TimeFormatter().formatRelativeTime(Date(note.createTime)))
            .setVisible(R.id.tvNoteTitle, !title.isNullOrBlank())
            .setGone(R.id.tvNoteContent, content.isBlank())
    }
}
