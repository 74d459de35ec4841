package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.work.Data;
import androidx.work.DataKt;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import dalvivan.me.base.core.YiYuApp;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

/**
 * Static forms of small Kotlin standard-library, coroutine and WorkManager helpers, under the
 * name the app's Java code calls them by.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** The size of a collection, or defaultSize for any other iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    @SafeVarargs
    public static Data workDataOf(Pair<String, ?>... pairs) {
        return DataKt.workDataOf(pairs);
    }

    public static void runAction(Function0<?> action) {
        action.invoke();
    }

    /** The application context. */
    public static Context getContext() {
        return YiYuApp.getInstance();
    }

    public static CoroutineContext getContext(Continuation<?> continuation) {
        return continuation.getContext();
    }

    public static void handleCoroutineException(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
