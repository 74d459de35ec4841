package dalvivan.me.lightbookkeeping;

public final class DismissAndFinishAction extends LambdaBase implements UnaryFunction {
    public final AppDialog dialog;
    public final BaseAppActivity activity;

    @Override
    public Object invoke(Object o) {
        invoke((AppDialog) o);
        return UnitValue.VALUE;
    }

    /**
     * Dismisses the stored dialog rather than the argument, then finishes the activity, so the
     * dialog closes before the activity goes.
     */
    public final void invoke(AppDialog it) {
        dialog.dismiss();
        activity.finish();
    }

    public DismissAndFinishAction(AppDialog dialog, BaseAppActivity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
