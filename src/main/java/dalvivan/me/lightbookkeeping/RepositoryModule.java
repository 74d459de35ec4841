/*
 * Exposes the Koin module whose definitions DatabaseModuleDefinition declares.
 */
package dalvivan.me.lightbookkeeping;

public final class RepositoryModule {

    public static final org.koin.core.module.Module DATABASE_MODULE
            = org.koin.dsl.ModuleKt.module(false, false,
            DatabaseModuleDefinition.INSTANCE);
}
