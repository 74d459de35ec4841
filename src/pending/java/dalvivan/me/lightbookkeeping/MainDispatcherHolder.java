/*
 * Chooses, once at class load, the dispatcher used for delays. It is the default delay executor
 * unless the kotlinx.coroutines.main.delay system property parses as true and a usable main
 * dispatcher is present.
 */
package dalvivan.me.lightbookkeeping;

public final class MainDispatcherHolder {

    public static final MainDispatcher mainDispatcher;

    static {
        int processorCount = SystemProps.processorCount;
        String property = null;
        // A security manager may forbid reading properties, and that case is handled as if the
        // property were absent.
        try {
            property = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException e) {
        }
        MainDispatcher dispatcher;
        // The main dispatcher is only used for delays when explicitly opted in
        if (property != null ? !Boolean.parseBoolean(property) : true) {
            dispatcher = DefaultDelayExecutor.INSTANCE;
        } else {
            PoolDispatcher defaultDispatcher = DispatcherPool.DEFAULT;
            MainThreadDispatcher main = MainDispatcherProvider.dispatcher;
            // Falls back to the default executor when the main dispatcher's immediate form is the
            // missing placeholder or when it does not implement MainDispatcher.
            dispatcher = !(main.getImmediate() instanceof MissingMainDispatcher) && main instanceof MainDispatcher
                    ? (MainDispatcher) main
                    : DefaultDelayExecutor.INSTANCE;
        }
        mainDispatcher = dispatcher;
    }
}
