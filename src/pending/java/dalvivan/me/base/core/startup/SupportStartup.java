/*
 * Starts the global Koin container and then configures LiveEventBus. Under ViewUtils.koinLock, it
 * throws KoinAppAlreadyStartedException when ViewUtils.koin is already set. Otherwise it publishes
 * the new Koin, runs KoinConfigurator on the application and creates eager instances. Any
 * Throwable is rethrown unchanged.
 */
package dalvivan.me.base.core.startup;

import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import dalvivan.me.lightbookkeeping.BaseStartup;
import dalvivan.me.lightbookkeeping.Checks;
import dalvivan.me.lightbookkeeping.KoinApplication;
import dalvivan.me.lightbookkeeping.OnClickFunction;
import dalvivan.me.lightbookkeeping.UnitValue;
import dalvivan.me.lightbookkeeping.ViewUtils;

import org.koin.core.error.KoinAppAlreadyStartedException;

public final class SupportStartup extends BaseStartup<UnitValue> {
    @Override
    public boolean callCreateOnMainThread() {
        return false;
    }

    @Override
    public boolean waitOnMainThread() {
        return false;
    }

    @Override
    public List<String> dependenciesByName() {
        return null;
    }

    @Override
    public UnitValue create(Context context) {
        try {
            Checks.checkNotNullParameter(context, "context");
            OnClickFunction configurator = new KoinConfigurator(context);
            synchronized(ViewUtils.koinLock) {
                KoinApplication koinApplication = new KoinApplication(null);
                if (ViewUtils.koin != null) {
                    throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
                }
                // Koin is published before configuration runs; the lock keeps another start from
                // slipping in between the check and the configuration.
                ViewUtils.koin = koinApplication.koin;
                configurator.invoke(koinApplication);
                koinApplication.createEagerInstances();
            }
            // LiveEventBus is set so observers are not kept always active, auto clearing is on and
            // its logger is off.
            LiveEventBus.config().lifecycleObserverAlwaysActive(false).autoClear(true).enableLogger(false);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable propagates without
        // being wrapped; the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
