/*
 * Callback that raises or flattens the home page header: given a flag, it sets the same elevation
 * on the HomeFragment's header container and on its summary text view, so both stay at one height.
 */
package dalvivan.me.lightbookkeeping;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ElevationUpdater extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public ElevationUpdater(HomeFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object boolean_) {
        this.invoke(((Boolean) boolean_).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean ended) {
        // true gives 0, removing the shadow; false uses the page-title elevation dimension
        // resource, in pixels as getDimension returns.
        float elevation;
        if(ended) {
            elevation = 0.0F;
        } else {
            elevation = fragment.getResources().getDimension(DimenRes.yi_yu_global_elevation_page_title);
        }
        ViewGroup pageHeaderContainer = this.fragment.getSelfVB().clHomeTopViewComponent;
        Intrinsics.checkNotNullExpressionValue(pageHeaderContainer, "selfVB.clHomeTopViewComponent");
        pageHeaderContainer.setElevation(elevation);
        TextView summaryView = this.fragment.getSelfVB().tvSummaryInfo;
        Intrinsics.checkNotNullExpressionValue(summaryView, "selfVB.tvSummaryInfo");
        summaryView.setElevation(elevation);
    }
}
