/*
 * Holds a process-wide, thread-safe map from string keys to callbacks that each receive a result
 * code, a result string and a Bundle.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AnimationCallbacks {
    public interface ResultCallback {
        void onResult(int resultCode, String result, Bundle data);
    }

    /** Registered callbacks by key. */
    public static final Map<String, ResultCallback> callbacks = new ConcurrentHashMap<>();
}
