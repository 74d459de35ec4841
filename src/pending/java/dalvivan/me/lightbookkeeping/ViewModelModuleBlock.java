/*
 * Module-setup function that registers AnalyzeDetailViewModel in the module it receives.
 */
package dalvivan.me.lightbookkeeping;

public final class ViewModelModuleBlock extends Lambda implements Function1 {
    public static final ViewModelModuleBlock INSTANCE = new ViewModelModuleBlock();

    public final void invoke(Module receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        ViewModelCreator definition = ViewModelCreator.INSTANCE;
        // Registers a Factory-kind definition in the root scope. It has no qualifier and no
        // secondary types, and ViewModelCreator builds each instance.
        Options options = receiver.makeOptions(false, false);
        Qualifier scopeQualifier = receiver.rootScope;
        EmptyList secondaryTypes = EmptyList.INSTANCE;
        BeanDefinition beanDefinition = new BeanDefinition<>(scopeQualifier, Reflection.getOrCreateKotlinClass(AnalyzeDetailViewModel.class), null, definition, Kind.Factory, secondaryTypes, options, null, 128);
        // The definition is added to the module's definitions first, then flagged as a view model.
        CommonUtils.addDefinition(receiver.definitions, beanDefinition);
        CommonUtils.setViewModelFlag(beanDefinition);
    }

    public ViewModelModuleBlock() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Module) o);
        return Unit.INSTANCE;
    }
}
