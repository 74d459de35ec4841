/*
 * Keeps over-scroll in step with the app bar: header pull is on only while the bar is fully
 * expanded, and footer pull only once it is fully collapsed.
 */
package dalvivan.me.lightbookkeeping;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final OverScrollTarget target;

    public AppBarOffsetListener(OverScrollTarget target) {
        this.target = target;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        OverScrollTarget overScrollTarget = this.target;
        boolean it = offset >= 0;
        // The offset runs from 0 down to minus the scroll range; for example, a range of 200 and
        // an offset of -200 give 0, which counts as collapsed.
        boolean collapsed = appBarLayout.getTotalScrollRange() + offset <= 0;
        OverScrollHelper overScrollHelper = (OverScrollHelper) overScrollTarget;
        overScrollHelper.headerEnabled = it;
        overScrollHelper.footerEnabled = collapsed;
    }
}
