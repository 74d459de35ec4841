/*
 * Builds the shared schedulers once, in the static initializer, and exposes the IO and computation
 * ones as constants. Each holder's INSTANCE is read and checked for null. Any failure is passed
 * through ExceptionHelper.wrapOrThrow and rethrown, which aborts initialization of this class, so
 * later access fails as well. The new-thread and single schedulers are checked but not stored in
 * fields.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;

public final class Schedulers {
   public static final Scheduler IO_SCHEDULER;
   public static final Scheduler COMPUTATION_SCHEDULER;

   static {
      try {
         // Reading NewThreadHolder.INSTANCE initializes that holder, so its scheduler is
         // constructed here.
         Objects.requireNonNull(NewThreadHolder.INSTANCE, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
      Scheduler io;
      try {
         io = IoHolder.INSTANCE;
         Objects.requireNonNull(io, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
      IO_SCHEDULER = io;
      Scheduler computation;
      try {
         computation = ComputationHolder.INSTANCE;
         Objects.requireNonNull(computation, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
      COMPUTATION_SCHEDULER = computation;
      TrampolineScheduler trampoline = TrampolineScheduler.INSTANCE;
      TrampolineScheduler trampolineAgain = TrampolineScheduler.INSTANCE;
      try {
         Objects.requireNonNull(SingleHolder.INSTANCE, "Scheduler Supplier result can't be null");
      } catch (Throwable e) {
         throw ExceptionHelper.wrapOrThrow(e);
      }
   }

   /**
    * Each holder builds its scheduler when the holder class is first initialized, which happens on
    * its first access from the static block above.
    */
   public static final class SingleHolder {
      public static final Scheduler INSTANCE = new SingleScheduler();
   }

   public static final class ComputationHolder {
      public static final Scheduler INSTANCE = new ComputationScheduler();
   }

   public static final class IoHolder {
      public static final Scheduler INSTANCE = new IoScheduler();
   }

   public static final class NewThreadHolder {
      public static final Scheduler INSTANCE = new NewThreadScheduler();
   }
}
