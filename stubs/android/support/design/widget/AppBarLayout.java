// Stand-in for the old support library's android.support.design.widget.AppBarLayout
// of com.android.support (not served here; the build has no jetifier). SmartRefreshLayout 2.x (io.github.scwang90) is compiled against it. The app's app bars are Material ones, so no view is one of these (see CoordinatorLayout).
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public int getTotalScrollRange() {
        return 0;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
