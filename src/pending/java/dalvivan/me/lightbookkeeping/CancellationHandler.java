/*
 * invoke passes its argument on as a Throwable, and onCancellation cancels the stored continuation
 * with the parent job's CancellationException and then detaches it, unless a mode-2 delegate takes
 * the cancellation itself.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Cancels the continuation when the parent job is cancelled.
 */
public final class CancellationHandler extends BasePanel {
   public final ResumableContinuation<?> job;

   public CancellationHandler(ResumableContinuation<?> job) {
      this.job = job;
   }

   @Override
   public Object invoke(Object o) {
      // A non-Throwable argument makes this cast throw ClassCastException.
      onCancellation((Throwable) o);
      return EmptyResult.INSTANCE;
   }

   @Override
   public void onCancellation(Throwable cause) {
      ResumableContinuation<?> job = this.job;
      ParentJob parentJob = this.getJob();
      Objects.requireNonNull(job);
      // The exception passed on comes from the parent job returned by getJob, whatever cause was
      // given.
      CancellationException exception = parentJob.getCancellationException();
      int mode = job.resumeMode;
      boolean postponed = false;
      // In mode 2 the delegate may postpone the cancellation itself
      if (mode == 2) {
         DelegateContinuation<?> delegate = job.delegate;
         PostponingContinuation postponing = delegate instanceof PostponingContinuation ? (PostponingContinuation) delegate : null;
         if (postponing != null) {
            postponed = postponing.postponeCancellation(exception);
         }
      }
      if (!postponed) {
         job.cancel(exception);
         job.detachFromParent();
      }
   }
}
