package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;

/** Marks the privacy notice as shown and closes the dialog. */
public final class PrivacyConfirmAction extends Lambda implements UnaryFunction {
    public final MaterialDialog $this_show;

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The flag is stored before dismissing, so a later failure in dismiss cannot undo it.
        YiYuApp.getInstance().getAppPreferences().setPrivacyShown(true);
        $this_show.dismiss();
    }

    @Override
    public Object invoke(Object arg) {
        this.invoke((MaterialDialog) arg);
        return Unit.INSTANCE;
    }

    public PrivacyConfirmAction(MaterialDialog dialog) {
        super(1);
        this.$this_show = dialog;
    }
}
