/*
 * Holds a Koin module whose definitions DateFormatConfigurer adds when built.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;

public final class AddEditBookModule {
    public static final Module bookScope = org.koin.dsl.ModuleKt.module(false, false, DateFormatConfigurer.INSTANCE);
}
