/*
 * Instance factory that remembers the object from its latest create call and passes it to the bean
 * definition's onClose callback on release.
 */
package dalvivan.me.lightbookkeeping;

public final class SingletonFactory<T> extends InstanceFactory<T> {
    public SingletonFactory(KoinScope koinScope, BeanDefinition<T> beanDefinition) {
        super(koinScope, beanDefinition);

        Intrinsics.checkNotNullParameter(koinScope, "koin");
        Intrinsics.checkNotNullParameter(beanDefinition, "beanDefinition");

    }

    /**
     * Null until create runs, so release before any create passes null to the callback. Each later
     * create replaces it.
     */
    private T value;

    @Override
    public T create(ScopedFactory context) {
        Intrinsics.checkNotNullParameter(context, "context");
        T instance = getInstance(context);
        this.value = instance;
        return instance;
    }

    @Override
    public void release() {
        Function1<T, Unit> function1 = this.beanDefinition.callbacks.onClose;
        if (function1 == null) {
            return;
        }
        // The close callback receives the created instance.
        function1.invoke(this.value);
    }
}
