/*
 * A single shared click listener that ignores the clicked view and asks ARouter to open the
 * /sb/MV3Act route.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;

public final class NavigateToMv3Listener implements View.OnClickListener {
    public static final NavigateToMv3Listener INSTANCE = new NavigateToMv3Listener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/sb/MV3Act").navigation();
    }
}
