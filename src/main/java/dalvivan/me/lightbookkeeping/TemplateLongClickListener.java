/*
 * Handles long presses on template rows by asking for confirmation before deleting the pressed
 * row's template. Cancel only closes the dialog. The delete button runs a
 * DeleteTemplateDialogAction built from the fragment and that template.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

public final class TemplateLongClickListener implements OnItemLongClickListener {
    public final TemplateFragment fragmentRef;
    public final TemplateListAdapter adapterHost;

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter $noName_0, View $noName_1, int position) {
        NullChecks.checkParameterIsNotNull($noName_0, "<anonymous parameter 0>");
        NullChecks.checkParameterIsNotNull($noName_1, "<anonymous parameter 1>");
        TemplateFragment fragment = this.fragmentRef;
        // Only the template is taken from the row, and the position must be valid in the adapter's
        // current data.
        TemplateRecord template = adapterHost.getData().get(position).getTemplate();
        MaterialDialog dialog = new MaterialDialog(fragment.requireContext(), MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(StringResources.tip, null);
        dialog.message(StringResources.template_delete_confirm, null, null);
        dialog.negativeButton(StringResources.cancel, null, null);
        dialog.positiveButton(StringResources.delete, null, new DeleteTemplateDialogAction(fragment, template));
        dialog.show();
        // Returning true reports the long press as consumed.
        return true;
    }

    public TemplateLongClickListener(TemplateListAdapter adapterHost, TemplateFragment fragmentRef) {
        super();
        this.adapterHost = adapterHost;
        this.fragmentRef = fragmentRef;
    }
}
