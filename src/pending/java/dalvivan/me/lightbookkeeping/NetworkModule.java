/*
 * Holds the network module, created once from NetworkModuleConfig's binding registrations.
 */
package dalvivan.me.lightbookkeeping;

public final class NetworkModule {
    public static final ModuleBuilder networkModule = ContextUtils.createModule(false, false, NetworkModuleConfig.INSTANCE, 3);
}
