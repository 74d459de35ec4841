/*
 * Holds the dependency module whose definitions are registered by ModuleBuilder.
 */
package dalvivan.me.lightbookkeeping;

public final class AppModule {
    public static final SyncState module = CommonUtils.createModule(false, false, ModuleBuilder.INSTANCE, 3);
}
