/*
 * Definition block for the dependency module: given the module being built, it registers one
 * shared VipApi created by ObjectFactory and a PaymentViewModel created anew on each request by
 * ModelFactory, which in turn asks the scope for that VipApi.
 */
package dalvivan.me.lightbookkeeping;

public final class ModuleBuilder extends LambdaBase implements Function1 {
    public static final ModuleBuilder INSTANCE = new ModuleBuilder();

    public final void invoke(SyncState paramKoinConfiguration) {
        NullChecks.checkParameterNotNull(paramKoinConfiguration, "$receiver");
        ObjectFactory objectFactory = ObjectFactory.INSTANCE;
        ProviderType localValueProvider1 = ProviderType.Single;
        DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
        // Single means one instance is created and then reused for every request.
        BeanDefinition beanDefinition = new BeanDefinition(paramKoinConfiguration.defaultHandler, ClassRefs.of(VipApi.class), null, objectFactory, localValueProvider1, callbacks, paramKoinConfiguration.createSnapshot(false, false), null, 128);
        CommonUtils.addDefinition(paramKoinConfiguration.subscriptions, beanDefinition);
        ModelFactory modelFactory = ModelFactory.INSTANCE;
        // Factory means a new PaymentViewModel is built each time one is requested.
        BeanDefinition localBeanDefinition2 = new BeanDefinition(paramKoinConfiguration.defaultHandler, ClassRefs.of(PaymentViewModel.class), null, modelFactory, ProviderType.Factory, callbacks, paramKoinConfiguration.createSnapshot(false, false), null, 128);
        CommonUtils.addDefinition(paramKoinConfiguration.subscriptions, localBeanDefinition2);
        // Marks the PaymentViewModel definition as a view model once it has been added.
        CommonUtils.setViewModelFlag(localBeanDefinition2);
    }

    public ModuleBuilder() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        // Generic entry point casts the argument to the module type and returns Unit.
        invoke((SyncState) o);
        return Unit.INSTANCE;
    }
}
