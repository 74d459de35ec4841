// Stand-in for the old support library's android.support.v4.view.NestedScrollingChildHelper
// of com.android.support (not served here; the build has no jetifier). SmartRefreshLayout 2.x (io.github.scwang90) is compiled against it. androidx's helper does the work.
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
