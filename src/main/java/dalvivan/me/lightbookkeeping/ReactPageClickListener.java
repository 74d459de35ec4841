/*
 * Shared click listener that ignores the clicked view and navigates through ARouter to one fixed
 * route path.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

public final class ReactPageClickListener implements View.OnClickListener {
    public static final ReactPageClickListener instance = new ReactPageClickListener();

    @Override
    public final void onClick(View view) {
        ARouter.getInstance().build("/bkp/REAct").navigation();
    }
}
