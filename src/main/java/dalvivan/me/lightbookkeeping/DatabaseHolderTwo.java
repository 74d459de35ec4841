/*
 * Exposes a Koin module filled by DatabaseModuleInitTwo, built once when the class loads.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseHolderTwo {
    public static final org.koin.core.module.Module databaseModule =
            org.koin.dsl.ModuleKt.module(false, false, DatabaseModuleInitTwo.INSTANCE);
}
