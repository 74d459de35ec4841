/*
 * Handles two clicks on the app settings screen, picked by the id given at construction. Id 0
 * opens a web page titled with the personal-information-collection string, and any other id starts
 * the app security activity.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Intent;
import android.view.View;

import dalvivan.me.settings.ui.lock.AppSecurityActivity;
import dalvivan.me.settings.ui.settings.AppSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int id;
    public final AppSettingsActivity activity;

    public SettingsClickListener(AppSettingsActivity appSettingsActivity, int i) {
        this.id = i;
        this.activity = appSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        AppSettingsActivity appSettingsActivity = this.activity;
        switch (i) {
            case 0:
                int privacyRequestCode = AppSettingsActivity.REQUEST_CODE;
                // The title is looked up at click time from the activity, so it follows the
                // current locale.
                String string = appSettingsActivity.getString(StringRes3.privacy_personal_info_collect);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                IntentRouter.openWebPage(string, "https://app.example/personal_info_collect.html");
                return;
            default:
                int securityRequestCode = AppSettingsActivity.REQUEST_CODE;
                // Uses the activity captured at construction as the context for the explicit
                // intent.
                appSettingsActivity.startActivity(new Intent(appSettingsActivity, AppSecurityActivity.class));
                return;
        }
    }
}
