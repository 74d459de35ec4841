/*
 * Holds the Koin module whose only definition is the PlatformRecordViewModel factory registered by
 * DaoBindingsBlock.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.module.Module;
import org.koin.dsl.ModuleKt;

public final class DatabaseModule {

    public static final Module module = ModuleKt.module(false, false, DaoBindingsBlock.INSTANCE);

}
