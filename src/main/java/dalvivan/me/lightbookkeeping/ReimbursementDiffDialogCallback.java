/*
 * Handles a choice from a dialog shown for a reimbursement difference record. Index 0 opens remark
 * editing for the record, and index 1 launches its deletion through RecordEditHelper. Any other
 * index does nothing.
 */
package dalvivan.me.lightbookkeeping;

import androidx.activity.ComponentActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.base.database.entities.Record;

public final class ReimbursementDiffDialogCallback extends Lambda implements Function3 {
   public final Record $reimbursementDiffRecord;
   public final ComponentActivity $activity;

   public final void invoke(MaterialDialog dialog, int which, CharSequence text) {
      switch (which) {
         case 0:
            RecordEditHelper.INSTANCE.showRemarkEditDialog(this.$activity, this.$reimbursementDiffRecord);
            break;
         case 1:
            RecordEditHelper.INSTANCE.launchSafely(this.$activity, new DeleteReimbursementDiffCoroutine(this.$reimbursementDiffRecord, null), new DeleteTransferFeeErrorContinuation(null), true);
      }

   }

   public ReimbursementDiffDialogCallback(ComponentActivity activity, Record reimbursementDiffRecord) {
      // Arity 3 matches the dialog, index and text arguments.
      super(3);
      this.$activity = activity;
      this.$reimbursementDiffRecord = reimbursementDiffRecord;
   }

   /**
    * Generic entry point: it unboxes the index from a Number, delegates to the typed method and
    * returns Unit as the Function3 contract needs.
    */
   public Object invoke(Object dialog, Object which, Object text) {
      this.invoke((MaterialDialog)dialog, ((Number)which).intValue(), (CharSequence)text);
      return Unit.INSTANCE;
   }
}
