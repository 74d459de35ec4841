package dalvivan.me.lightbookkeeping;

/**
 * Two static flags, both starting false, that any class may read or set.
 */
public final class LoadState {
    public static boolean initialized = false;

    public static boolean loaded = false;
}
