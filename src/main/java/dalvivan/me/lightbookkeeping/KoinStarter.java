/*
 * Holds one process-wide Koin container: startKoin saves the container from the given application
 * in the static koin field, and a later call while that field is set fails with
 * KoinAppAlreadyStartedException.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.error.KoinAppAlreadyStartedException;

public final class KoinStarter {
    public static final KoinStarter INSTANCE = new KoinStarter();
    public static Koin koin;

    public void startKoin(KoinApplication koinApplication) {
        Intrinsics.checkNotNullParameter(koinApplication, "koinApplication");
        // Nothing in this class clears koin, so after one successful start every further call
        // throws.
        if (koin != null) {
            throw sneakyThrow(new KoinAppAlreadyStartedException("A Koin Application has already been started"));
        }
        koin = koinApplication.getKoin();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
