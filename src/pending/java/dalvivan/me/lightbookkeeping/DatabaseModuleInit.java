/*
 * Supplies the definitions for the module held by DatabaseHolder2. The typed invoke adds one
 * factory for ReimburseSummaryViewModel to the module's subscriptions and then flags it as a view
 * model. The untyped invoke casts its argument and forwards to the typed one.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Registers ReimburseSummaryViewModel as a factory definition flagged as a view model. Creating
 * the instance is left to ReimburseSummaryViewModelDefinition.
 */
public final class DatabaseModuleInit extends LambdaBase implements UnaryFunction {
    public static final DatabaseModuleInit INSTANCE = new DatabaseModuleInit();

    public final void invoke(final SyncState module) {
        Intrinsics.checkNotNullParameter(module, "$receiver");
        final ReimburseSummaryViewModelDefinition definition = ReimburseSummaryViewModelDefinition.INSTANCE;
        // Options are taken as a snapshot from the module with both flags false and belong to this
        // one definition.
        final DefinitionOptions options = module.createSnapshot(false, false);
        final ScopeRegistry registry = module.defaultHandler;
        BeanDefinition candidate = new BeanDefinition(registry,
                ReflectionUtil.getOrCreateKotlinClass(ReimburseSummaryViewModel.class), null, definition,
                ProviderType.Factory, DefaultCallbacks.INSTANCE, options, null, 128);
        AppUtils.addDefinition(module.subscriptions, candidate);
        // The flag is set after the candidate is added, on the same candidate object.
        AppUtils.setViewModelFlag(candidate);
    }

    public DatabaseModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        invoke((SyncState)object);
        return Unit.INSTANCE;
    }
}
