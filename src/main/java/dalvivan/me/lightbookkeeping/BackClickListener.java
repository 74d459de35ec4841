/*
 * Click listener that forwards a view click to the held activity's onBackPressed, so the clicked
 * view acts like the back key.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {

    public final BaseBindingActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(BaseBindingActivity activity) {
        this.activity = activity;
    }
}
