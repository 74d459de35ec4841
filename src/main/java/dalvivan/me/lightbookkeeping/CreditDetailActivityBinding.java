/*
 * Gives typed references to the credit asset detail screen's views. inflate builds the layout's
 * view tree, bind looks up each child by id and casts it, and the constructor stores the results
 * as final fields. Callers either inflate a fresh tree or bind one that already exists, and both
 * paths end in bind, so the lookups and casts happen in one place.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/credit_detail_activity: the views the code looks up, by id; the constructor takes the root,
 * then the views in alphabetical order of their ids.
 */
public final class CreditDetailActivityBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's top element must be a LinearLayout.
     */
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnAddNewRecord;
    public final android.widget.TextView currentArrears;
    public final android.widget.ImageView ivCreditAssetIcon;
    public final android.widget.ImageView ivSurplusTip;
    public final android.widget.LinearLayout llSurplusAmount;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewPeriodBill;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.widget.TextView tvAssetInstallmentIngTip;
    public final android.widget.TextView tvCreditAssetBillDay;
    public final android.widget.TextView tvCreditAssetRepaymentDay;
    public final android.widget.TextView tvCreditAssetTotalAmount;
    public final android.widget.TextView tvCreditCurrentArrears;
    public final android.widget.TextView tvSurplusAmount;
    public final dalvivan.me.base.view.YearSwitchView yearSwitchView;

    /**
     * Parameters of the same type are easy to swap without a compile error: ivCreditAssetIcon and
     * ivSurplusTip are both ImageView, so passing them in the wrong order would quietly put each
     * view in the other's field.
     */
    public CreditDetailActivityBinding(android.widget.LinearLayout rootView,
            com.google.android.material.button.MaterialButton btnAddNewRecord,
            android.widget.TextView currentArrears,
            android.widget.ImageView ivCreditAssetIcon,
            android.widget.ImageView ivSurplusTip,
            android.widget.LinearLayout llSurplusAmount,
            androidx.recyclerview.widget.RecyclerView recyclerViewPeriodBill,
            com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
            android.widget.TextView tvAssetInstallmentIngTip,
            android.widget.TextView tvCreditAssetBillDay,
            android.widget.TextView tvCreditAssetRepaymentDay,
            android.widget.TextView tvCreditAssetTotalAmount,
            android.widget.TextView tvCreditCurrentArrears,
            android.widget.TextView tvSurplusAmount,
            dalvivan.me.base.view.YearSwitchView yearSwitchView) {
        this.rootView = rootView;
        this.btnAddNewRecord = btnAddNewRecord;
        this.currentArrears = currentArrears;
        this.ivCreditAssetIcon = ivCreditAssetIcon;
        this.ivSurplusTip = ivSurplusTip;
        this.llSurplusAmount = llSurplusAmount;
        this.recyclerViewPeriodBill = recyclerViewPeriodBill;
        this.refreshLayout = refreshLayout;
        this.tvAssetInstallmentIngTip = tvAssetInstallmentIngTip;
        this.tvCreditAssetBillDay = tvCreditAssetBillDay;
        this.tvCreditAssetRepaymentDay = tvCreditAssetRepaymentDay;
        this.tvCreditAssetTotalAmount = tvCreditAssetTotalAmount;
        this.tvCreditCurrentArrears = tvCreditCurrentArrears;
        this.tvSurplusAmount = tvSurplusAmount;
        this.yearSwitchView = yearSwitchView;
    }

    /**
     * This is a covariant override: it returns LinearLayout, so callers get the root's real type
     * without a cast.
     */
    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is inflated with no parent from which to build layout
     * params.
     */
    public static CreditDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreditDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asks to attach, then adds the
        // root by hand. Parent is still passed so the root's layout attributes become LayoutParams
        // of that parent's type.
        View root = inflater.inflate(R.layout.credit_detail_activity, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns null for an id that is absent from the tree, leaving that field null. A
     * view of another class fails at its cast: a plain Button under btnAddNewRecord's id would
     * throw ClassCastException.
     */
    public static CreditDetailActivityBinding bind(View root) {
        return new CreditDetailActivityBinding((android.widget.LinearLayout) root,
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.btnAddNewRecord),
                (android.widget.TextView) root.findViewById(R.id.currentArrears),
                (android.widget.ImageView) root.findViewById(R.id.ivCreditAssetIcon),
                (android.widget.ImageView) root.findViewById(R.id.ivSurplusTip),
                (android.widget.LinearLayout) root.findViewById(R.id.llSurplusAmount),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recyclerViewPeriodBill),
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) root.findViewById(R.id.refreshLayout),
                (android.widget.TextView) root.findViewById(R.id.tvAssetInstallmentIngTip),
                (android.widget.TextView) root.findViewById(R.id.tvCreditAssetBillDay),
                (android.widget.TextView) root.findViewById(R.id.tvCreditAssetRepaymentDay),
                (android.widget.TextView) root.findViewById(R.id.tvCreditAssetTotalAmount),
                (android.widget.TextView) root.findViewById(R.id.tvCreditCurrentArrears),
                (android.widget.TextView) root.findViewById(R.id.tvSurplusAmount),
                (dalvivan.me.base.view.YearSwitchView) root.findViewById(R.id.yearSwitchView));
    }
}
