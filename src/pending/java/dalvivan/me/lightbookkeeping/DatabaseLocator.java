/*
 * A single ScopeOwner whose injectedService yields the AppDatabase from the injection container,
 * created lazily; getScope supplies that container from AppUtils.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseLocator
        implements ScopeOwner {
    public static final DatabaseLocator INSTANCE;
    public static final LazyValue injectedService;

    static {
        INSTANCE = new DatabaseLocator();

        // Read after INSTANCE is assigned, so the initializer captures a non-null owner.
        final ScopeOwner owner = DatabaseLocator.INSTANCE;
        // No qualifier and no parameters are given, so the lookup goes by the AppDatabase class
        // alone.
        final InjectionQualifier qualifier = null;
        final NoArgFunction parameters = null;

        // The database is resolved from the root scope on first access
        injectedService = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED, new NoArgFunction() {
            @Override
            public final Object invoke() {
                InjectionScope scope = owner.getScope();
                return scope.scopeRegistry.getRootScope().get(ClassRefs.of(AppDatabase.class), qualifier, parameters);
            }
        });
    }

    @Override
    public InjectionScope getScope() {
        return AppUtils.getKoinApplication();
    }
}
