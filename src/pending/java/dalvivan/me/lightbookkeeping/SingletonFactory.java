package dalvivan.me.lightbookkeeping;

public final class SingletonFactory<T> extends InstanceFactory<T> {
    public SingletonFactory(KoinScope koinScope, BeanDefinition<T> beanDefinition) {
        super(koinScope, beanDefinition);

        // These checks run only after the superclass constructor has already received the
        // arguments.
        Intrinsics.checkNotNullParameter(koinScope, "koin");
        Intrinsics.checkNotNullParameter(beanDefinition, "beanDefinition");

    }

    @Override
    public T create(ScopedFactory context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return getInstance(context);
    }

    @Override
    public void release() {
        Function1<T, Unit> function1 = this.beanDefinition.callbacks.onClose;
        if (function1 == null) {
            return;
        }
        // The close callback receives null, not the instance.
        function1.invoke(null);
    }
}
