package dalvivan.me.lightbookkeeping;

import android.app.Activity;
import android.content.Intent;

/**
 * Puts one int extra under the given key into the pattern lock page's result intent, as
 * ResultSender does for the password page; finishing the page delivers it.
 */
public final class PatternResultSender {

    public final Activity activity;

    public PatternResultSender(Activity activity) {
        this.activity = activity;
    }

    public final void invoke(String name, int result) {
        Intent intent = new Intent();
        intent.putExtra(name, result);
        activity.setResult(Activity.RESULT_OK, intent);
    }
}
