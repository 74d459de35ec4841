/*
 * Maps an integer transaction type code to a localized display name, packaged as a one-argument
 * Kotlin function so it can be passed wherever a Function1 is expected. The generic invoke unboxes
 * its argument and hands it to the int overload, which reads a string resource through the
 * application instance. Codes 0 to 4 and 9 each have their own name. Any other code, such as 7 or
 * -1, gets the unknown-type string.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.core.YiYuApp;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionTypeName extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the function keeps no state between calls.
     */
    public static final TransactionTypeName INSTANCE = new TransactionTypeName();

    @Override
    public Object invoke(Object o) {
        // A non-Number argument fails the cast with ClassCastException, and a null argument fails
        // at intValue with NullPointerException.
        return invoke(((Number) o).intValue());
    }

    public final String invoke(int type) {
        String name;
        String it;
        switch (type) {
            case 0:
                it = YiYuApp.getInstance().getString(R.string.type_expense);
                // Each branch asserts that the resource lookup returned non-null; the message text
                // only labels the failing expression.
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getString(R.string.type_expense)");
                name = it;
                break;
            case 1:
                it = YiYuApp.getInstance().getString(R.string.type_income);
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getString(R.string.type_income)");
                name = it;
                break;
            case 2:
                it = YiYuApp.getInstance().getString(R.string.type_transfer);
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getString(R.string.type_transfer)");
                name = it;
                break;
            case 3:
                it = YiYuApp.getInstance().getString(R.string.type_reimburse);
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getStri…(R.string.type_reimburse)");
                name = it;
                break;
            case 4:
                it = YiYuApp.getInstance().getString(R.string.type_asset_balance_change);
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getStri…ype_asset_balance_change)");
                name = it;
                break;
            case 9:
                it = YiYuApp.getInstance().getString(R.string.type_advance_income);
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getStri…ring.type_advance_income)");
                name = it;
                break;
            // Catches every code not listed above, including 5 through 8, so the method always
            // returns a name instead of failing.
            default:
                it = YiYuApp.getInstance().getString(R.string.type_unknown);
                Intrinsics.checkNotNullExpressionValue(it, "YiYuApp.INSTANCE.getString(R.string.type_unknown)");
                name = it;
        }

        return name;

    }

    public TransactionTypeName() {
        // Arity 1 tells the Lambda base class that this function takes exactly one argument.
        super(1);
    }

}
