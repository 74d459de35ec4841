/*
 * Registers one definition on the module being built: RecordCategoryRepository, produced by
 * DaoProvider. invoke(Object) is the generic entry point; it casts its argument to SyncState and
 * runs the typed invoke, then returns VoidValue.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModuleDef extends LambdaBase implements OneArgFunction {
    public static final DatabaseModuleDef INSTANCE = new DatabaseModuleDef();

    public DatabaseModuleDef() {
        super(1);
    }

    public final void invoke(SyncState $this$module) {
        NullChecks.checkNotNullParameter($this$module, "$receiver");
        DaoProvider daoProvider = DaoProvider.INSTANCE;
        DefinitionOptions options = $this$module.makeOptions(false, false);
        ValueProvider3 valueProvider = $this$module.valueProvider;
        DefaultCallbacks defaultCallbacks = DefaultCallbacks.INSTANCE;
        // Factory-type definition with a null qualifier, so it is keyed only by the
        // RecordCategoryRepository class.
        InstanceDefinition it = new InstanceDefinition<>(valueProvider, ReflectionUtil.getOrCreateKotlinClass(RecordCategoryRepository.class), null, daoProvider, ProviderType.Factory, defaultCallbacks, options, null, 128);
        ModuleHelper.addDefinition($this$module.subscriptions, it);
        ModuleHelper.setViewModelFlag(it);
    }

    @Override
    public Object invoke(Object o) {
        invoke((SyncState) o);
        return VoidValue.INSTANCE;
    }
}
