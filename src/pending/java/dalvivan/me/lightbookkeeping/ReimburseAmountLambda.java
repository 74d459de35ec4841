package dalvivan.me.lightbookkeeping;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.base.database.entities.Asset;

public final class ReimburseAmountLambda extends oOoDOoO implements oOooo0oD {
    public ReimburseAmountLambda(DDD0 dialog, AppCompatEditText reimburseActualEdit, ReimburseOrAiFragment fragment, ooO0O0oo reimburseInAsset, oODOOOD0 reimburseActual, ooDo00DDO reimburseTime) {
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
        // This generic entry point forwards to the typed invoke and returns the shared unit value.
        invoke((DDD0) o);
        return O00DO0oOO.OOO;
    }

    public final void invoke(DDD0 it) {
        oDO0ODDD.D00O0Oo(it, "it");
        oODOOOD0 actualRef = this.reimburseActual;
        Double parsedActual = O0DO0Do0oO.o0ooO(CommonUtils.getTextContent(this.reimburseActualEdit));
        // The holder is updated only after a successful parse. The confirmation then reads asset,
        // amount and time from the shared holders.
        if (parsedActual != null) {
            actualRef.element = parsedActual;
            ReimburseOrAiFragment targetFragment = this.fragment;
            Asset reimburseInAsset = (Asset) this.reimburseInAsset.element;
            double reimburseActual = this.reimburseActual.element;
            long reimburseTime = this.reimburseTime.element;

            targetFragment.showReimburseConfirm(reimburseInAsset, reimburseActual, reimburseTime);

        } else {
            BaseBindingFragment baseFragment = this.fragment;
            // Unparsable input only shows an error and leaves reimburseActual unchanged.
            // requireView throws if the fragment has no view.
            ToastUtil.toastMoneyInputError(baseFragment.requireView());

        }
    }

    public final DDD0 dialog;

    public final AppCompatEditText reimburseActualEdit;

    public final ReimburseOrAiFragment fragment;

    public final ooO0O0oo reimburseInAsset;

    public final oODOOOD0 reimburseActual;

    public final ooDo00DDO reimburseTime;
}
