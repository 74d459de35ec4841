package dalvivan.me.lightbookkeeping;

/**
 * Registers the factory definition for {@link PlatformRecordViewModel}.
 */
public final class DaoBindingsBlock extends Lambda implements Function1 {
    public static final DaoBindingsBlock INSTANCE = new DaoBindingsBlock();

    public final void invoke(DependencyModule $receiver) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        DaoBundleFactory factory = DaoBundleFactory.INSTANCE;
        DefinitionOptions options = $receiver.makeOptions(false, false);
        ScopeQualifier rootScope = $receiver.rootScope;
        EmptyTypeList secondaryTypes = EmptyTypeList.INSTANCE;
        // Factory kind, so a new PlatformRecordViewModel is built per resolution, in the root
        // scope, with no qualifier and no secondary types.
        DependencyDefinition definition = new DependencyDefinition<>(rootScope,
                ReflectionUtil.getOrCreateKotlinClass(PlatformRecordViewModel.class), null, factory,
                DefinitionKind.Factory, secondaryTypes, options, null, 128);
        // The definition is added to the module first and then registered, and both steps repeat
        // on every invocation.
        KtExtensions.addDefinition($receiver.definitions, definition);
        KtExtensions.registerDefinition(definition);
    }

    public DaoBindingsBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((DependencyModule) o);
        return Unit.INSTANCE;
    }
}
