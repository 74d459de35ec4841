/*
 * Activity result contract that uses its input as the launch Intent unchanged and wraps the
 * returned code and data.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class IntentPassthroughContract extends ResultContract {
    @Override
    public Intent createIntent(Context context, Object input) {
        // Input must already be an Intent, or this cast throws ClassCastException.
        return (Intent) input;
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // The code and intent are wrapped without being inspected.
        return new ActivityResult(resultCode, intent);
    }
}
