/*
 * Holds typed references to the header part of the asset management screen: a LinearLayout root
 * and the two TextViews with ids tvAssetTotalBalance and tvAssetCreditArrears. It is built either
 * by inflating R.layout.asset_manage_header_layout or by calling bind on a view that is already
 * inflated, as AssetManageFragmentBinding does.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/asset_manage_header_layout: the views the code looks up, by id.
 */
public final class AssetManageHeaderLayoutBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvAssetTotalBalance;
    public final android.widget.TextView tvAssetCreditArrears;

    private AssetManageHeaderLayoutBinding(android.widget.LinearLayout rootView, android.widget.TextView tvAssetTotalBalance, android.widget.TextView tvAssetCreditArrears) {
        this.rootView = rootView;
        this.tvAssetTotalBalance = tvAssetTotalBalance;
        this.tvAssetCreditArrears = tvAssetCreditArrears;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AssetManageHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AssetManageHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only gives layout params here. If attachToParent is true, a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.asset_manage_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * root must be a non-null LinearLayout. A null root throws NullPointerException at
     * findViewById, and another view type throws ClassCastException. A missing child id leaves
     * that TextView field null.
     */
    public static AssetManageHeaderLayoutBinding bind(View root) {
        return new AssetManageHeaderLayoutBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.tvAssetTotalBalance),
                (android.widget.TextView) root.findViewById(R.id.tvAssetCreditArrears));
    }
}
