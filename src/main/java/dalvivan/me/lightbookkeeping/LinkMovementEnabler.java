/*
 * A shared, stateless one-argument function that makes links in a dialog message's text view
 * respond to taps by giving that view the link movement method. It returns Unit so it fits where a
 * Kotlin lambda is expected.
 */
package dalvivan.me.lightbookkeeping;

import android.text.method.LinkMovementMethod;

import com.afollestad.materialdialogs.message.DialogMessageSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LinkMovementEnabler extends Lambda<Unit> implements Function1<DialogMessageSettings, Unit> {
    public static final LinkMovementEnabler INSTANCE = new LinkMovementEnabler();

    @Override
    public Unit invoke(DialogMessageSettings $receiver) {
        NullChecks.checkNotNullParameter($receiver, "$receiver");
        $receiver.getMessageTextView().setMovementMethod(LinkMovementMethod.getInstance());
        return Unit.INSTANCE;
    }

    public LinkMovementEnabler() {
        // The arity 1 given to Lambda matches the single receiver parameter taken by invoke.
        super(1);
    }
}
