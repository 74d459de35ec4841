/*
 * One-argument function that writes a string into the amount text view of a NewRecordActivity's
 * keyboard content. It looks the view up through the activity on each call instead of caching it.
 */
package dalvivan.me.lightbookkeeping;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.widget.TextView;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class MoneyTextSetter extends Lambda implements Function1 {
    public final NewRecordActivity recordActivity;

    public final void invoke(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        TextView moneyView = this.recordActivity.getKeyboardContentBinding().tvRecordMoney;
        Intrinsics.checkNotNullExpressionValue(moneyView, "layoutKeyboardContent.tvRecordMoney");
        moneyView.setText((CharSequence) value);
    }

    /**
     * A non-String argument fails the cast before any text is set.
     */
    @Override
    public Object invoke(Object o) {
        this.invoke((String) o);
        return Unit.INSTANCE;
    }

    public MoneyTextSetter(NewRecordActivity activity) {
        super(1);
        this.recordActivity = activity;
    }
}
