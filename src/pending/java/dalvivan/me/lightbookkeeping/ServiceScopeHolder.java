package dalvivan.me.lightbookkeeping;

/**
 * Singleton that resolves ScopedService lazily.
 */
public final class ServiceScopeHolder implements KoinScopeComponent {
    public static final ServiceScopeHolder INSTANCE = new ServiceScopeHolder();
    public static final Lazy lazyService;

    @Override
    public KoinScope getScope() {
        return AppUtils.getKoinApplication();
    }

    static {
        // Resolves the service from the root scope on first access
        final class ScopeLazyInitializer extends LambdaBase implements NoArgFunction {
            public final KoinScopeComponent $this_inject;
            public final KoinQualifier $qualifier;
            public final NoArgFunction $parameters;

            @Override
            public final Object invoke() {
                KoinScope koin = $this_inject.getScope();
                KoinQualifier qualifier = $qualifier;
                NoArgFunction parameters = $parameters;
                // Always resolves from the root scope, whatever getScope returns; qualifier and
                // parameters are whatever the constructor was given.
                return koin.scopeRegistry.getRootScope().get(KotlinReflection.getOrCreateKotlinClass(ScopedService.class), qualifier, parameters);
            }

            public ScopeLazyInitializer(KoinScopeComponent component, KoinQualifier qualifier, NoArgFunction parameters) {
                super(0);
                $this_inject = component;
                $qualifier = qualifier;
                $parameters = parameters;
            }
        }
        // INSTANCE is declared above this block, so it is already set when captured here. The lazy
        // is requested in synchronized mode for first access.
        lazyService = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED, new ScopeLazyInitializer(INSTANCE, null, null));
    }
}
