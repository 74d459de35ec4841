package dalvivan.me.lightbookkeeping;

import android.view.ViewGroup;
import android.widget.TextView;

public final class ElevationUpdater extends BaseLambda implements SingleArgFunction {
    public final HomeFragment fragment;

    public ElevationUpdater(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    /**
     * The argument must be a Boolean or the cast throws.
     */
    @Override
    public Object invoke(Object boolean_) {
        this.invoke(((Boolean) boolean_).booleanValue());
        return UnitValue.INSTANCE;
    }

    /**
     * True sets both views to zero elevation; false sets both to the page title elevation from
     * resources, so the two views always match.
     */
    public final void invoke(boolean ended) {
        float elevation;
        if(ended) {
            elevation = 0.0F;
        } else {
            BaseBindingFragment basePage = fragment;
            int noValue = HomeFragment.NO_VALUE;
            elevation = CommonUtils.obtainDimen(basePage.obtainContext(), DimenRes.yi_yu_global_elevation_page_title);
        }
        ViewGroup pageHeaderContainer = HomeFragment.getSelfBinding(this.fragment).clHomeTopViewComponent;
        RuntimeChecks.checkExpressionNotNull(pageHeaderContainer, "selfVB.clHomeTopViewComponent");
        pageHeaderContainer.setElevation(elevation);
        TextView summaryView = HomeFragment.getSelfBinding(this.fragment).tvSummaryInfo;
        RuntimeChecks.checkExpressionNotNull(summaryView, "selfVB.tvSummaryInfo");
        summaryView.setElevation(elevation);
    }
}
