/*
 * One-argument callback that dismisses the dialog captured at construction, not the dialog passed
 * in, which is only null-checked.
 */
package dalvivan.me.lightbookkeeping;

public final class DismissBoundDialogAction extends LambdaBase implements UnaryFunction {
    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");

        this.dialog.dismiss();
    }

    public DismissBoundDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object value) {
        invoke((MaterialDialog) value);
        return Unit.INSTANCE;
    }

    public final MaterialDialog dialog;
}
