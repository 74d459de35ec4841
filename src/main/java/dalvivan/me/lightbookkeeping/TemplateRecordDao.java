/*
 * Data access for TemplateRecord: insert, update and delete use the Kotlin suspend form of a
 * Continuation plus an Object return, and getTemplates gives observable LiveData for a type and
 * book id.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.forlist.TemplateWithProperty;

public interface TemplateRecordDao {
    Object insertTemplate(TemplateRecord record, Continuation<? super Unit> continuation);

    Object updateTemplate(TemplateRecord record, Continuation<? super Unit> continuation);

    Object deleteTemplate(TemplateRecord record, Continuation<? super Unit> continuation);

    LiveData<List<TemplateWithProperty>> getTemplates(int type, int bookId);
}
