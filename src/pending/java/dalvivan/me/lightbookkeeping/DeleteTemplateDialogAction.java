package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public final class DeleteTemplateDialogAction extends LambdaBase implements UnaryFunction {
    public final TemplateFragment fragment;
    public final TemplateRecord template;

    public DeleteTemplateDialogAction(TemplateFragment templateFragment, TemplateRecord templateRecord) {
        super(1);
        this.fragment = templateFragment;
        this.template = templateRecord;
    }

    @Override
    public Object invoke(Object o) {
        invoke((AppDialog) o);
        return UnitValue.INSTANCE;
    }

    /**
     * Deletes the template captured at construction, even if the fragment's list has changed since
     * the dialog opened.
     */
    public final void invoke(AppDialog materialDialog) {
        NullChecks.checkParameter(materialDialog, "it");
        TemplateFragment templateFragment = this.fragment;
        TemplateRecord templateRecord = this.template;
        TemplateViewModel viewModel = templateFragment.getViewModel();
        Objects.requireNonNull(viewModel);
        NullChecks.checkParameter(templateRecord, "template");
        // The error handler gets the same template, so a failure can refer to the record that was
        // targeted.
        BaseViewModel.executeDefault(viewModel, new DeleteTemplateBlock(viewModel, templateRecord, null), new DeleteTemplateErrorHandler(viewModel, templateRecord, null), false, 4, null);
    }
}
