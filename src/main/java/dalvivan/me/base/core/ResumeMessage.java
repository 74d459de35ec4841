/*
 * Supplies the fixed text naming the onResume lifecycle event through one shared no-argument
 * function object.
 */
package dalvivan.me.base.core;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ResumeMessage extends Lambda<String> implements Function0<String> {

    public static final ResumeMessage INSTANCE = new ResumeMessage();

    public ResumeMessage() {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
    }

    @Override
    public final String invoke() {
        return "ProcessLifecycleOwner-onResume()";
    }

}
