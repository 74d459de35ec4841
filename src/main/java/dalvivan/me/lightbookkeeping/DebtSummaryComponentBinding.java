/*
 * Gives typed access to the root and ten views of layout debt_summary_component. Inflating runs
 * bind on the new root. bind alone also serves when the layout is included in another one, as
 * DebtDetailActivityBinding does with the include's view. Each field is filled once by a
 * findViewById from the root, in the order the constructor declares them.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/debt_summary_component: the views the code looks up, by id.
 */
public final class DebtSummaryComponentBinding implements ViewBinding {
    /**
     * bind casts the view it is given to LinearLayout, so the layout's top view, or the view
     * standing for an include, must be one.
     */
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView btnDebtState;
    public final android.widget.TextView tvForceFinishMark;
    public final android.widget.TextView btnDebtEdit;
    public final android.widget.TextView tvSurplusDebt;
    public final android.widget.TextView payedMoney;
    public final android.widget.TextView tvPayedMoney;
    public final android.widget.TextView tvTotalDebtMoney;
    public final android.widget.TextView tvDebtStartDate;
    /**
     * A LinearLayout among TextViews, so moving it to another place in the constructor's argument
     * list would not compile. The nine TextView arguments, by contrast, can be swapped without any
     * error.
     */
    public final android.widget.LinearLayout layerDebtEndDate;
    public final android.widget.TextView tvDebtEndDate;

    /**
     * Private, so instances come only from bind. The nine TextView arguments share a type and are
     * matched to fields by position alone, so their order must match the fields.
     */
    private DebtSummaryComponentBinding(android.widget.LinearLayout rootView, android.widget.TextView btnDebtState, android.widget.TextView tvForceFinishMark, android.widget.TextView btnDebtEdit, android.widget.TextView tvSurplusDebt, android.widget.TextView payedMoney, android.widget.TextView tvPayedMoney, android.widget.TextView tvTotalDebtMoney, android.widget.TextView tvDebtStartDate, android.widget.LinearLayout layerDebtEndDate, android.widget.TextView tvDebtEndDate) {
        this.rootView = rootView;
        this.btnDebtState = btnDebtState;
        this.tvForceFinishMark = tvForceFinishMark;
        this.btnDebtEdit = btnDebtEdit;
        this.tvSurplusDebt = tvSurplusDebt;
        this.payedMoney = payedMoney;
        this.tvPayedMoney = tvPayedMoney;
        this.tvTotalDebtMoney = tvTotalDebtMoney;
        this.tvDebtStartDate = tvDebtStartDate;
        this.layerDebtEndDate = layerDebtEndDate;
        this.tvDebtEndDate = tvDebtEndDate;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DebtSummaryComponentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DebtSummaryComponentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.debt_summary_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A missing id leaves its field null instead of failing here, since findViewById returns null
     * and casting null succeeds.
     */
    public static DebtSummaryComponentBinding bind(View root) {
        return new DebtSummaryComponentBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.btnDebtState),
                (android.widget.TextView) root.findViewById(R.id.tvForceFinishMark),
                (android.widget.TextView) root.findViewById(R.id.btnDebtEdit),
                (android.widget.TextView) root.findViewById(R.id.tvSurplusDebt),
                (android.widget.TextView) root.findViewById(R.id.payedMoney),
                (android.widget.TextView) root.findViewById(R.id.tvPayedMoney),
                (android.widget.TextView) root.findViewById(R.id.tvTotalDebtMoney),
                (android.widget.TextView) root.findViewById(R.id.tvDebtStartDate),
                (android.widget.LinearLayout) root.findViewById(R.id.layerDebtEndDate),
                (android.widget.TextView) root.findViewById(R.id.tvDebtEndDate));
    }
}
