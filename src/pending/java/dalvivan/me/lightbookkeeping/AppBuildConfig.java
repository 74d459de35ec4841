/*
 * Holds a fixed string constant and an empty Companion singleton; isInDebugMode always returns
 * false, and @Keep protects the class from shrinking.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.Keep;

@Keep
public final class AppBuildConfig {
    public static final String sx = "97d1";
    public static final Companion Companion = new Companion(null);

    public static final boolean isInDebugMode() {
        return false;
    }

    public static final class Companion {
        public Companion(OoOD0DD marker) {
        }
    }
}
