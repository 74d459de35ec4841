/*
 * Child-click handler shared as a singleton. Any click, whatever the adapter, view or position,
 * navigates through ARouter to the "/base/NWAct" route with the Icons8 title and URL as extras.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public final class CoverLinkClickListener implements OnItemChildClickListener {
    public static final CoverLinkClickListener instance = new CoverLinkClickListener();

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        NullChecks.checkParameter(adapter, "<anonymous parameter 0>");
        NullChecks.checkParameter(view, "<anonymous parameter 1>");
        // The target page must read these same extra keys, KEY_WEB_TITLE and KEY_WEB_URL.
        ARouter.getInstance().build("/base/NWAct").withString("KEY_WEB_TITLE", "Icons8")
                .withString("KEY_WEB_URL", "https://www.icons8.cn").navigation();
    }
}
