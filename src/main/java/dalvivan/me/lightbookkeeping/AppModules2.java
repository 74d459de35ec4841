/*
 * Exposes the Koin module that AppModuleDefinition fills.
 */
package dalvivan.me.lightbookkeeping;

public final class AppModules2 {
   public static final org.koin.core.module.Module appModule = org.koin.dsl.ModuleKt.module(false, false, AppModuleDefinition.INSTANCE);
}
