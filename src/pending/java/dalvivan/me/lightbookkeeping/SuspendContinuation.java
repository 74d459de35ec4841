/*
 * A continuation that wraps a completion and reports itself as restricted suspension.
 * invokeSuspend unwraps the result and runs it through ContinuationRunner against the frame of the
 * completion, while resume passes the unwrapped result straight to the completion's resumeWith.
 */
package dalvivan.me.lightbookkeeping;

public class SuspendContinuation<T> extends BaseContinuation<T>
  implements CallerFrame {
  
  public final Continuation<T> completion;
  
  public SuspendContinuation(Continuation completion, ScopedContext context) {
    super(context, true);
    this.completion = completion;
  }
  
  @Override
  public void invokeSuspend(Object result) {
    final Continuation realCompletion = IntrinsicsUtils.frameOf(completion);
    final Object outcome = ResultBoxing.unwrap(result);
    ContinuationRunner.runContinuation(outcome, realCompletion);
  }
  
  public void doNothing() {}
  
  @Override
  public final CallerFrame getCallerFrame() {
    final Continuation<T> completion = this.completion;
    // Null when the completion is not itself a CallerFrame, so the chain of caller frames stops
    // here.
    return (CallerFrame) ((completion instanceof CallerFrame) ? completion : null);
  }
  
  @Override
  public void resume(Object result) {
    completion.resumeWith(ResultBoxing.unwrap(result));
  }
  
  @Override
  public final boolean isRestrictedSuspension() {
    return true;
  }
}
