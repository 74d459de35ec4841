package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;

import java.util.List;

import dalvivan.me.base.database.forlist.TemplateWithProperty;

/**
 * Templates load as LiveData for observers; update and delete report completion through the
 * continuation callback.
 */
public interface TemplateDataSource {
    LiveData<List<TemplateWithProperty>> loadTemplates(int first, int second);

    Object updateTemplate(TemplateRecord templateRecord, boolean flag, ContinuationCallback<? super Unit> continuationCallback);

    Object deleteTemplate(TemplateRecord templateRecord, ContinuationCallback<? super Unit> continuationCallback);
}
