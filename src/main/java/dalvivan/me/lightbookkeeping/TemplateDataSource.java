/*
 * Data source contract for templates: an observable list of templates with their properties for a
 * type and book id, plus save-or-update and delete operations that complete through a Kotlin
 * Continuation.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import dalvivan.me.base.database.forlist.TemplateWithProperty;

public interface TemplateDataSource {
    LiveData<List<TemplateWithProperty>> getTemplatesByType(int type, int bookId);

    Object saveOrUpdateTemplate(TemplateRecord templateRecord, boolean flag, Continuation<? super Unit> continuationCallback);

    Object deleteTemplate(TemplateRecord templateRecord, Continuation<? super Unit> continuationCallback);
}
