// Stand-in for the old support library's android.support.v4.view.ViewCompat
// of com.android.support (not served here; the build has no jetifier). SmartRefreshLayout 2.x (io.github.scwang90) is compiled against it. Its static methods are androidx's ViewCompat's.
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
