/*
 * When the template list arrives, a bottom-sheet dialog is opened listing the templates. The
 * dialog is titled, ordered by times used, shows an empty placeholder, and a click handler picks a
 * template. The activity's observers are then removed from the templates LiveData, so the dialog
 * opens once per subscription.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import dalvivan.me.base.database.forlist.TemplateWithProperty;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class TemplateListObserver<T> implements Observer {
    public final NewRecordActivity activity;

    /**
     * Creates a new Observer with the given {@code Activity}.
     *
     * @param activity The NewRecordActivity that shows the template list.
     */
    public TemplateListObserver(NewRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(final Object obj) {
        // The incoming value is treated as the raw list of templates.
        List templates = (List) obj;

        AppUtils.logDebugWithDefaultTag(
                null, "TEMPLATE RECORD: " + templates, 1);

        NewRecordActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(templates, "templates");
        // The click listener and the adapter share the converted list, so a clicked position
        // indexes the same items that are shown.
        List templateList = TemplateWithPropertyKt.toPropertyList(templates);
        Objects.requireNonNull(activity);
        AppDialog dialog = new AppDialog(activity, new BottomSheetMode(DialogLayoutMode.WRAP_CONTENT));
        AppDialog.title$default(dialog, StringIds.template_choose, null, 2);
        AppDialog.message$default(dialog, StringIds.list_order_by_used_times, null, null, 6);
        BaseListAdapter<TemplateWithProperty, BaseViewHolder> adapter = new TemplateAdapter(templateList);
        // The placeholder view is shown when the adapter has no templates.
        adapter.setEmptyView(CoroutineUtils.createEmptyView$default(activity, DrawableIds.file_empty_placeholder,
                StringIds.template_list_empty, null, 4));
        adapter.setOnItemClickListener(new TemplateItemClickListener(dialog, activity, templateList));
        DialogListHelper.setListAdapter(dialog, adapter, null);
        dialog.show();

        LiveData<List<TemplateWithProperty>> data = this.activity.templatesLiveData;
        // This removes every observer that the activity owns on this LiveData, so later emissions
        // do not reopen the dialog.
        if (data != null) {
            data.removeObservers(this.activity);
        }
    }
}
