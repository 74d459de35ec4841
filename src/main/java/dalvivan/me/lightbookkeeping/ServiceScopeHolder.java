/*
 * Gives static code access to the Retrofit instance registered in the global Koin container. The
 * first getRetrofit call looks it up in Koin's root scope, and a synchronized lazy caches it, so
 * later calls return that same object. Koin must already be started before that first call.
 */
package dalvivan.me.lightbookkeeping;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.Qualifier;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import retrofit2.Retrofit;

/**
 * Singleton that resolves the app's Retrofit client lazily.
 */
public final class ServiceScopeHolder implements KoinComponent {
    public static final ServiceScopeHolder INSTANCE = new ServiceScopeHolder();
    public static final Lazy lazyService;

    @Override
    public Koin getKoin() {
        // Reads the globally started Koin; GlobalContext throws if Koin has not been started yet.
        return GlobalContext.INSTANCE.get();
    }

    /** The Retrofit client, resolved from Koin on first use. */
    public static Retrofit getRetrofit() {
        return (Retrofit) lazyService.getValue();
    }

    static {
        // Resolves the service from the root scope on first access
        final class ScopeLazyInitializer extends Lambda implements Function0 {
            public final KoinComponent $this_inject;
            public final Qualifier $qualifier;
            public final Function0 $parameters;

            @Override
            public final Object invoke() {
                Koin koin = $this_inject.getKoin();
                Qualifier qualifier = $qualifier;
                Function0 parameters = $parameters;
                // With no qualifier and no parameters, this resolves the default unqualified
                // Retrofit definition.
                return koin.getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Retrofit.class), qualifier, parameters);
            }

            public ScopeLazyInitializer(KoinComponent component, Qualifier qualifier, Function0 parameters) {
                super(0);
                $this_inject = component;
                $qualifier = qualifier;
                $parameters = parameters;
            }
        }
        // SYNCHRONIZED mode makes concurrent first callers wait, so the lookup runs only once.
        lazyService = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeLazyInitializer(INSTANCE, null, null));
    }
}
