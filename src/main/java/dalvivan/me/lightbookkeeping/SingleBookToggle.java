/*
 * Singleton one-argument function for the single-book setting. It stores a new value in memory and
 * in app preferences, then posts the value on the "SINGLE_BOOK" event channel.
 */
package dalvivan.me.lightbookkeeping;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleBookToggle extends Lambda implements Function1 {
    public static final SingleBookToggle INSTANCE = new SingleBookToggle();

    public SingleBookToggle() {
        super(1);
    }

    public final void invoke(boolean it) {
        AppSettings settings = AppSettings.INSTANCE;
        // The comparison skips the preference write when nothing changed, but the post below runs
        // on every call, so observers hear repeats too.
        if (!Intrinsics.areEqual(Boolean.valueOf(it), AppSettings.singleBook)) {
            AppSettings.singleBook = it;
            YiYuApp.getInstance().getAppPreferences().setSingleBook(it);
        }
        LiveEventBus.get("SINGLE_BOOK").post(Boolean.valueOf(it));
    }

    @Override
    public Object invoke(Object p1) {
        // A non-Boolean argument throws ClassCastException, and a null throws on unboxing.
        invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }
}
