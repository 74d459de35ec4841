package dalvivan.me.lightbookkeeping;

public final class DatabaseModule {

    /**
     * Built once at class load from DaoBindingsBlock, which registers the view model factory.
     */
    public static final DependencyModule module = KtExtensions.module(false, false, DaoBindingsBlock.INSTANCE, 3);

}
