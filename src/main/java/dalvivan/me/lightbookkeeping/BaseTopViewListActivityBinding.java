/*
 * Holds the views of the title-bar list layout in final fields that the constructor sets once.
 * getRoot gives the ConstraintLayout to the ViewBinding contract. BaseActivity5 reaches the title
 * text, the back and right icons and the title row through its baseTopViewListBinding to set
 * titles, tints, elevation and the right action.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Views of base_top_view_list_activity; getRoot returns the ConstraintLayout.
 */
public final class BaseTopViewListActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivTopViewListTitleBack;
    public final ImageView ivTopViewListTitleRightRes;
    public final LinearLayout llTopViewListTitle;
    public final View topViewList;
    public final FrameLayout topViewListPageContainer;
    public final TextView tvTopViewListTitle;
    public final TextView tvTopViewListTitleRightTxt;
    public final Guideline viewGuideline;

    /**
     * Stores the views and looks none of them up, so each argument must already be the matching
     * view of the inflated layout; no field changes afterwards.
     */
    public BaseTopViewListActivityBinding(ConstraintLayout rootView, ImageView ivTopViewListTitleBack, ImageView ivTopViewListTitleRightRes, LinearLayout llTopViewListTitle, View topViewList, FrameLayout topViewListPageContainer, TextView tvTopViewListTitle, TextView tvTopViewListTitleRightTxt, Guideline viewGuideline) {
        this.rootView = rootView;
        this.ivTopViewListTitleBack = ivTopViewListTitleBack;
        this.ivTopViewListTitleRightRes = ivTopViewListTitleRightRes;
        this.llTopViewListTitle = llTopViewListTitle;
        this.topViewList = topViewList;
        this.topViewListPageContainer = topViewListPageContainer;
        this.tvTopViewListTitle = tvTopViewListTitle;
        this.tvTopViewListTitleRightTxt = tvTopViewListTitleRightTxt;
        this.viewGuideline = viewGuideline;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
