/*
 * Click listener that opens the "/sb/BAct" route through ARouter. Two shared instances,
 * firstAction with kind 0 and secondAction with kind 1, can be attached to views directly.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import com.alibaba.android.arouter.launcher.ARouter;

public final class ActionClickListener implements View.OnClickListener {
    public static final ActionClickListener firstAction = new ActionClickListener(0);
    public static final ActionClickListener secondAction = new ActionClickListener(1);

    public final int kind;

    public ActionClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 build and navigate to the same route; the kind only decides which branch
        // runs.
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ARouter.getInstance().build("/sb/BAct").navigation();
            return;
        }
        ARouter.getInstance().build("/sb/BAct").navigation();
    }
}
