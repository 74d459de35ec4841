package dalvivan.me.lightbookkeeping;

public final class ServiceModuleBlock extends LambdaBase implements UnaryFunction {

    public static final ServiceModuleBlock INSTANCE = new ServiceModuleBlock();

    public ServiceModuleBlock() {
        super(1);
    }

    // Registers CategorySortViewModel as a factory definition flagged as a view model
    public final void invoke(SyncState $receiver) {
        // ServiceFactoryLambda constructs a fresh CategorySortViewModel each time this definition is
        // resolved.
        OoO0D0o00D def = new OoO0D0o00D<>(
                $receiver.defaultHandler,
                ReflectionUtil.getOrCreateKotlinClass(CategorySortViewModel.class),
                null,
                ServiceFactoryLambda.INSTANCE,
                ProviderType.Factory,
                DefaultCallbacks.INSTANCE,
                $receiver.createSnapshot(false, false),
                null,
                128
        );

        // The flag is set on the same instance already added, so the registered entry carries it.
        CommonUtils.addDefinition($receiver.subscriptions, def);
        CommonUtils.setViewModelFlag(def);
    }

    @Override
    public Object invoke(Object o) {
        // Untyped entry point; the argument must be a SyncState or the cast throws.
        invoke((SyncState) o);
        return O00DO0oOO.OOO;
    }
}
