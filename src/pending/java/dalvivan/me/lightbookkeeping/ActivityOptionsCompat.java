/*
 * Wrapper over ActivityOptions whose base toBundle has no bundle of its own, while the Api21
 * subclass holds a platform ActivityOptions and returns that object's bundle.
 */
package dalvivan.me.lightbookkeeping;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsCompat {
    // only the subclass supplies a bundle
    public Bundle toBundle() {
        throw null;
    }

    public static class Api21 extends ActivityOptionsCompat {
        public final ActivityOptions mActivityOptions;

        public Api21(ActivityOptions options) {
            mActivityOptions = options;
        }

        @Override
        public Bundle toBundle() {
            return mActivityOptions.toBundle();
        }
    }
}
