/*
 * Holds typed references to the views of the asset add page, so the page can read and set them
 * without repeated lookups. inflate builds the view tree and hands it to bind, and bind looks each
 * view up by id, casts it and passes the whole set to the constructor. Callers may also call bind
 * on a tree they inflated themselves. The fields are final, so one binding serves one view tree
 * for its whole life.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/asset_add_activity: the views the code looks up, by id; the constructor takes the root,
 * then the views in alphabetical order of their ids.
 */
public final class AddAssetBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the root to SmartRefreshLayout, so a layout whose root is
     * another class fails there with ClassCastException.
     */
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout rootView;
    /**
     * Six edit texts; each has a TextInputLayout field with the same suffix further down, for
     * example aetAssetBalance and tilAssetBalance.
     */
    public final androidx.appcompat.widget.AppCompatEditText aetAssetBalance;
    public final androidx.appcompat.widget.AppCompatEditText aetAssetName;
    public final androidx.appcompat.widget.AppCompatEditText aetAssetRemark;
    public final androidx.appcompat.widget.AppCompatEditText aetCreditAssetBillDay;
    public final androidx.appcompat.widget.AppCompatEditText aetCreditAssetLoan;
    public final androidx.appcompat.widget.AppCompatEditText aetCreditAssetRepaymentDay;
    public final com.google.android.material.button.MaterialButton btnSaveAsset;
    /**
     * A ConstraintLayout Group sets the visibility of every view it references together, so one
     * call on this field shows or hides that whole set.
     */
    public final androidx.constraintlayout.widget.Group groupCreditAsset;
    public final android.widget.ImageView ivAssetTypeIcon;
    /**
     * Four TintSwitch toggles, each with a TextView field of the same suffix below, for example
     * switchAssetHide and tvAssetHide.
     */
    public final dalvivan.me.base.view.TintSwitch switchAssetDefaultUse;
    public final dalvivan.me.base.view.TintSwitch switchAssetHide;
    public final dalvivan.me.base.view.TintSwitch switchAssetInCount;
    public final dalvivan.me.base.view.TintSwitch switchCreditBillDayCountIn;
    /**
     * One TextInputLayout for each edit text above, in the same suffix order.
     */
    public final com.google.android.material.textfield.TextInputLayout tilAssetBalance;
    public final com.google.android.material.textfield.TextInputLayout tilAssetName;
    public final com.google.android.material.textfield.TextInputLayout tilAssetRemark;
    public final com.google.android.material.textfield.TextInputLayout tilCreditAssetBillDay;
    public final com.google.android.material.textfield.TextInputLayout tilCreditAssetLoan;
    public final com.google.android.material.textfield.TextInputLayout tilCreditAssetRepaymentDay;
    /**
     * tvAssetAccountType has no switch partner; the other four TextViews share a suffix with a
     * TintSwitch.
     */
    public final android.widget.TextView tvAssetAccountType;
    public final android.widget.TextView tvAssetDefaultUse;
    public final android.widget.TextView tvAssetHide;
    public final android.widget.TextView tvAssetInCount;
    public final android.widget.TextView tvCreditBillDayCountIn;

    /**
     * Stores each view exactly as given and checks none of them, so a view missing from the layout
     * arrives as null and stays null in its field. Because many parameters share a type, passing
     * two of them in swapped order still compiles and binds the wrong views.
     */
    public AddAssetBinding(com.scwang.smart.refresh.layout.SmartRefreshLayout rootView,
            androidx.appcompat.widget.AppCompatEditText aetAssetBalance,
            androidx.appcompat.widget.AppCompatEditText aetAssetName,
            androidx.appcompat.widget.AppCompatEditText aetAssetRemark,
            androidx.appcompat.widget.AppCompatEditText aetCreditAssetBillDay,
            androidx.appcompat.widget.AppCompatEditText aetCreditAssetLoan,
            androidx.appcompat.widget.AppCompatEditText aetCreditAssetRepaymentDay,
            com.google.android.material.button.MaterialButton btnSaveAsset,
            androidx.constraintlayout.widget.Group groupCreditAsset,
            android.widget.ImageView ivAssetTypeIcon,
            dalvivan.me.base.view.TintSwitch switchAssetDefaultUse,
            dalvivan.me.base.view.TintSwitch switchAssetHide,
            dalvivan.me.base.view.TintSwitch switchAssetInCount,
            dalvivan.me.base.view.TintSwitch switchCreditBillDayCountIn,
            com.google.android.material.textfield.TextInputLayout tilAssetBalance,
            com.google.android.material.textfield.TextInputLayout tilAssetName,
            com.google.android.material.textfield.TextInputLayout tilAssetRemark,
            com.google.android.material.textfield.TextInputLayout tilCreditAssetBillDay,
            com.google.android.material.textfield.TextInputLayout tilCreditAssetLoan,
            com.google.android.material.textfield.TextInputLayout tilCreditAssetRepaymentDay,
            android.widget.TextView tvAssetAccountType,
            android.widget.TextView tvAssetDefaultUse,
            android.widget.TextView tvAssetHide,
            android.widget.TextView tvAssetInCount,
            android.widget.TextView tvCreditBillDayCountIn) {
        this.rootView = rootView;
        this.aetAssetBalance = aetAssetBalance;
        this.aetAssetName = aetAssetName;
        this.aetAssetRemark = aetAssetRemark;
        this.aetCreditAssetBillDay = aetCreditAssetBillDay;
        this.aetCreditAssetLoan = aetCreditAssetLoan;
        this.aetCreditAssetRepaymentDay = aetCreditAssetRepaymentDay;
        this.btnSaveAsset = btnSaveAsset;
        this.groupCreditAsset = groupCreditAsset;
        this.ivAssetTypeIcon = ivAssetTypeIcon;
        this.switchAssetDefaultUse = switchAssetDefaultUse;
        this.switchAssetHide = switchAssetHide;
        this.switchAssetInCount = switchAssetInCount;
        this.switchCreditBillDayCountIn = switchCreditBillDayCountIn;
        this.tilAssetBalance = tilAssetBalance;
        this.tilAssetName = tilAssetName;
        this.tilAssetRemark = tilAssetRemark;
        this.tilCreditAssetBillDay = tilCreditAssetBillDay;
        this.tilCreditAssetLoan = tilCreditAssetLoan;
        this.tilCreditAssetRepaymentDay = tilCreditAssetRepaymentDay;
        this.tvAssetAccountType = tvAssetAccountType;
        this.tvAssetDefaultUse = tvAssetDefaultUse;
        this.tvAssetHide = tvAssetHide;
        this.tvAssetInCount = tvAssetInCount;
        this.tvCreditBillDayCountIn = tvCreditBillDayCountIn;
    }

    /**
     * Narrows the return type from View to SmartRefreshLayout, so callers get the refresh layout
     * without a cast.
     */
    @Override
    public com.scwang.smart.refresh.layout.SmartRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root is inflated without a container, so the layout_ attributes on the
     * root element are not turned into layout params.
     */
    public static AddAssetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false and attaches by hand afterwards; parent still supplies the
     * root's layout params, and attachToParent true needs parent to be non-null.
     */
    public static AddAssetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.asset_add_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Reuses bind, so freshly inflated trees and trees the caller inflated go through the same
        // lookups.
        return bind(root);
    }

    /**
     * Looks each view up with findViewById from root, whose search includes root itself. A cast of
     * a missing view's null result succeeds, so a missing view only shows up when that field is
     * used.
     */
    public static AddAssetBinding bind(View root) {
        return new AddAssetBinding((com.scwang.smart.refresh.layout.SmartRefreshLayout) root,
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.aetAssetBalance),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.aetAssetName),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.aetAssetRemark),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.aetCreditAssetBillDay),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.aetCreditAssetLoan),
                (androidx.appcompat.widget.AppCompatEditText) root.findViewById(R.id.aetCreditAssetRepaymentDay),
                (com.google.android.material.button.MaterialButton) root.findViewById(R.id.btnSaveAsset),
                (androidx.constraintlayout.widget.Group) root.findViewById(R.id.groupCreditAsset),
                (android.widget.ImageView) root.findViewById(R.id.ivAssetTypeIcon),
                (dalvivan.me.base.view.TintSwitch) root.findViewById(R.id.switchAssetDefaultUse),
                (dalvivan.me.base.view.TintSwitch) root.findViewById(R.id.switchAssetHide),
                (dalvivan.me.base.view.TintSwitch) root.findViewById(R.id.switchAssetInCount),
                (dalvivan.me.base.view.TintSwitch) root.findViewById(R.id.switchCreditBillDayCountIn),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilAssetBalance),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilAssetName),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilAssetRemark),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilCreditAssetBillDay),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilCreditAssetLoan),
                (com.google.android.material.textfield.TextInputLayout) root.findViewById(R.id.tilCreditAssetRepaymentDay),
                (android.widget.TextView) root.findViewById(R.id.tvAssetAccountType),
                (android.widget.TextView) root.findViewById(R.id.tvAssetDefaultUse),
                (android.widget.TextView) root.findViewById(R.id.tvAssetHide),
                (android.widget.TextView) root.findViewById(R.id.tvAssetInCount),
                (android.widget.TextView) root.findViewById(R.id.tvCreditBillDayCountIn));
    }
}
