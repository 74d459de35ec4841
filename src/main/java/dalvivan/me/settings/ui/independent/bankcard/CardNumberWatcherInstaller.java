/*
 * Configures a TextWatcherBuilder by setting its onTextChanged callback to a CardNumberTextWatcher
 * bound to the same activity; restoreState passes it to CommonUtils.addTextWatcher for the
 * card-number field.
 */
package dalvivan.me.settings.ui.independent.bankcard;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import dalvivan.me.lightbookkeeping.TextWatcherBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CardNumberWatcherInstaller extends Lambda implements Function1 {
    public CardNumberWatcherInstaller(AddBankCardActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((TextWatcherBuilder) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(TextWatcherBuilder $this$watch) {
        Intrinsics.checkNotNullParameter($this$watch, "$receiver");
        $this$watch.onTextChanged = new CardNumberTextWatcher(this);
    }

    /**
     * Kept so the watcher can reach the activity's binding.
     */
    public final AddBankCardActivity activity;
}
