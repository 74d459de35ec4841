package dalvivan.me.lightbookkeeping;

import androidx.activity.ComponentActivity;

import dalvivan.me.base.database.entities.Record;

public final class ReimbursementDiffDialogCallback extends ArityLambda implements DialogInvokeCallback {
   public final Record $reimbursementDiffRecord;
   public final ComponentActivity $activity;

   /**
    * Item 0 edits the record's remark and item 1 deletes the reimbursement-difference record. Any
    * other index is ignored.
    */
   public final void invoke(AlertDialogBuilder dialog, int which, CharSequence text) {
      switch (which) {
         case 0:
            RecordEditHelper.showRemarkEditDialog(RecordEditHelper.INSTANCE, this.$activity, this.$reimbursementDiffRecord);
            break;
         case 1:
            RecordEditHelper.INSTANCE.launchSafely(this.$activity, new DeleteReimbursementDiffCoroutine(this.$reimbursementDiffRecord, null), new DeleteDiffErrorHandler(null), true);
      }

   }

   public ReimbursementDiffDialogCallback(ComponentActivity activity, Record reimbursementDiffRecord) {
      super(3);
      this.$activity = activity;
      this.$reimbursementDiffRecord = reimbursementDiffRecord;
   }

   /**
    * Untyped entry point for the three-argument lambda. which must be a Number.
    */
   public Object invoke(Object dialog, Object which, Object text) {
      this.invoke((AlertDialogBuilder)dialog, ((Number)which).intValue(), (CharSequence)text);
      return Unit.INSTANCE;
   }
}
