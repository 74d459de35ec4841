package dalvivan.me.base.ui;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * A JobIntentService whose work is handed to onHandleIntent, one intent at a time on the
 * service's background thread.
 */
public abstract class BaseAutoDisposeService extends JobIntentService {

    public abstract void onHandleIntent(@NonNull Intent intent);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        onHandleIntent(intent);
    }
}
