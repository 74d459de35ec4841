package dalvivan.me.lightbookkeeping;

import android.view.View;

/**
 * Click listener that forwards to the activity's back press handling.
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final BaseTopViewActivity activity;

    public BackPressClickListener(BaseTopViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Routing through onBackPressed means any override of back handling in the activity also
        // applies to this click.
        activity.onBackPressed();
    }
}
