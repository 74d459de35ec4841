/*
 * Returns a new StartupConfiguration on each call with log level NONE, a 5000 ms await timeout and
 * a true flag; the other two arguments are null.
 */
package dalvivan.me.base.core.startup;

import dalvivan.me.lightbookkeeping.ConfigProvider;
import dalvivan.me.lightbookkeeping.LogLevel;
import dalvivan.me.lightbookkeeping.StartupConfiguration;
import kotlin.jvm.internal.Intrinsics;

public final class YiYuStartupConfig implements ConfigProvider {
    @Override
    public StartupConfiguration getConfig() {
        LogLevel level = LogLevel.NONE;
        Intrinsics.checkNotNull(level, "level");
        Long awaitTimeout = 5000L;
        return new StartupConfiguration(level, awaitTimeout != null ? awaitTimeout.longValue() : 10000L, null,
                Boolean.TRUE, null);
    }
}
