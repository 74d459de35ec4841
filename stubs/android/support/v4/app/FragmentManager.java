// Stand-in for the old support library's android.support.v4.app.FragmentManager
// of com.android.support (not served here; the build has no jetifier). SmartRefreshLayout 2.x (io.github.scwang90) is compiled against it. Only reached through the stand-in FragmentActivity, which no activity is.
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    public abstract List<Object> getFragments();
}
