package dalvivan.me.lightbookkeeping;

public final class ServiceFactoryLambda extends LambdaBase<CategoryViewModel2> implements oo0Ooo0DO<ScopeReceiver, Doo0oDo00O, CategoryViewModel2> {

    public static final ServiceFactoryLambda INSTANCE = new ServiceFactoryLambda();

    public ServiceFactoryLambda() {
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }

    /**
     * Builds a new CategoryViewModel2 on every call with CategoryDao resolved from the receiver;
     * it is unused.
     */
    @Override
    public final CategoryViewModel2 invoke(ScopeReceiver $receiver, Doo0oDo00O it) {
        return new CategoryViewModel2(
                (CategoryDao) $receiver.get(
                        ReflectionUtil.getOrCreateKotlinClass(CategoryDao.class),
                        null,
                        null
                )
        );
    }
}
