/*
 * Supplies the fixed text naming the onDestroy lifecycle event, exposed as a single shared
 * no-argument function object.
 */
package dalvivan.me.base.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DestroyMessage extends Lambda<String> implements Function0<String> {

    public static final DestroyMessage INSTANCE = new DestroyMessage();

    public DestroyMessage() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onDestroy()";
    }

}
