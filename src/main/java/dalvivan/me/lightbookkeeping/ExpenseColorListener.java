package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Switch of the record settings' negative-amount item: stores whether negative amounts are allowed. The setting is written only when it changes. */
public final class ExpenseColorListener extends Lambda implements Function1 {
    public static final ExpenseColorListener INSTANCE = new ExpenseColorListener();

    public ExpenseColorListener() {
        super(1);
    }

    @Override
    public Object invoke(Object checked) {
        invoke(((Boolean) checked).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean checked) {
        if (!Intrinsics.areEqual(checked, AppSettings.negativeSupport)) {
            AppSettings.negativeSupport = checked;
            YiYuApp.getInstance().getAppPreferences().setNegativeSupport(checked);
        }
    }
}
