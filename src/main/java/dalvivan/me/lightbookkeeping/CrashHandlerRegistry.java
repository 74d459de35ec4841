/*
 * Creating an instance captures the current default handler for uncaught exceptions and installs a
 * dispatching handler in its place. On a crash, the dispatcher passes the exception to each
 * handler registered in the map, then to the captured default handler. Failures in any of these
 * handlers are swallowed, so each one still gets its turn.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 未捕获异常的分发器
 *
 * @see DispatchingExceptionHandler
 */
public final class CrashHandlerRegistry {

    public static CrashHandlerRegistry instance;
    /**
     * The map is used as a set with weak keys; the values are unused.
     */
    public final Map<Thread.UncaughtExceptionHandler, Void> handlers = new WeakHashMap<>();

    /**
     * Field initializers run before the constructor body, so this reads the handler that was in
     * place before the dispatcher replaces it.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

    public final class DispatchingExceptionHandler implements Thread.UncaughtExceptionHandler {
        public DispatchingExceptionHandler(byte unused) {
        }

        @Override
        public final void uncaughtException(Thread thread, Throwable ex) {
            Set<Thread.UncaughtExceptionHandler> set;
            //取出已注册的ExceptionHandler
            synchronized (handlers) {
                set = handlers.keySet();
            }

            for (Thread.UncaughtExceptionHandler handler : set) {
                //遍历所有ExceptionHandler，投放异常事件
                try {
                    // A throwing handler must not stop the remaining handlers or the default
                    // handler from running.
                    handler.uncaughtException(thread, ex);
                } catch (Throwable e) {
                    // i'll be quiet!
                }
            }

            //最后交给原先的默认处理器
            final Thread.UncaughtExceptionHandler defaultHandler = CrashHandlerRegistry.this.defaultHandler;

            // Null when no default handler was set before this instance was created.
            if (defaultHandler != null) {
                try {
                    defaultHandler.uncaughtException(thread, ex);
                } catch (Throwable e) {
                    // i'll be quiet again
                }
            }
        }
    }

    public CrashHandlerRegistry() {
        //设置自定义的默认处理器
        final Thread.UncaughtExceptionHandler handler = new DispatchingExceptionHandler((byte) 0);
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

}
