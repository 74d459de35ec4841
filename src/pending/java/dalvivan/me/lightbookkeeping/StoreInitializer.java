package dalvivan.me.lightbookkeeping;

public final class StoreInitializer extends LambdaBase implements UnaryFunction {
    public static final StoreInitializer INSTANCE = new StoreInitializer();

    /**
     * Registers DebtViewModel as a Factory definition, so every resolve builds a new instance.
     */
    public final void invoke(SyncState receiver) {
        NullChecks.checkParameterNotNull(receiver, "$receiver");
        StatsFactory statsFactory = StatsFactory.INSTANCE;
        DefinitionOptions makeOptions = receiver.createSnapshot(false, false);
        ScopeRegistry scopeRegistry = receiver.defaultHandler;
        DefaultCallbacks defaultCallbacks = DefaultCallbacks.INSTANCE;
        BeanDefinition beanDefinition = new BeanDefinition(scopeRegistry, ReflectionUtil.getOrCreateKotlinClass(DebtViewModel.class), null, statsFactory, ProviderType.Factory, defaultCallbacks, makeOptions, null, 128);
        DefinitionHelpers.addDefinition(receiver.subscriptions, beanDefinition);
        // Sets the view-model flag on the same definition object after it has been added.
        DefinitionHelpers.setViewModelFlag(beanDefinition);
    }

    public StoreInitializer() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SyncState) obj);
        return Unit.INSTANCE;
    }
}
