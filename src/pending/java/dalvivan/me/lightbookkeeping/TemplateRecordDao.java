package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.forlist.TemplateWithProperty;

public interface TemplateRecordDao {
    /**
     * Writes report completion through the continuation.
     */
    Object insertBook(TemplateRecord record, ContinuationCallback<? super Unit> continuation);

    Object updateBook(TemplateRecord record, ContinuationCallback<? super Unit> continuation);

    Object deleteBook(TemplateRecord record, ContinuationCallback<? super Unit> continuation);

    /**
     * Templates for one book id and type, delivered as observable LiveData.
     */
    LiveData<List<TemplateWithProperty>> getTemplates(int bookId, int type);
}
