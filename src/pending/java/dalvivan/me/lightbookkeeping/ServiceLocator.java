package dalvivan.me.lightbookkeeping;

/**
 * Resolves the AppRepository lazily; initialization is synchronized.
 */
public final class ServiceLocator implements KoinComponent {

    /**
     * Static fields initialize in textual order, so this must stay above serviceLazy, which passes
     * INSTANCE as its component.
     */
    public static final ServiceLocator INSTANCE = new ServiceLocator();

    /**
     * The first call resolves AppRepository from the root scope, and later calls return that same
     * object.
     */
    public final AppRepository getService() {
        return (AppRepository) serviceLazy.getValue();
    }

    @Override
    public KoinScope getScope() {
        return DefaultKoinProvider.getKoin();
    }

    public static final LazyValue serviceLazy = CoroutineUtils.lazy(ThreadSafetyMode.SYNCHRONIZED, new ServiceLazyInitializer(INSTANCE,  null, null));

    private static class ServiceLazyInitializer extends Lambda implements Function0 {

        private final KoinComponent koinComponent;
        private final ValueProvider3 qualifier;
        private final Function0 parameters;

        public ServiceLazyInitializer(KoinComponent koinComponent, ValueProvider3 qualifier, Function0 parameters) {
            super(0);
            this.koinComponent = koinComponent;
            this.qualifier = qualifier;
            this.parameters = parameters;
        }

        @Override
        public Object invoke() {
            KoinScope koinScope = koinComponent.getScope();
            ValueProvider3 qualifier = this.qualifier;
            Function0 parameters = this.parameters;
            Function0 parametersDef = parameters;
            return koinScope.registry.getRootScope().get(ReflectionUtil.getOrCreateKotlinClass(AppRepository.class), qualifier, parametersDef);
        }
    }
}
