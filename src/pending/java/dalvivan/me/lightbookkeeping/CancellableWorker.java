/*
 * Base Runnable for a background step whose outcome goes to resultFuture. run executes doWork and
 * records SUCCESS, or FAILURE carrying whatever was thrown. cancelWork first marks the work and
 * every work depending on it as CANCELLED in the work database. It then stops the work's runner
 * inside the processor and tells each scheduler to cancel it. Only the given id, not its
 * dependents, reaches the processor and the schedulers.
 */
package dalvivan.me.lightbookkeeping;

import androidx.work.Operation;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.LinkedList;

public abstract class CancellableWorker implements Runnable {
   public final OperationStateHolder resultFuture = new OperationStateHolder();

   public abstract void doWork();

   public void cancelWork(WorkManagerHelper workManager, String workId) {
      WorkDatabase workDatabase = workManager.workDatabase;
      WorkSpecDao workSpecDao = workDatabase.workSpecDao();
      DependencyDao dependencyDao = workDatabase.dependencyDao();
      // A queue drives a breadth-first walk from the requested id through its dependents.
      LinkedList<String> idsToProcess = new LinkedList<>();
      idsToProcess.add(workId);

      // Cancel the work and all work depending on it, unless already finished.
      while(!idsToProcess.isEmpty()) {
         String currentId = idsToProcess.remove();
         WorkStatus.State state = workSpecDao.getState(currentId);
         // Finished work keeps its SUCCEEDED or FAILED state, but its dependents are still queued
         // and may be cancelled.
         if(state != WorkStatus.State.SUCCEEDED && state != WorkStatus.State.FAILED) {
            workSpecDao.setState(WorkStatus.State.CANCELLED, currentId);
         }

         idsToProcess.addAll(dependencyDao.getDependentWorkIds(currentId));
      }

      WorkProcessor processor = workManager.processor;
      // Holding the processor lock keeps the cancelled-id record, the runner removal and the
      // interrupt together.
      synchronized(processor.lock) {
         WorkLogger.getInstance().debug(WorkProcessor.TAG, String.format("Processor cancelling %s", workId));
         processor.cancelledIds.add(workId);
         WorkRunner runner = processor.foregroundWorkers.remove(workId);
         boolean wasForeground = runner != null;

         // A foreground runner takes priority; otherwise the runner is removed from the enqueued
         // workers.
         WorkProcessor.interrupt(workId, runner == null ? processor.enqueuedWorkers.remove(workId) : runner);
         if(wasForeground) {
            processor.stopForegroundService();
         }
      }

      for (Scheduler scheduler : workManager.schedulers) {
         scheduler.cancel(workId);
      }

   }

   @Override
   public void run() {
      try {
         this.doWork();
         this.resultFuture.set(Operation.SUCCESS);
      } catch (Throwable error) {
         this.resultFuture.set(new Operation.State.FAILURE(error));
      }

   }
}
