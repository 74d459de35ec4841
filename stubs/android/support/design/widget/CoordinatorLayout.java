// Stand-in for the old support library's android.support.design.widget.CoordinatorLayout
// of com.android.support (not served here; the build has no jetifier). SmartRefreshLayout 2.x (io.github.scwang90) is compiled against it. The app's views are AndroidX ones, so no view is one of these: SmartRefreshLayout's
// instanceof checks on them answer false and it treats its content as a plain scrolling view.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
