/*
 * Provides the module body applied to a SyncState. It registers two bean definitions in that
 * state's subscriptions: the category inserter as a Single and the category view model as a
 * Factory. Each definition gets its own new snapshot and the state's default handler. Only the
 * view model definition is then flagged through setViewModelFlag. The untyped invoke casts its
 * argument to SyncState, delegates to the typed method and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

public final class ModuleConfig extends LambdaBase implements Function1 {
    public static final ModuleConfig INSTANCE = new ModuleConfig();

    /**
     * Registers CategoryInserter as Single and CategoryViewModel as Factory. CategoryViewModelDefinition resolves
     * CategoryInserter, so that definition must stay registered here.
     */
    public final void invoke(SyncState $receiver) {
        CategoryInserterDefinition databaseProvider = CategoryInserterDefinition.INSTANCE;
        // A snapshot is taken per definition, and a second one is taken before the view model is
        // registered.
        Snapshot snapshot = $receiver.createSnapshot(false, false);
        ScopeRegistry scopeRegistry = $receiver.defaultHandler;
        ProviderType providerType = ProviderType.Single;
        Kind kind = Kind.INSTANCE;
        BeanDefinition singleDefinition = new BeanDefinition(scopeRegistry, ReflectionUtil.getOrCreateKotlinClass(CategoryInserter.class), null, databaseProvider, providerType, kind, snapshot, null, 128);
        AppUtils.addDefinition($receiver.subscriptions, singleDefinition);

        CategoryViewModelDefinition daoProvider = CategoryViewModelDefinition.INSTANCE;
        snapshot = $receiver.createSnapshot(false, false);
        scopeRegistry = $receiver.defaultHandler;
        BeanDefinition factoryDefinition = new BeanDefinition(scopeRegistry, ReflectionUtil.getOrCreateKotlinClass(CategoryViewModel.class), null, daoProvider, ProviderType.Factory, kind, snapshot, null, 128);
        AppUtils.addDefinition($receiver.subscriptions, factoryDefinition);
        // The flag is applied after the definition is added, and only to the view model
        // definition.
        AppUtils.setViewModelFlag(factoryDefinition);
    }

    public ModuleConfig() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Any argument that is not a SyncState fails here with a ClassCastException.
        invoke((SyncState) o);
        return Unit.INSTANCE;
    }
}
