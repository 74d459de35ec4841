package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Holds no state, so one shared instance serves every view.
 */
public final class ReactPageClickListener implements View.OnClickListener {
    public static final ReactPageClickListener instance = new ReactPageClickListener();

    @Override
    public final void onClick(View view) {
        Router.getInstance().build("/bkp/REAct").navigation();
    }
}
