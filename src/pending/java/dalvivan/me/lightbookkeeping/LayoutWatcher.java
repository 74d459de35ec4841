/*
 * Listens for global layout passes on a view tree and forwards each one to handleLayout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.ViewTreeObserver;

public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public boolean laidOut;

    @Override
    public final void onGlobalLayout() {
        handleLayout();
    }

    public final void handleLayout() {
        throw null;
    }
}
