/*
 * Confirms the advance-income dialog: parses the actual amount, collects the records behind the
 * current selection and passes them, with the chosen time and asset, to the view model, then
 * dismisses the dialog. Time and asset come from the references shared with the date and asset
 * listeners, so the latest picks are used.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

import dalvivan.me.base.database.entities.Asset;
import dalvivan.me.base.database.forlist.RecordWithProperty;
import dalvivan.me.bookkeeping.ui.advanceincome.AdvanceIncomeActivity;

public final class ConfirmClickAction extends Lambda implements Function1 {
    public final AppCompatEditText $actualEdit;
    public final MaterialDialog $dialog;
    public final ObjectRef $assetRef;
    public final LongRef $timeRef;
    public final AdvanceIncomeDialogAction this$0;

    public ConfirmClickAction(MaterialDialog dialog, AppCompatEditText actualEdit, AdvanceIncomeDialogAction action, ObjectRef assetRef, LongRef timeRef) {
        super(1);
        this.$dialog = dialog;
        this.$actualEdit = actualEdit;
        this.this$0 = action;
        this.$assetRef = assetRef;
        this.$timeRef = timeRef;
    }

    @Override
    public Object invoke(Object o) {
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Double parsed = kotlin.text.StringsKt.toDoubleOrNull(UiExtKt.getTextContent(this.$actualEdit));
        // Text that is not a number gives 0.0 and negatives are clamped to 0.0: '12.5' stays 12.5,
        // while 'abc' and '-3' both become 0.0.
        double totalActual = parsed != null ? parsed.doubleValue() : 0.0d;
        // When the field was hidden for a multi-record selection, whatever text it holds is still
        // parsed here.
        if (totalActual < 0.0d) {
            totalActual = 0.0d;
        }
        AdvanceIncomeViewModel viewModel = this.this$0.activity.getViewModel();
        Iterable records = AdvanceIncomeActivity.getSelectedRecords(this.this$0.activity);
        // Records keep selection order; the capacity hint is the collection's size, or 10 if
        // records isn't a Collection.
        ArrayList recordList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(records, 10));
        for (Object item : records) {
            recordList.add(((RecordWithProperty) item).getRecord());
        }
        long time = this.$timeRef.element;
        Asset asset = (Asset) this.$assetRef.element;
        // asset is null when nothing was picked.
        viewModel.includeAdvanceIncome(recordList, time, asset, totalActual);
        this.$dialog.dismiss();
    }
}
