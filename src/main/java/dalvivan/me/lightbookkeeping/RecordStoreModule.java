/*
 * Holds the Koin module whose definitions StoreInitializer registers.
 */
package dalvivan.me.lightbookkeeping;

public final class RecordStoreModule {
    public static final org.koin.core.module.Module RECORD_STORE = org.koin.dsl.ModuleKt.module(false, false, StoreInitializer.INSTANCE);
}
