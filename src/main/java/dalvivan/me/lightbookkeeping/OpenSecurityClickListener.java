/*
 * A click listener that opens AppSecurityActivity with an explicit Intent, using the settings
 * activity it holds as the Context to start it from.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import dalvivan.me.settings.ui.lock.AppSecurityActivity;
import dalvivan.me.settings.ui.settings.AppSettingsActivity;

public final class OpenSecurityClickListener implements View.OnClickListener {
  public final AppSettingsActivity activity;

  @Override
  public final void onClick(View view) {
    Context context = this.activity;
    context.startActivity(new Intent(context, AppSecurityActivity.class));
  }

  public OpenSecurityClickListener(AppSettingsActivity activity) {
    this.activity = activity;
  }
}
