/*
 * A module-definition lambda that registers a factory BeanDefinition for ReimburseViewModel in the
 * given SyncState and flags it as a view model. YiYuDaoFactory builds the instances. The generic
 * one-argument invoke casts its argument and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

public final class DaoProviderRegistrar extends LambdaBase implements UnaryFunction {
    public static final DaoProviderRegistrar INSTANCE = new DaoProviderRegistrar();

    public final void invoke(SyncState receiver$0) {
        NullChecks.checkParameter(receiver$0, "$receiver");
        SyncSnapshot snapshot = receiver$0.createSnapshot(false, false);
        ScopeRegistry scope = receiver$0.defaultHandler;
        DefaultCallbacks callbacks = DefaultCallbacks.INSTANCE;
        BeanDefinition beanDefinition = new BeanDefinition(scope,
                ReflectionUtil.getOrCreateKotlinClass(ReimburseViewModel.class), null,
                YiYuDaoFactory.INSTANCE, ProviderType.Factory, callbacks, snapshot, null,
                128);
        // The definition is added to the receiver's subscriptions before it is marked as a view
        // model.
        CommonUtils.addDefinition(receiver$0.subscriptions, beanDefinition);
        CommonUtils.setViewModelFlag(beanDefinition);
    }

    public DaoProviderRegistrar() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((SyncState) o);
        return Unit.INSTANCE;
    }
}
