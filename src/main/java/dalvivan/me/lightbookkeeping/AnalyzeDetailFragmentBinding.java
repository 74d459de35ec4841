/*
 * Holds typed references to the views of an analysis detail screen, so callers reach them without
 * lookups. The root constraint layout is returned by getRoot. Four analysis sections and a list
 * screen are held as nested bindings of their own.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Each field is final and set once in the constructor, so the references stay fixed for the
 * binding's life.
 */
public final class AnalyzeDetailFragmentBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final ImageView firstImage;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final ImageView secondImage;

    /**
     * The nested bindings are typed by their own layouts (list screen, other data, line chart, pie
     * chart, review), whatever the field names suggest.
     */
    public final ListScreenBinding progressItem;

    public final AnalyzeDataOtherLayoutBinding listScreen;

    public final AnalyzeLineChartLayoutBinding listScreen2;

    public final AnalyzePieChartLayoutBinding bottomBar;

    public final AnalyzeReviewLayoutBinding listBinding;

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The constructor only stores the references it is given; it neither inflates nor searches for
     * views.
     */
    public AnalyzeDetailFragmentBinding(ConstraintLayout rootView, ImageView firstImage, ImageView secondImage, ListScreenBinding progressItem,
        AnalyzeDataOtherLayoutBinding listScreen, AnalyzeLineChartLayoutBinding listScreen2, AnalyzePieChartLayoutBinding bottomBar, AnalyzeReviewLayoutBinding listBinding,
        ConstraintLayout contentLayout, SmartRefreshLayout refreshLayout, TextView primaryText, TextView secondaryText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.secondImage = secondImage;
        this.progressItem = progressItem;
        this.listScreen = listScreen;
        this.listScreen2 = listScreen2;
        this.bottomBar = bottomBar;
        this.listBinding = listBinding;
    }
}
