/*
 * Adapts a Function1 to a ValueConsumer: accept calls the function with the value and throws if
 * the function returns null.
 */
package dalvivan.me.lightbookkeeping;

public final class FunctionConsumer implements ValueConsumer {
    public final Function1 function;

    public FunctionConsumer(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final void accept(Object t) {
        Intrinsics.checkExpressionValueIsNotNull(this.function.invoke(t), "invoke(...)");
    }
}
