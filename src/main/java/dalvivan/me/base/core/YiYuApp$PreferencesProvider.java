/*
 * Zero-argument function singleton that builds a new AppPreferences each time it is invoked;
 * YiYuApp passes it to a synchronized lazy delegate, so one instance is created per application.
 */
package dalvivan.me.base.core;

import dalvivan.me.base.helper.AppPreferences;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class YiYuApp$PreferencesProvider extends Lambda<AppPreferences> implements Function0<AppPreferences> {
    public static final YiYuApp$PreferencesProvider INSTANCE;

    @Override
    public final AppPreferences invoke() {
        return new AppPreferences();
    }

    public YiYuApp$PreferencesProvider() {
        super(0);
    }

    static {
        INSTANCE = new YiYuApp$PreferencesProvider();
    }
}
