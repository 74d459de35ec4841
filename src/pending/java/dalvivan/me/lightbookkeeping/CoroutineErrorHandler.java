/*
 * Passes an uncaught coroutine exception to each CoroutineExceptionHandler loaded when the class
 * initializes, then to the current thread's uncaught-exception handler. A handler that throws does
 * not stop the loop. Its failure goes to the thread handler at once.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler {

    public static final List<CoroutineExceptionHandler> exceptionHandlers =
            CoroutineUtils.toList(
                    CoroutineUtils.loadServices(
                            ServiceProvider.load()
                    )
            );

    public static void handleUncaught(CoroutineContext context, Throwable exception) {
        for (CoroutineExceptionHandler handler : exceptionHandlers) {
            try {
                handler.handleException(context, exception);
            } catch (Throwable t) {
                Thread thread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();

                Throwable finalException = exception;

                // If the handler rethrew the same exception, it is reported as is; otherwise the
                // failure is wrapped, with the original kept as a suppressed exception.
                if (exception != t) {
                    RuntimeException e = new RuntimeException(
                            "Exception while trying to handle coroutine exception", t
                    );

                    CoroutineUtils.addSuppressed(e, exception);
                    finalException = e;
                }

                uncaughtExceptionHandler.uncaughtException(thread, finalException);
            }
        }

        // Runs even when no handlers are loaded, so the thread handler can receive more than one
        // report for one exception.
        Thread thread = Thread.currentThread();
        thread.getUncaughtExceptionHandler()
              .uncaughtException(thread, exception);
    }

}
