/*
 * Holds the fourteen views of the debt_add_fragment layout together with its root, so callers
 * reach them as fields. inflate builds the layout detached, adds it to parent only on request,
 * then hands the root to bind. bind looks each child up by id under the root and casts it to the
 * field's type, and the constructor stores them as given. The fields are final, so a binding keeps
 * the views of the one inflated tree it was built from.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/debt_add_fragment: the views the code looks up, by id; the constructor takes the root,
 * then the views in alphabetical order of their ids.
 */
public final class DebtAddFragmentBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnSaveDebt;
    public final com.google.android.material.chip.Chip chipDebtAddAssetComponent;
    public final com.google.android.material.chip.Chip chipDebtAddEndDateComponent;
    public final android.widget.TextView debtAsset;
    public final androidx.appcompat.widget.AppCompatEditText etDebtMoney;
    public final androidx.appcompat.widget.AppCompatEditText etDebtPeopleName;
    public final android.widget.ImageView ivCloseDebtEndDateComponent;
    public final android.widget.LinearLayout llDebtComponentEndDate;
    public final android.widget.LinearLayout llDebtComponentStartDate;
    public final android.widget.TextView tvDebtAsset;
    public final android.widget.TextView tvDebtCountIn;
    public final android.widget.TextView tvDebtEndDate;
    public final android.widget.TextView tvDebtPeopleAbbreviation;
    public final android.widget.TextView tvDebtStartDate;

    /**
     * Arguments are taken by position: bind passes them in this exact order, and six are
     * TextViews, two each are Chips and EditTexts and three are LinearLayouts counting the root,
     * so swapping two of one type here or in bind compiles but hands each field the other's view.
     */
    public DebtAddFragmentBinding(android.widget.LinearLayout rootView,
            com.google.android.material.button.MaterialButton btnSaveDebt,
            com.google.android.material.chip.Chip chipDebtAddAssetComponent,
            com.google.android.material.chip.Chip chipDebtAddEndDateComponent,
            android.widget.TextView debtAsset,
            androidx.appcompat.widget.AppCompatEditText etDebtMoney,
            androidx.appcompat.widget.AppCompatEditText etDebtPeopleName,
            android.widget.ImageView ivCloseDebtEndDateComponent,
            android.widget.LinearLayout llDebtComponentEndDate,
            android.widget.LinearLayout llDebtComponentStartDate,
            android.widget.TextView tvDebtAsset,
            android.widget.TextView tvDebtCountIn,
            android.widget.TextView tvDebtEndDate,
            android.widget.TextView tvDebtPeopleAbbreviation,
            android.widget.TextView tvDebtStartDate) {
        this.rootView = rootView;
        this.btnSaveDebt = btnSaveDebt;
        this.chipDebtAddAssetComponent = chipDebtAddAssetComponent;
        this.chipDebtAddEndDateComponent = chipDebtAddEndDateComponent;
        this.debtAsset = debtAsset;
        this.etDebtMoney = etDebtMoney;
        this.etDebtPeopleName = etDebtPeopleName;
        this.ivCloseDebtEndDateComponent = ivCloseDebtEndDateComponent;
        this.llDebtComponentEndDate = llDebtComponentEndDate;
        this.llDebtComponentStartDate = llDebtComponentStartDate;
        this.tvDebtAsset = tvDebtAsset;
        this.tvDebtCountIn = tvDebtCountIn;
        this.tvDebtEndDate = tvDebtEndDate;
        this.tvDebtPeopleAbbreviation = tvDebtPeopleAbbreviation;
        this.tvDebtStartDate = tvDebtStartDate;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root without a parent, so the layout params its XML asks for are not built and
     * whoever adds it later supplies them.
     */
    public static DebtAddFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DebtAddFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root; true would make inflate return
        // parent, which bind could not cast to LinearLayout.
        View root = inflater.inflate(R.layout.debt_add_fragment, parent, false);
        // parent may be null only while attachToParent is false; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a view inflated elsewhere; its root must be a LinearLayout or the cast throws
     * ClassCastException.
     */
    public static DebtAddFragmentBinding bind(View root) {
        // Each lookup searches the tree below root; an id absent from the layout leaves its field
        // null, and a view of another class under that id throws ClassCastException here.
        return new DebtAddFragmentBinding((android.widget.LinearLayout) root,
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.btnSaveDebt),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipDebtAddAssetComponent),
                (com.google.android.material.chip.Chip) root.findViewById(R.id.chipDebtAddEndDateComponent),
                (android.widget.TextView) root.findViewById(R.id.debtAsset),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.etDebtMoney),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.etDebtPeopleName),
                (android.widget.ImageView) root.findViewById(R.id.ivCloseDebtEndDateComponent),
                (android.widget.LinearLayout) root.findViewById(R.id.llDebtComponentEndDate),
                (android.widget.LinearLayout) root.findViewById(R.id.llDebtComponentStartDate),
                (android.widget.TextView) root.findViewById(R.id.tvDebtAsset),
                (android.widget.TextView) root.findViewById(R.id.tvDebtCountIn),
                (android.widget.TextView) root.findViewById(R.id.tvDebtEndDate),
                (android.widget.TextView) root.findViewById(R.id.tvDebtPeopleAbbreviation),
                (android.widget.TextView) root.findViewById(R.id.tvDebtStartDate));
    }
}
