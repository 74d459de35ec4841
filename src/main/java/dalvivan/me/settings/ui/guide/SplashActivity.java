/*
 * Runs the base splash setup, calls SplashHelper.launch with 0, then finishes itself so this
 * screen does not stay open.
 */
package dalvivan.me.settings.ui.guide;

import android.os.Bundle;

import dalvivan.me.lightbookkeeping.SplashHelper;
import dalvivan.me.lightbookkeeping.SplashBaseActivity;

public final class SplashActivity extends SplashBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashHelper.launch(0);
        finish();
    }
}
