/*
 * Holds the state of a suspended suspendAndThrow call: a saved object, a label and the resumed
 * result. On resume it stores the result and sets the label's sign bit. It then hands itself to
 * CommonUtils.handleException.
 */
package dalvivan.me.lightbookkeeping;

@DebugMetadata(
    f = "KotlinExtensions.kt", c = "retrofit2.KotlinExtensions",
    l = 113, m = "suspendAndThrow"
)
public final class SuspendAndThrowContinuation extends ContinuationImpl {

    public Object L$0;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object param) {
        this.result = param;
        this.label |= Integer.MIN_VALUE;
        return CommonUtils.handleException(null, this);
    }

    public SuspendAndThrowContinuation(Continuation completion) {
        super(completion);
    }

}
