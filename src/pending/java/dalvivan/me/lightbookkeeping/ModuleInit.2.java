package dalvivan.me.lightbookkeeping;

public final class ModuleInit extends LambdaBase implements UnaryFunction {
    public static final ModuleInit INSTANCE = new ModuleInit();

    public ModuleInit() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SyncState) obj);
        return UnitValue.INSTANCE;
    }

    /** Registers a factory definition for {@link BookDetailViewModel}. */
    public final void invoke(SyncState syncState) {
        Checks.checkNotNullParameter(syncState, "$receiver");
        DaoBundleProvider provider = DaoBundleProvider.INSTANCE;
        SyncSnapshot createSnapshot = syncState.createSnapshot(false, false);
        ScopeRegistry defaultHandler = syncState.defaultHandler;
        DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
        // Registered as a Factory, with DaoBundleProvider building each instance from database
        // DAOs.
        BeanEntry definition = new BeanEntry<>(defaultHandler, ReflectionUtil.getOrCreateKotlinClass(BookDetailViewModel.class), null, provider, ProviderType.Factory, callbacks, createSnapshot, null, 128);
        // The definition is added to the module's list before being registered as a factory.
        CommonUtils.addDefinition(syncState.definitions, definition);
        CommonUtils.registerFactory(definition);
    }
}
