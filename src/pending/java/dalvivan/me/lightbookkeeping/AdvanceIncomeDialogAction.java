package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivity;

/**
 * The dialog passed to invoke is not used. A new dialog is built on the activity to confirm
 * advance income for the currently selected records.
 */
public final class AdvanceIncomeDialogAction extends Lambda implements UnaryFunction {
    public final AdvanceIncomeActivity activity;

    public AdvanceIncomeDialogAction(AdvanceIncomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        // The holders are shared with the date, asset and confirm listeners, so a pick made in one
        // is read by the confirm action. Time starts at now. Asset starts null, and stays null if
        // the user confirms without picking one.
        LongRef timeRef = new LongRef();
        timeRef.element = System.currentTimeMillis();
        ObjectRef assetRef = new ObjectRef();
        assetRef.element = null;
        MaterialDialog dialog = new MaterialDialog(this.activity.getSelf(), null, 2);
        MaterialDialog.customView$default(dialog, Integer.valueOf(StringRes.advance_income_include_collect), null, 2);
        DialogUtils.configureDialog$default(dialog, Integer.valueOf(LayoutRes3.advance_income_actual_info_dialog), null, false, false, true, false, 46);
        // The dialog can only be closed through its buttons.
        dialog.cancelable(false);
        MaterialDialog.negativeButton$default(dialog, Integer.valueOf(StringRes.cancel), null, null, 6);
        dialog.show();
        // The casts below assume the custom layout holds these ids with these view types.
        View dialogView = DialogUtils.getDialogView(dialog);
        View actualEditView = dialogView.findViewById(ViewIds.aetAiActual);
        AppCompatEditText actualEdit = (AppCompatEditText) actualEditView;
        View actualLayoutView = dialogView.findViewById(ViewIds.tilAiActual);
        TextInputLayout actualLayout = (TextInputLayout) actualLayoutView;
        View inAssetEditView = dialogView.findViewById(ViewIds.aetAiInAsset);
        AppCompatEditText inAssetEdit = (AppCompatEditText) inAssetEditView;
        View inAssetLayoutView = dialogView.findViewById(ViewIds.tilAiInAsset);
        TextInputLayout inAssetLayout = (TextInputLayout) inAssetLayoutView;
        View dateEditView = dialogView.findViewById(ViewIds.aetAiDate);
        AppCompatEditText dateEdit = (AppCompatEditText) dateEditView;
        // The actual amount and the incoming asset are shown only when exactly one record is
        // selected. With several, both are hidden, but confirm still parses actualEdit.
        if (AdvanceIncomeActivity.getSelectedRecords(this.activity).size() == 1) {
            CommonExtensions.makeVisible(actualLayout);
            actualEdit.setText(CoroutineUtils.formatAmount(this.activity.totalAmount, true));
            // Moves the cursor to the end of the prefilled amount.
            actualEdit.setSelection(actualEdit.length());
            CommonExtensions.makeVisible(inAssetLayout);
            // The asset can't be typed. It is chosen through the picker opened on click.
            CommonExtensions.disableInput(inAssetEdit);
            // The selection size is 1 here, so this is the only record.
            RecordWithProperty recordWithProperty = (RecordWithProperty) CollectionUtils.first(AdvanceIncomeActivity.getSelectedRecords(this.activity));
            inAssetEdit.setText(CoroutineUtils.formatAssetLabel(recordWithProperty.getAssetName(), RecordExtensions.isUseAsset(recordWithProperty.getRecord())));
            inAssetEdit.setOnClickListener(new AssetClickListener(inAssetEdit, this, assetRef, timeRef));
        } else {
            CommonExtensions.makeGone(actualLayout);
            CommonExtensions.makeGone(inAssetLayout);
        }
        // The date can't be typed either. It changes only through the picker.
        CommonExtensions.disableInput(dateEdit);
        long date = timeRef.element;
        // The format follows the record-time setting, which also decides whether the picker shows
        // the time.
        dateEdit.setText(AppSettings.getRecordTime()
                ? DateFormatUtils.formatDate(date, RecordDateTimeFormatter.getInstance().fullDateFormat, "RecordDateTimeFormatter.\u2026Format.format(Date(date))")
                : DateFormatUtils.formatDate(date, RecordDateTimeFormatter.getInstance().shortDateFormat, "RecordDateTimeFormatter.\u2026Format.format(Date(date))"));
        // earliest date among the selected records
        Iterator recordIterator = AdvanceIncomeActivity.getSelectedRecords(this.activity).iterator();
        // With no selected records, minDate stays null. The casts assume each record date is a
        // Long.
        Comparable minDate = recordIterator.hasNext() ? (Comparable) ((RecordWithProperty) recordIterator.next()).getRecord().date : null;
        while (recordIterator.hasNext()) {
            Comparable nextDate = (Comparable) ((RecordWithProperty) recordIterator.next()).getRecord().date;
            if (minDate.compareTo(nextDate) > 0) {
                minDate = nextDate;
            }
        }
        Long minDateValue = (Long) minDate;
        // A null minimum falls back to now. A later pick before this moment then disables confirm.
        long minTime = minDateValue != null ? minDateValue.longValue() : System.currentTimeMillis();
        dateEdit.setOnClickListener(new DateClickListener(dialog, minTime, dateEdit, this, assetRef, timeRef));
        // The confirm action reads the shared holders when it is clicked, so the latest date and
        // asset picks apply.
        MaterialDialog.positiveButton$default(dialog, Integer.valueOf(StringRes.confirm), null, new ConfirmClickAction(dialog, actualEdit, this, assetRef, timeRef), 2);
    }
}
