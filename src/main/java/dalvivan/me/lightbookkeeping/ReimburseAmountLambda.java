/*
 * One-argument Kotlin callback that runs with a MaterialDialog. It parses the actual reimbursed
 * amount from an edit text. If that is a number, it stores it in a shared DoubleRef and asks the
 * fragment to show a reimbursement confirmation with the asset, amount and time held in the refs.
 * Otherwise it shows a money-input error toast. The Ref boxes are shared with the code that
 * created this object, so their values are read when the callback runs, not at construction.
 */
package dalvivan.me.lightbookkeeping;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.base.database.entities.Asset;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ReimburseAmountLambda extends Lambda implements Function1 {
    public ReimburseAmountLambda(MaterialDialog dialog, AppCompatEditText reimburseActualEdit, ReimburseOrAiFragment fragment, Ref.ObjectRef reimburseInAsset, Ref.DoubleRef reimburseActual, Ref.LongRef reimburseTime) {
        super(1);
        this.dialog = dialog;
        this.reimburseActualEdit = reimburseActualEdit;
        this.fragment = fragment;
        this.reimburseInAsset = reimburseInAsset;
        this.reimburseActual = reimburseActual;
        this.reimburseTime = reimburseTime;
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the untyped Function1 entry point to the typed overload and returns Unit as
        // Kotlin expects.
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Ref.DoubleRef actualRef = this.reimburseActual;
        Double parsedActual = StringsKt.toDoubleOrNull(UiExtKt.getTextContent(this.reimburseActualEdit));
        if (parsedActual != null) {
            // Writing through the ref makes the parsed amount visible to every holder of the same
            // DoubleRef, not just this call.
            actualRef.element = parsedActual;
            ReimburseOrAiFragment targetFragment = this.fragment;
            // The ref's element is read only now, so any change the creator made to it after
            // construction is picked up here.
            Asset reimburseInAsset = (Asset) this.reimburseInAsset.element;
            double reimburseActual = this.reimburseActual.element;
            long reimburseTime = this.reimburseTime.element;

            targetFragment.showReimburseConfirm(reimburseInAsset, reimburseActual, reimburseTime);

        } else {
            BaseBindingFragment baseFragment = this.fragment;
            // requireView throws if the fragment has no view at this moment.
            UiUtilsKt.toastMoneyInputError(baseFragment.requireView().getContext());

        }
    }

    public final MaterialDialog dialog;

    public final AppCompatEditText reimburseActualEdit;

    public final ReimburseOrAiFragment fragment;

    public final Ref.ObjectRef reimburseInAsset;

    public final Ref.DoubleRef reimburseActual;

    public final Ref.LongRef reimburseTime;
}
