/*
 * Builds the Koin module that provides YiYuDatabase once, when this class is initialised.
 */
package dalvivan.me.lightbookkeeping;

public final class YiYuDatabaseModule {
   public static final org.koin.core.module.Module databaseModule = org.koin.dsl.ModuleKt.module(false, false, DatabaseModuleConfig.INSTANCE);
}
