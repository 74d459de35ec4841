package dalvivan.me.lightbookkeeping;

import kotlin.jvm.internal.Lambda;

/** Kotlin's Lambda base under the name the Java pages use; arity is the number of arguments. */
@SuppressWarnings("rawtypes")
public abstract class FunctionLambda extends Lambda {
    protected FunctionLambda(int arity) {
        super(arity);
    }
}
