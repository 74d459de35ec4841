/*
 * Handles an item picked from a MaterialDialog list for one balance-change record. The activity
 * and record are captured at construction. invoke sends index 0 to the remark editor and index 1
 * to a deletion run through RecordEditHelper.launchSafely. Any other index does nothing.
 */
package dalvivan.me.lightbookkeeping;

import androidx.activity.ComponentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.Record;

public final class BalanceChangeDialogAction extends Lambda implements Function3 {
    public final ComponentActivity $activity$inlined;
    public final Record $balanceChangeRecord$inlined;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The erased Function3 entry point casts its arguments and unboxes the index, then returns
        // Unit.INSTANCE because the typed overload returns nothing.
        invoke((MaterialDialog) obj, ((Number) obj2).intValue(), (CharSequence) obj3);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog, int i, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(charSequence, "<anonymous parameter 2>");
        if (i == 0) {
            RecordEditHelper.INSTANCE.showRemarkEditDialog(this.$activity$inlined, this.$balanceChangeRecord$inlined);
        } else if (i == 1) {
            RecordEditHelper recordEditHelper = RecordEditHelper.INSTANCE;
            ComponentActivity componentActivity = this.$activity$inlined;
            Record record = this.$balanceChangeRecord$inlined;
            // The record goes to BalanceChangeDeleter, paired with
            // DeleteBalanceChangeErrorCoroutine, and both are passed to launchSafely together with
            // the activity and a true flag.
            recordEditHelper.launchSafely(componentActivity, new BalanceChangeDeleter(record, null), new DeleteBalanceChangeErrorCoroutine(null), true);
        }
    }

    public BalanceChangeDialogAction(ComponentActivity componentActivity, Record record) {
        // super(3) gives the Lambda base an arity of three, matching Function3.
        super(3);
        this.$activity$inlined = componentActivity;
        this.$balanceChangeRecord$inlined = record;
    }
}
