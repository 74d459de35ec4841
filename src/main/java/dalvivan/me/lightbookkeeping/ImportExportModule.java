/*
 * Holds a Koin module whose definitions DatabaseModuleBlock registers when the module is built.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;
public final class ImportExportModule {
    public static final Module databaseModule =
            ModuleKt.module(false, false, DatabaseModuleBlock.INSTANCE);
}
