/*
 * Gives typed access to the asset detail screen's views: the name, balance and remark texts, the
 * records list and the add button. inflate turns the layout into a detached tree, adds it to the
 * parent when asked, and hands the root to bind, which looks up each view by id.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/asset_detail_activity: the views the code looks up, by id.
 */
public final class AssetDetailActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final android.widget.TextView tvAssetName;
    public final android.widget.TextView tvAssetBalance;
    public final android.widget.TextView tvAssetRemark;
    public final androidx.recyclerview.widget.RecyclerView rvAssetRecords;
    /**
     * Kept as a plain View, so the layout may use any widget for this id without a cast.
     */
    public final android.view.View btnAddNewRecord;

    private AssetDetailActivityBinding(android.widget.LinearLayout rootView, android.widget.TextView tvAssetName, android.widget.TextView tvAssetBalance, android.widget.TextView tvAssetRemark,
            androidx.recyclerview.widget.RecyclerView rvAssetRecords, android.view.View btnAddNewRecord) {
        this.rootView = rootView;
        this.tvAssetName = tvAssetName;
        this.tvAssetBalance = tvAssetBalance;
        this.tvAssetRemark = tvAssetRemark;
        this.rvAssetRecords = rvAssetRecords;
        this.btnAddNewRecord = btnAddNewRecord;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static AssetDetailActivityBinding inflate(LayoutInflater inflater) {
        // Same as passing no parent and false, so the root's layout params from the XML are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static AssetDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps the returned root as the layout's
        // own view. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.asset_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AssetDetailActivityBinding bind(View root) {
        return new AssetDetailActivityBinding((android.widget.LinearLayout) root,
                (android.widget.TextView) root.findViewById(R.id.tvAssetName),
                (android.widget.TextView) root.findViewById(R.id.tvAssetBalance),
                (android.widget.TextView) root.findViewById(R.id.tvAssetRemark),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rvAssetRecords),
                root.findViewById(R.id.btnAddNewRecord));
    }
}
