/*
 * Holds direct references to the views of a refreshable detail page, so callers reach them as
 * fields instead of looking them up by id. The constructor only assigns what it is given and
 * performs no lookup of its own. getRoot hands back the outer SmartRefreshLayout, not the inner
 * ConstraintLayout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for a refreshable page with an item list
 *
 */
public final class DetailBinding implements ViewBinding {
    /**
     * Outermost view, and the value getRoot returns.
     */
    @NonNull
    public final SmartRefreshLayout rootView;

    /**
     * Inner ConstraintLayout, held apart from rootView. Code that needs the whole page should use
     * getRoot instead.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Holds the detail item rows. Nothing here sets an adapter or a layout manager on it.
     */
    @NonNull
    public final RecyclerView rvDetailItemList;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTitleAccount;

    @NonNull
    public final TextView tvTitleRemark;

    @NonNull
    public final TextView tvTitleTime;

    @NonNull
    public final TextView tvTitleStatus;

    @NonNull
    public final TextView tvTitleBalance;

    @NonNull
    public final TextView tvNote;

    @NonNull
    public final TextView tvTotal;

    @NonNull
    public final TextView tvFooter;

    public DetailBinding(@NonNull SmartRefreshLayout rootView, @NonNull TextView tvLeft, @NonNull TextView tvRight,
                          @NonNull ConstraintLayout root, @NonNull Guideline guidelineStart,
                         @NonNull Guideline guidelineEnd, @NonNull ImageView ivIcon, @NonNull TextView tvTitle,
                          @NonNull TextView tvTitleCategory, @NonNull RecyclerView rvDetailItemList, @NonNull TextView tvDate,
                          @NonNull TextView tvAmount, @NonNull TextView tvTitleAccount, @NonNull TextView tvLabel,
                         @NonNull TextView tvTitleRemark, @NonNull TextView tvTitleTime,
                          @NonNull TextView tvTitleStatus, @NonNull TextView tvTitleBalance,
                          @NonNull TextView tvNote, @NonNull TextView tvTotal,
                          @NonNull TextView tvTotalLabel, @NonNull TextView tvFooter) {
        this.rootView = rootView;
        this.root = root;
        this.ivIcon = ivIcon;
        this.rvDetailItemList = rvDetailItemList;
        this.tvDate = tvDate;
        this.tvAmount = tvAmount;
        this.tvTitleAccount = tvTitleAccount;
        this.tvTitleRemark = tvTitleRemark;
        this.tvTitleTime = tvTitleTime;
        this.tvTitleStatus = tvTitleStatus;
        this.tvTitleBalance = tvTitleBalance;
        this.tvNote = tvNote;
        this.tvTotal = tvTotal;
        this.tvFooter = tvFooter;
    }

    /**
     * Returns rootView rather than root, in line with ViewBinding's rule that getRoot is the top
     * view of the layout.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
