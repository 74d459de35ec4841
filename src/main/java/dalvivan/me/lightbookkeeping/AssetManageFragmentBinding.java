/*
 * Holds typed references to the views of the asset management screen's layout, so callers need no
 * lookups of their own. inflate builds the view tree from R.layout.asset_manage_fragment and hands
 * its root to bind. bind finds each view by id once and passes them all to the private
 * constructor. Two included parts of the layout are bound through their own binding classes,
 * AssetManageHeaderLayoutBinding and AssetDebtSummaryLayoutBinding.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/asset_manage_fragment: the views the code looks up, by id.
 */
public final class AssetManageFragmentBinding implements ViewBinding {
    /**
     * The root of the layout, returned by getRoot. bind casts the root view to CoordinatorLayout,
     * so a layout with another root type fails there with ClassCastException.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    public final com.google.android.material.appbar.AppBarLayout appBarLayoutAssetHeader;
    public final android.widget.LinearLayout llAssetManagePageTitle;
    public final android.widget.ImageView ivTitleBack;
    public final android.widget.ImageView ivQuestionHelp;
    public final android.widget.ImageView ivListArrangeMenu;
    /**
     * The included header's binding, whose own bind looks up its views inside the view with id
     * layoutAssetManageHeader.
     */
    public final AssetManageHeaderLayoutBinding layoutAssetManageHeader;
    public final android.widget.TextView tvAssetSummaryInfo;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlAssetListLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewAsset;
    /**
     * Bound the same way as the header: the view with id layoutDebtSummary is passed to
     * AssetDebtSummaryLayoutBinding.bind.
     */
    public final AssetDebtSummaryLayoutBinding layoutDebtSummary;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabAddAsset;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabSaveAssetList;

    private AssetManageFragmentBinding(androidx.coordinatorlayout.widget.CoordinatorLayout rootView, com.google.android.material.appbar.AppBarLayout appBarLayoutAssetHeader, android.widget.LinearLayout llAssetManagePageTitle, android.widget.ImageView ivTitleBack, android.widget.ImageView ivQuestionHelp, android.widget.ImageView ivListArrangeMenu, AssetManageHeaderLayoutBinding layoutAssetManageHeader, android.widget.TextView tvAssetSummaryInfo, com.scwang.smart.refresh.layout.SmartRefreshLayout srlAssetListLayout, androidx.recyclerview.widget.RecyclerView recyclerViewAsset, AssetDebtSummaryLayoutBinding layoutDebtSummary, com.google.android.material.floatingactionbutton.FloatingActionButton fabAddAsset, com.google.android.material.floatingactionbutton.FloatingActionButton fabSaveAssetList) {
        this.rootView = rootView;
        this.appBarLayoutAssetHeader = appBarLayoutAssetHeader;
        this.llAssetManagePageTitle = llAssetManagePageTitle;
        this.ivTitleBack = ivTitleBack;
        this.ivQuestionHelp = ivQuestionHelp;
        this.ivListArrangeMenu = ivListArrangeMenu;
        this.layoutAssetManageHeader = layoutAssetManageHeader;
        this.tvAssetSummaryInfo = tvAssetSummaryInfo;
        this.srlAssetListLayout = srlAssetListLayout;
        this.recyclerViewAsset = recyclerViewAsset;
        this.layoutDebtSummary = layoutDebtSummary;
        this.fabAddAsset = fabAddAsset;
        this.fabSaveAssetList = fabSaveAssetList;
    }

    @Override
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static AssetManageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AssetManageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so parent only supplies layout
        // params and the root is added by hand below. When attachToParent is true, parent must not
        // be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.asset_manage_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById returns null for an id the layout lacks, and in Java a cast of null succeeds,
     * so such a field would be null rather than failing here. If the header id is missing, the
     * header's bind throws NullPointerException when it looks up views in that null root.
     */
    public static AssetManageFragmentBinding bind(View root) {
        return new AssetManageFragmentBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) root,
                (com.google.android.material.appbar.AppBarLayout) root.findViewById(R.id.appBarLayoutAssetHeader),
                (android.widget.LinearLayout) root.findViewById(R.id.llAssetManagePageTitle),
                (android.widget.ImageView) root.findViewById(R.id.ivTitleBack),
                (android.widget.ImageView) root.findViewById(R.id.ivQuestionHelp),
                (android.widget.ImageView) root.findViewById(R.id.ivListArrangeMenu),
                AssetManageHeaderLayoutBinding.bind(root.findViewById(R.id.layoutAssetManageHeader)),
                (android.widget.TextView) root.findViewById(R.id.tvAssetSummaryInfo),
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) root.findViewById(R.id.srlAssetListLayout),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recyclerViewAsset),
                AssetDebtSummaryLayoutBinding.bind(root.findViewById(R.id.layoutDebtSummary)),
                (com.google.android.material.floatingactionbutton.FloatingActionButton) root.findViewById(R.id.fabAddAsset),
                (com.google.android.material.floatingactionbutton.FloatingActionButton) root.findViewById(R.id.fabSaveAssetList));
    }
}
