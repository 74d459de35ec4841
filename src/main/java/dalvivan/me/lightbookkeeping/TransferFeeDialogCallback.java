/*
 * Handles a choice from a MaterialDialog list for one transfer-fee Record, holding the activity
 * and the record that each action needs. Index 0 opens RecordEditHelper's remark editor for that
 * record. Index 1 starts DeleteTransferFeeRecordCoroutine through RecordEditHelper.launchSafely,
 * with DeleteTransferFeeErrorContinuation. Any other index does nothing.
 */
package dalvivan.me.lightbookkeeping;

import androidx.activity.ComponentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.Record;

public final class TransferFeeDialogCallback extends Lambda implements Function3 {
    public final ComponentActivity activity;
    public final Record transferFeeRecord;

    public TransferFeeDialogCallback(
            ComponentActivity componentActivity,
            Record tFR
    ) {
        // Arity 3 matches Function3: the dialog, the chosen index and the chosen item's text.
        super(3);
        activity = componentActivity;
        transferFeeRecord = tFR;
    }

    @Override
    public Object invoke(Object dialog, Object which, Object text) {
        // Generic bridge: it casts the three untyped arguments, unboxes the index through Number,
        // and returns Unit.INSTANCE as a Kotlin Function3 must.
        invoke((MaterialDialog) dialog, ((Number) which).intValue(), (CharSequence) text);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog materialDialog, int which, CharSequence charSequence) {

        Intrinsics.checkNotNullParameter(materialDialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(charSequence, "<anonymous parameter 2>");
        if (which != 0) {
            if (which == 1) {
                RecordEditHelper.INSTANCE.launchSafely(
                        activity,
                        new DeleteTransferFeeRecordCoroutine(transferFeeRecord, null),
                        new DeleteTransferFeeErrorContinuation(null),
                        true
                );
            }
        } else {
            RecordEditHelper.INSTANCE.showRemarkEditDialog(activity, transferFeeRecord);
        }
    }
}
