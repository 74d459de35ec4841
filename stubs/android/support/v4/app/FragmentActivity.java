// Stand-in for the old support library's android.support.v4.app.FragmentActivity
// of com.android.support (not served here; the build has no jetifier). SmartRefreshLayout 2.x (io.github.scwang90) is compiled against it. The app's activities are AndroidX ones, so none is one of these.
package android.support.v4.app;

import android.app.Activity;

public abstract class FragmentActivity extends Activity {
    public abstract FragmentManager getSupportFragmentManager();
}
