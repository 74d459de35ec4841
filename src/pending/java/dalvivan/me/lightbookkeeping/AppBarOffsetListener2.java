/*
 * Turns an AppBarLayout's vertical offset into two callbacks. A collapse fraction is sent on every
 * change, and an expanded flag is sent when the bar reaches either end.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener2 implements AppBarLayout.OnOffsetChangedListener {
    public final Function1 onCollapseProgress;
    public final Function1 onExpandedChanged;

    public AppBarOffsetListener2(Function1 onCollapseProgress, Function1 onExpandedChanged) {
        this.onCollapseProgress = onCollapseProgress;
        this.onExpandedChanged = onExpandedChanged;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Collapse fraction: 0 when fully expanded, 1 when fully collapsed
        float f;
        if (i == 0) {
            f = 0.0f;
        } else {
            Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
            // The offset is 0 or negative. For example, an offset of -150 with a scroll range of
            // 300 gives 150 / 300 = 0.5, and an offset equal to minus the range is pinned to
            // exactly 1.
            f = i == (-appBarLayout.getTotalScrollRange()) ? 1.0f : -(float) i / appBarLayout.getTotalScrollRange();
        }
        this.onCollapseProgress.invoke(Float.valueOf(f));
        if (i == 0) {
            this.onExpandedChanged.invoke(true);
            return;
        }
        // Between the two ends no flag is sent, so the last reported state holds.
        int abs = Math.abs(i);
        Intrinsics.checkNotNullExpressionValue(appBarLayout, "appBarLayout");
        if (abs >= appBarLayout.getTotalScrollRange()) {
            this.onExpandedChanged.invoke(false);
        }
    }
}
