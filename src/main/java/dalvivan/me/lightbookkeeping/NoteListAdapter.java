/*
 * Binds each Note to a note_list_item row through BaseQuickAdapter, filling title, content and a
 * relative creation time.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.Note;

public final class NoteListAdapter extends BaseQuickAdapter<Note, BaseViewHolder> {
  public NoteListAdapter() {
    super(LayoutRes2.note_list_item, null);
  }

  @Override
  public void convert(BaseViewHolder holder, Note item) {
    Note note = item;
    Intrinsics.checkNotNullParameter(holder, "holder");
    // A null title is shown as empty text and is hidden when null or blank. Blank content is set
    // gone. createTime is read as epoch milliseconds through Date and formatted by
    // RelativeDateFormatter.
    Intrinsics.checkNotNullParameter(note, "item");
    ((holder.setText(ViewIds9.tvNoteTitle, note.title != null ? note.title : "")).setText(ViewIds9.tvNoteContent, note.content)).setText(ViewIds9.tvNoteCreateTime, new RelativeDateFormatter().format(new Date(note.createTime))).setVisible(ViewIds9.tvNoteTitle, !(note.title == null || kotlin.text.StringsKt.isBlank(note.title))).setGone(ViewIds9.tvNoteContent, kotlin.text.StringsKt.isBlank(note.content));
  }
}
