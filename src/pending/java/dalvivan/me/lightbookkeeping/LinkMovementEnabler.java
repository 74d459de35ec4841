package dalvivan.me.lightbookkeeping;

import android.text.method.LinkMovementMethod;

/**
 * Without LinkMovementMethod, link spans in the dialog message show but do not respond to taps.
 * This holds no state, so one instance is shared.
 */
public final class LinkMovementEnabler extends LambdaBase implements UnaryFunction {
    public static final LinkMovementEnabler INSTANCE = new LinkMovementEnabler();

    @Override
    public Object invoke(Object o) {
        invoke((DialogMessageController) o);
        return UnitValue.INSTANCE;
    }

    public final void invoke(DialogMessageController $receiver) {
        NullChecks.checkNotNullParameter($receiver, "$receiver");
        $receiver.messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public LinkMovementEnabler() {
        super(1);
    }
}
