/*
 * Handles two results for the transfer entry screen, chosen by callbackId. Id 0 receives a chosen
 * AccountBook and updates the selected book and its label. Any other id receives a Boolean save
 * flag and runs the save. It validates assets and amount, builds the remark, fee and tag list from
 * the form, then creates a new transfer, closes the screen when an edit changed nothing, or hands
 * the changes to the presenter. Each problem is reported by a toast and stops the save.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;

import java.util.Collection;
import java.util.List;

import dalvivan.me.base.core.AmountFormatter;
import dalvivan.me.base.database.entities.AccountBook;
import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.entities.AssetKinds;
import dalvivan.me.base.database.entities.Record;
import dalvivan.me.base.database.entities.Tag;
import dalvivan.me.bookkeeping.ui.newrecord.transfer.TransferActivity;

public final class TransferActivityCallback implements ValueFunction {
   public final int callbackId;
   public final TransferActivity activity;

   public TransferActivityCallback(TransferActivity activity, int callbackId) {
      this.callbackId = callbackId;
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      TransferActivity activity = this.activity;
      switch (this.callbackId) {
         case 0: {
            AccountBook book = (AccountBook) value;
            int defaultFlag = TransferActivity.defaultFlag;
            // The label is only rewritten when the chosen book differs from selectedBookId.
            if (!(book.getId() == activity.selectedBookId)) {
               activity.selectedBookId = book.getId();
               ViewBinding binding = activity.binding;
               ((KeyboardBinding) binding).bookNameText.setText(book.getName());
            }
            return UnitResult.INSTANCE;
         }
         default: {
            // saveFlag is stored before any validation, so it keeps the new value even when the
            // save stops early.
            activity.saveFlag = (Boolean) value;
            Collection selectedTags = activity.selectedTags;
            if (activity.fromAsset == null) {
               // Both records being null marks a brand-new transfer, which gets its own
               // missing-source hint; editing or settling shows a different one.
               if (activity.editRecord == null && activity.settleRecord == null) {
                  String message = activity.getString(StringRes2.transfer_from_asset_non_repayment);
                  ToastHelper.showHint(activity, message);
               } else {
                  String message = activity.getString(StringRes2.transfer_from_asset_non);
                  ToastHelper.showHint(activity, message);
               }
            } else if (activity.toAsset == null) {
               String message = activity.getString(StringRes2.transfer_to_asset_non);
               ToastHelper.showHint(activity, message);
            } else {
               ViewBinding binding = activity.binding;
               Double amount = ((KeyboardBinding) binding).amountKeyboard.getValue();
               // A missing, zero or negative amount skips everything below and shows the amount
               // error.
               if (amount != null && !(amount <= 0.0)) {
                  String remark = TextHelper.trim(ViewText.textOf(((KeyboardBinding) binding).remarkEdit)).toString();
                  // Trimming first means a remark of only spaces counts as blank.
                  if (TextHelper.isBlank(remark)) {
                     // a blank remark on a transfer into a repayable asset gets the repayment label
                     if (AssetKinds.isRepayable(activity.toAsset)) {
                        remark = ResStrings.get(BaseStringRes.type_repayment);
                     } else {
                        remark = "";
                     }
                  }
                  // An empty or unparseable fee field falls back to 0.0, which also skips the
                  // feature check.
                  Double parsedFee = AmountFormatter.parseOrNull(ViewText.textOf(activity.getFeeBinding().feeEdit));
                  double fee;
                  if (parsedFee != null) {
                     fee = parsedFee;
                  } else {
                     fee = 0.0;
                  }
                  // a fee is only allowed with the unlocked feature
                  if (fee != 0.0) {
                     FeatureAccess featureAccess = FeatureAccess.INSTANCE;
                     if (!FeatureAccess.isUnlocked()) {
                        UnlockDialogs.show(activity, false);
                        return UnitResult.INSTANCE;
                     }
                  }

                  // An empty tag selection is stored as null rather than as an empty list.
                  List tagList;
                  if (!selectedTags.isEmpty()) {
                     tagList = ListHelper.toList(selectedTags);
                  } else {
                     tagList = null;
                  }

                  // A null activity.tags is replaced by EmptyItems so the size and containsAll
                  // checks below can run.
                  List tags = activity.tags;
                  if (tags == null) {
                     tags = EmptyItems.INSTANCE;
                  }

                  List originalTags = ListHelper.toList(activity.originalTags);
                  Record editRecord = activity.editRecord;
                  // With neither an edited nor a settled record, a fresh Record with a new id,
                  // type 2, the form values and the selected book is saved via doNewTransfer.
                  if (editRecord == null && activity.settleRecord == null) {
                     String id = IdGenerator.newId();
                     double amountValue = amount;
                     long recordTime = activity.recordTime;
                     long fromAssetId = activity.fromAsset.getId();
                     long toAssetId = activity.toAsset.getId();
                     long bookId = activity.selectedBookId;
                     Record record = new Record(id, 2, 0, amountValue, remark, recordTime, 0L, 0L, fromAssetId,
                           toAssetId, bookId, false, false, 0L, 0L, null, tagList, null, 8321220);
                     activity.getPresenter().doNewTransfer(record, fee, activity.endDate, originalTags);
                  } else if (editRecord == null) {
                     String message = activity.getString(StringRes2.error_data_load);
                     ToastHelper.showError(activity, message);
                  } else if (activity.fromAsset != null && activity.toAsset != null) {
                     if (fee != 0.0) {
                        FeatureAccess featureAccess = FeatureAccess.INSTANCE;
                        if (!FeatureAccess.isUnlocked()) {
                           UnlockDialogs.show(activity, false);
                           return UnitResult.INSTANCE;
                        }
                     }

                     Record record;
                     // A new record starts empty with a new id; otherwise it starts as a copy of
                     // editRecord. Either way, the setters below overwrite it, taking type and
                     // subtype from editRecord and the rest from the form.
                     if (activity.isNewRecord) {
                        String id = IdGenerator.newId();
                        record = new Record(id, 0, 0, 0.0, null, 0L, 0L, 0L, 0L, 0L, 0L, false, false, 0L,
                              0L, null, null, null, 8388606);
                     } else {
                        record = Record.copyOf(editRecord, null, 0, 0.0, 0L, 0L, null, 8388607);
                     }

                     record.setType(editRecord.getType());
                     record.setSubType(editRecord.getSubType());
                     record.setAmount(amount);
                     record.setRemark(remark);
                     record.setTime(activity.recordTime);
                     record.setFromAssetId(activity.fromAsset.getId());
                     record.setToAssetId(activity.toAsset.getId());
                     record.setTags(tagList);
                     record.setBookId(activity.selectedBookId);
                     // nothing was changed: close without saving
                     if (record.equals(editRecord)) {
                        // Closing without saving also requires three things. The tag list must
                        // match originalTags by size and content, the fee must equal the settle
                        // record's amount (0.0 when there is none), and endDate must equal
                        // startDate. For example, an untouched edit with a settle amount of 5.0
                        // and a fee of 5.0 just finishes.
                        if (originalTags.size() == tags.size() && originalTags.containsAll((Collection) tags)) {
                           Record settleRecord = activity.settleRecord;
                           if ((settleRecord != null ? settleRecord.getAmount() : 0.0) == fee
                                 && activity.endDate == activity.startDate) {
                              activity.finish();
                              return UnitResult.INSTANCE;
                           }
                        }
                     }

                     // A new record still goes through doNewTransfer. An edit passes old and new
                     // assets, both source records, the fee, end date and tag lists to
                     // UpdateTransferTask, with TransferErrorTask as the failure handler.
                     if (activity.isNewRecord) {
                        activity.getPresenter().doNewTransfer(record, fee, activity.endDate, originalTags);
                     } else {
                        RecordEditPresenter presenter = activity.getPresenter();
                        Asset oldFromAsset = activity.oldFromAsset;
                        Asset oldToAsset = activity.oldToAsset;
                        Asset fromAsset = activity.fromAsset;
                        Asset toAsset = activity.toAsset;
                        Record settleRecord = activity.settleRecord;
                        int endDate = activity.endDate;
                        List<Tag> currentTags = activity.tags;
                        presenter.launch(new UpdateTransferTask(presenter, record, oldFromAsset, oldToAsset,
                              fromAsset, toAsset, editRecord, settleRecord, fee, endDate, currentTags,
                              originalTags, null), new TransferErrorTask(presenter, null), true);
                     }
                  } else {
                     String message = activity.getString(StringRes2.transfer_asset_settle_error);
                     ToastHelper.showError(activity, message);
                  }
               } else {
                  ToastHelper.showAmountError(activity);
               }
            }
            return UnitResult.INSTANCE;
         }
      }
   }
}
