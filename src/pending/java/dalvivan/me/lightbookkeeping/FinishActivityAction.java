package dalvivan.me.lightbookkeeping;

import dalvivan.me.property.ui.book.preview.FilterBookActivity$Host;

/**
 * Dialog callback that finishes the activity held by the host. The dialog is only null-checked.
 */
public final class FinishActivityAction extends Lambda implements Function1 {
    public final FilterBookActivity$Host this$0;

    @Override
    public Object invoke(Object o) {
        MaterialDialog dialog = (MaterialDialog) o;

        this.invoke(dialog);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.this$0.this$0.finish();
    }

    public FinishActivityAction(FilterBookActivity$Host host) {
        super(1);
        this.this$0 = host;
    }
}
