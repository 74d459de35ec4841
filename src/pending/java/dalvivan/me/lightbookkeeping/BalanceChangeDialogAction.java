package dalvivan.me.lightbookkeeping;

import androidx.activity.ComponentActivity;

import dalvivan.me.base.database.entities.Record;

/**
 * List dialog callback for one balance-change record. Item 0 edits its remark, item 1 deletes it,
 * and any other index does nothing.
 */
public final class BalanceChangeDialogAction extends BaseLambda implements DialogInvokeCallback {
    public final ComponentActivity $activity$inlined;
    public final Record $balanceChangeRecord$inlined;

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // The second argument must be a Number, and the result is always the unit value.
        invoke((ListDialog) obj, ((Number) obj2).intValue(), (CharSequence) obj3);
        return UnitResult.INSTANCE;
    }

    public final void invoke(ListDialog dialog, int i, CharSequence charSequence) {
        RuntimeChecks.checkParameterNotNull(dialog, "<anonymous parameter 0>");
        RuntimeChecks.checkParameterNotNull(charSequence, "<anonymous parameter 2>");
        if (i == 0) {
            RecordEditHelper.showRemarkEditDialog(RecordEditHelper.INSTANCE, this.$activity$inlined, this.$balanceChangeRecord$inlined);
        } else if (i == 1) {
            RecordEditHelper recordEditHelper = RecordEditHelper.INSTANCE;
            ComponentActivity componentActivity = this.$activity$inlined;
            Record record = this.$balanceChangeRecord$inlined;
            // Deletion goes through launchSafely with a separate coroutine passed as the third
            // argument.
            recordEditHelper.launchSafely(componentActivity, new BalanceChangeDeleter(record, null), new DeleteBalanceChangeErrorCoroutine(null), true);
        }
    }

    public BalanceChangeDialogAction(ComponentActivity componentActivity, Record record) {
        super(3);
        this.$activity$inlined = componentActivity;
        this.$balanceChangeRecord$inlined = record;
    }
}
