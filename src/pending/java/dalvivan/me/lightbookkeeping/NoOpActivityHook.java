/*
 * ActivityListener that ignores every activity it receives.
 */
package dalvivan.me.lightbookkeeping;

import android.app.Activity;

public final class NoOpActivityHook implements ActivityListener {

  @Override
  public void onActivity(Activity activity) {
    // NoOp
  }
}
