/*
 * Holds one Koin module whose definitions come from ModuleInit.INSTANCE, with both boolean flags
 * passed as false.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;

public final class AppModules {
    public static final Module databaseModule = org.koin.dsl.ModuleKt.module(false, false, ModuleInit.INSTANCE);
}
