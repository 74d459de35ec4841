/*
 * Supplies the fixed text naming the onStart lifecycle event through one shared no-argument
 * function object.
 */
package dalvivan.me.base.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class StartMessage extends Lambda<String> implements Function0<String> {

    public static final StartMessage INSTANCE = new StartMessage();

    public StartMessage() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onStart()";
    }

}
