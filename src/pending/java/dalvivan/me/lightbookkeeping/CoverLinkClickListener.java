package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Keeps no state, so one shared instance serves every adapter. The adapter, view and position do
 * not affect the result.
 */
public final class CoverLinkClickListener implements ItemClickCallback {
    public static final CoverLinkClickListener instance = new CoverLinkClickListener();

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int i) {
        RuntimeChecks.checkParameter(adapter, "<anonymous parameter 0>");
        RuntimeChecks.checkParameter(view, "<anonymous parameter 1>");
        // Always opens the same in-app web page route with a fixed title and URL.
        PageRouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", "Icons8")
                .withString("KEY_WEB_URL", "https://www.icons8.cn").navigation();
    }
}
