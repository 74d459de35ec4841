package dalvivan.me.lightbookkeeping;

/**
 * Registers RecordBookRepository as a factory definition flagged as a view model. Creating the
 * instance is left to DatabaseProviderTwo.
 */
public final class DatabaseModuleInitTwo extends LambdaBase implements UnaryFunction {
    public static final DatabaseModuleInitTwo INSTANCE = new DatabaseModuleInitTwo();

    public final void invoke(final SyncState module) {
        Intrinsics.checkNotNullParameter(module, "$receiver");
        final DatabaseProviderTwo definition = DatabaseProviderTwo.INSTANCE;
        final DefinitionOptions options = module.createSnapshot(false, false);
        final ScopeRegistry registry = module.defaultHandler;
        // The definition is bound to the module's default registry and uses the options snapshot
        // taken just above.
        BeanDefinition candidate = new BeanDefinition(registry,
                ReflectionUtil.getOrCreateKotlinClass(RecordBookRepository.class), null, definition,
                ProviderType.Factory, DefaultCallbacks.INSTANCE, options, null, 128);
        AppUtils.addDefinition(module.subscriptions, candidate);
        AppUtils.setViewModelFlag(candidate);
    }

    public DatabaseModuleInitTwo() {
        // An arity of 1 matches the single module receiver.
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        // This generic entry point casts its argument to SyncState and always returns Unit.
        invoke((SyncState)object);
        return Unit.INSTANCE;
    }
}
