/*
 * Deferred lookup that, each time it is invoked, resolves a StatisticsViewModel from the root
 * scope of the Koin instance reached through the given component, forwarding the stored qualifier
 * and parameter supplier; it keeps no result, so each invoke does a fresh lookup.
 */
package dalvivan.me.lightbookkeeping;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.qualifier.Qualifier;

public final class ComponentGetter extends Lambda implements Function0 {
    public final ComponentCallbacks $this_inject;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    @Override
    public final Object invoke()
    {
        return org.koin.android.ext.android.ComponentCallbackExtKt.getKoin($this_inject).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), $qualifier, $parameters);
    }

    public ComponentGetter(ComponentCallbacks paramComponentCallbacks, Qualifier paramValueProvider3, Function0 paramFunction0)
    {
        // Arity 0: invoke takes no arguments.
        super(0);
        $this_inject = paramComponentCallbacks;
        $qualifier = paramValueProvider3;
        $parameters = paramFunction0;
    }
}
