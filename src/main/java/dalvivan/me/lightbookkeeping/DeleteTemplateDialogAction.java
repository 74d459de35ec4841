/*
 * Deletes a template when it runs as a MaterialDialog callback. invoke forwards to invoke2, which
 * takes the view model from the fragment given at construction. It then starts
 * BaseViewModel.launchDefault with a DeleteTemplateBlock and a DeleteTemplateErrorHandler, both
 * built from that view model and the template.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteTemplateDialogAction implements Function1<MaterialDialog, Unit> {
    public final TemplateFragment fragment;
    public final TemplateRecord template;

    public DeleteTemplateDialogAction(TemplateFragment templateFragment, TemplateRecord templateRecord) {
        this.fragment = templateFragment;
        this.template = templateRecord;
    }

    @Override
    public Unit invoke(MaterialDialog o) {
        invoke2(o);
        return Unit.INSTANCE;
    }

    public final void invoke2(MaterialDialog materialDialog) {
        NullChecks.checkParameter(materialDialog, "it");
        TemplateFragment templateFragment = this.fragment;
        TemplateRecord templateRecord = this.template;
        TemplateViewModel viewModel = templateFragment.getViewModel();
        // The view model is read at click time rather than at construction, so it must be non-null
        // by then, or requireNonNull throws a NullPointerException.
        Objects.requireNonNull(viewModel);
        NullChecks.checkParameter(templateRecord, "template");
        BaseViewModel.launchDefault(viewModel, new DeleteTemplateBlock(viewModel, templateRecord, null), new DeleteTemplateErrorHandler(viewModel, templateRecord, null), false, 4, null);
    }
}
