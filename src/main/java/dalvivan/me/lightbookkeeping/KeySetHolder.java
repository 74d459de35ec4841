/*
 * Builds a HashSet of five fixed strings once, when the class loads, and exposes it as KEYS.
 */
package dalvivan.me.lightbookkeeping;

import java.util.HashSet;

import kotlin.collections.MapsKt;

public final class KeySetHolder {
    public static final KeySetHolder INSTANCE = null;
    public static final HashSet<String> KEYS;

    static {
        String[] keys = {"YFXBtFGxTdoDAEXp1/BvhPzQ", "YEGWmSMfM1QDADs5J/LspY+8", "YFXTKxqOy+8DAFqTyB7l/4cJ",
                "W0HG1aFc7i0DAL6KJWKyuaa0", "YFcRd/ZJAmsDABXYIkJssDO6"};
        // mapCapacity(5) gives a capacity large enough for five entries to fit without a resize.
        HashSet<String> set = new HashSet<>(MapsKt.mapCapacity(5));
        for (int i = 0; i < 5; i++) {
            set.add(keys[i]);
        }
        KEYS = set;
    }
}
