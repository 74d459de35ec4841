/*
 * Opens the dialog that folds the selected advance-income records into actual income, letting the
 * user pick a date and, for a single record, the actual amount and target asset. invoke builds and
 * shows a modal dialog, fills its fields, then wires three listeners that share two mutable
 * references: timeRef holds the chosen time and assetRef the chosen asset. AssetClickListener and
 * DateClickListener write those references, and ConfirmClickAction reads them when the user
 * confirms and hands everything to the view model.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;

import java.util.Date;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Iterator;

import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivity;

/**
 * Runs as a dialog callback; the MaterialDialog it receives is ignored and a new dialog is built
 * on the host's context.
 */
public final class AdvanceIncomeDialogAction extends Lambda implements Function1 {
    public final AdvanceIncomeHost activity;

    public AdvanceIncomeDialogAction(AdvanceIncomeHost activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        // timeRef starts at the current moment, so it is both the first date shown and the time
        // confirmed if the picker is never opened.
        LongRef timeRef = new LongRef();
        timeRef.element = System.currentTimeMillis();
        ObjectRef assetRef = new ObjectRef();
        // assetRef changes only through the asset picker, so an include of several records always
        // confirms with a null asset.
        assetRef.element = null;
        MaterialDialog dialog = new MaterialDialog(this.activity.getSelf(), ModalDialog.INSTANCE);
        dialog.title(Integer.valueOf(R.string.advance_income_include_collect), null);
        DialogCustomViewExtKt.customView(dialog, Integer.valueOf(R.layout.advance_income_actual_info_dialog), null, false, false, true, false);
        dialog.cancelable(false);
        dialog.negativeButton(Integer.valueOf(R.string.cancel), null, null);
        dialog.show();
        // The custom view is read back after show(), and each cast below assumes the layout holds
        // these ids with these widget types.
        View dialogView = DialogCustomViewExtKt.getCustomView(dialog);
        View actualEditView = dialogView.findViewById(R.id.aetAiActual);
        AppCompatEditText actualEdit = (AppCompatEditText) actualEditView;
        View actualLayoutView = dialogView.findViewById(R.id.tilAiActual);
        TextInputLayout actualLayout = (TextInputLayout) actualLayoutView;
        View inAssetEditView = dialogView.findViewById(R.id.aetAiInAsset);
        AppCompatEditText inAssetEdit = (AppCompatEditText) inAssetEditView;
        View inAssetLayoutView = dialogView.findViewById(R.id.tilAiInAsset);
        TextInputLayout inAssetLayout = (TextInputLayout) inAssetLayoutView;
        View dateEditView = dialogView.findViewById(R.id.aetAiDate);
        AppCompatEditText dateEdit = (AppCompatEditText) dateEditView;
        // Amount and asset are offered only for exactly one selected record; with zero or several
        // selected, both fields are hidden.
        if (AdvanceIncomeActivity.getSelectedRecords(this.activity).size() == 1) {
            CommonUtils.makeVisible(actualLayout);
            actualEdit.setText(CoroutineUtils.formatMoney(this.activity.totalAmount(), true));
            // Putting the cursor at the end of the prefilled total makes typing append to it.
            actualEdit.setSelection(actualEdit.length());
            CommonUtils.makeVisible(inAssetLayout);
            CommonUtils.disableInput(inAssetEdit);
            RecordWithProperty recordWithProperty = (RecordWithProperty) CollectionsKt.first(AdvanceIncomeActivity.getSelectedRecords(this.activity));
            // The field shows the record's current asset name or the 'asset unused' text, but
            // assetRef is not filled from it; only a picker choice sets assetRef.
            inAssetEdit.setText(RecordExtensions.isUseAsset(recordWithProperty.getRecord()) ? recordWithProperty.getAssetName() : this.activity.getString(R.string.asset_unused));
            inAssetEdit.setOnClickListener(new AssetClickListener(inAssetEdit, this, assetRef, timeRef));
        } else {
            CommonUtils.makeGone(actualLayout);
            CommonUtils.makeGone(inAssetLayout);
        }
        // Typed input is disabled so the date comes only from the picker.
        CommonUtils.disableInput(dateEdit);
        long date = timeRef.element;
        // Shows date and time when AppSettings.isRecordTime is on, otherwise date only.
        dateEdit.setText(AppSettings.isRecordTime()
                ? RecordDateTimeFormatter.getInstance().dateTimeFormat.format(new Date(date))
                : RecordDateTimeFormatter.getInstance().dateFormat.format(new Date(date)));
        // earliest date among the selected records
        Iterator recordIterator = AdvanceIncomeActivity.getSelectedRecords(this.activity).iterator();
        Comparable minDate = recordIterator.hasNext() ? (Comparable) ((RecordWithProperty) recordIterator.next()).getRecord().recordDateTime : null;
        while (recordIterator.hasNext()) {
            Comparable nextDate = (Comparable) ((RecordWithProperty) recordIterator.next()).getRecord().recordDateTime;
            // A strictly greater test keeps the first of equal dates; for times 500, 300, 300 the
            // minimum ends as 300.
            if (minDate.compareTo(nextDate) > 0) {
                minDate = nextDate;
            }
        }
        Long minDateValue = (Long) minDate;
        // With no selected records minDate stays null, and the lower bound falls back to the
        // current time.
        long minTime = minDateValue != null ? minDateValue.longValue() : System.currentTimeMillis();
        // minTime is the lower bound DateClickListener enforces; records at 1000 and 800 give 800.
        dateEdit.setOnClickListener(new DateClickListener(dialog, minTime, dateEdit, this, assetRef, timeRef));
        // ConfirmClickAction reads the shared references only when tapped, so it sees the latest
        // date and asset picks.
        dialog.positiveButton(Integer.valueOf(R.string.confirm), null, new ConfirmClickAction(dialog, actualEdit, this, assetRef, timeRef));
    }
}
