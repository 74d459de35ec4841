package dalvivan.me.lightbookkeeping;

public final class ServiceFactoryLambda extends LambdaBase<CategorySortViewModel> implements oo0Ooo0DO<ScopeReceiver, Doo0oDo00O, CategorySortViewModel> {

    public static final ServiceFactoryLambda INSTANCE = new ServiceFactoryLambda();

    public ServiceFactoryLambda() {
        // Arity 2 matches the two parameters of invoke.
        super(2);
    }

    /**
     * Builds a new CategorySortViewModel on every call with CategoryDao resolved from the receiver;
     * it is unused.
     */
    @Override
    public final CategorySortViewModel invoke(ScopeReceiver $receiver, Doo0oDo00O it) {
        return new CategorySortViewModel(
                (CategoryDao) $receiver.get(
                        ReflectionUtil.getOrCreateKotlinClass(CategoryDao.class),
                        null,
                        null
                )
        );
    }
}
