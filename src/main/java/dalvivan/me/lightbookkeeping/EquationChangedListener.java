package dalvivan.me.lightbookkeeping;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the keyboard's equation, as typed, in the page's amount field. */
public final class EquationChangedListener extends Lambda implements Function1 {
    public final NewRecordActivity activity;

    public EquationChangedListener(NewRecordActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object equation) {
        activity.getKeyboardContentBinding().tvRecordMoney.setText((String) equation);
        return Unit.INSTANCE;
    }
}
