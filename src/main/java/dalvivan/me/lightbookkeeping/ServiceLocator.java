/*
 * Koin-backed singleton that hands out the AppRepository. The repository comes from a lazy holder
 * built around a BackupInjector tied to this locator, and getKoin supplies the application's
 * default Koin container.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

import dalvivan.me.base.workers.BackupInjector;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

/**
 * Resolves the AppRepository lazily; initialization is synchronized.
 */
public final class ServiceLocator implements KoinComponent {

    public static final ServiceLocator INSTANCE = new ServiceLocator();

    public final AppRepository getService() {
        return (AppRepository) serviceLazy.getValue();
    }

    @Override
    public Koin getKoin() {
        return AppUtils.getDefaultKoin();
    }

    /**
     * This relies on static initialisation order. INSTANCE is declared above, so it is already set
     * when passed in; moving this field above INSTANCE would pass null instead.
     */
    public static final Lazy serviceLazy = CoroutineUtils.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new BackupInjector(INSTANCE,  null, null));
}
