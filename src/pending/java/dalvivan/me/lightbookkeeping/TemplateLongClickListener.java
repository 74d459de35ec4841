package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Long-press on a template row asks for confirmation; the template is deleted only if the user
 * picks the positive button.
 */
public final class TemplateLongClickListener implements ItemLongClickListener2 {
    public final TemplateFragment$FragmentRef fragmentRef;
    public final TemplateListAdapter adapterHost;

    @Override
    public final boolean invoke(RecyclerAdapter<Object, BaseViewHolder> $noName_0, View $noName_1, int position) {
        NullChecks.checkParameterIsNotNull($noName_0, "<anonymous parameter 0>");
        NullChecks.checkParameterIsNotNull($noName_1, "<anonymous parameter 1>");
        TemplateFragment fragment = this.fragmentRef.this$0;
        // position indexes adapterHost.data directly, so it must lie within the adapter's current
        // list.
        TemplateRecord template = adapterHost.data.get(position).getTemplate();
        int DEFAULT_FLAG = TemplateFragment.DEFAULT_FLAG;
        AppDialog dialog = new AppDialog(fragment.getContext(), null, 2);
        AppDialog.title$default(dialog, StringResources.tip, null, 2);
        AppDialog.message$default(dialog, StringResources.template_delete_confirm, null, null, 6);
        AppDialog.negativeButton$default(dialog, StringResources.cancel, null, null, 6);
        // TemplateDeleteListener gets the fragment and the template, and runs only from the delete
        // button.
        AppDialog.positiveButton$default(dialog, StringResources.delete, null, new TemplateDeleteListener(fragment, template), 2);
        dialog.show();
        return true;
    }

    public TemplateLongClickListener(TemplateListAdapter adapterHost, TemplateFragment$FragmentRef fragmentRef) {
        super();
        this.adapterHost = adapterHost;
        this.fragmentRef = fragmentRef;
    }
}
