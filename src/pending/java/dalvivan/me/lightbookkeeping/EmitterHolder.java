/*
 * Holds one Function3 that calls emit on a FlowCollector with a value and a continuation. It is
 * built once in the static initializer from a local function-reference class.
 */
package dalvivan.me.lightbookkeeping;

/** Holder for an `emit` lambda function instance. */
public final class EmitterHolder {

    public static final Function3<FlowCollector<Object>, Object, Continuation<? super Unit>, Object>
            emitFunction;

    static {
        final class EmitReference extends FunctionReferenceImpl implements Function3 {
            public final Object invoke(FlowCollector<Object> v1, Object v2, Continuation<? super Unit> v3) {
                return v1.emit(v2, v3);
            }

            public EmitReference() {
                // Arity 3 counts the collector as well as emit's two parameters.
                super(3, FlowCollector.class, "emit",
                        "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
            }

            @Override
            public Object invoke(Object v1, Object v2, Object v3) {
                // Casts the untyped arguments and delegates to the typed invoke; wrong types throw
                // ClassCastException.
                return invoke((FlowCollector) v1, v2, (Continuation) v3);
            }
        }
        EmitReference reference = new EmitReference();
        // Confirms the reference has arity 3 before the cast to Function3.
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(reference, 3);
        emitFunction = (Function3) reference;
    }

}
