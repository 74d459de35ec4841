package dalvivan.me.lightbookkeeping;

public final class ImplRegistry {
    /**
     * Evaluated during class initialization, before the static block below, so this line does not
     * force Bootstrap to initialize.
     */
    public static final Impl PRIMARY = FeatureFlags.ENABLED ? Impls.FAST : Fallback.DEFAULT;

    public static final Impl SECONDARY;

    static {
        // reading INSTANCE makes sure Bootstrap is initialized
        Bootstrap bootstrap = Bootstrap.INSTANCE;

        SECONDARY = Impls.SLOW;
    }
}
