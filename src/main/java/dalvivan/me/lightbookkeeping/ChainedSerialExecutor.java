/*
 * Queues tasks and hands them to the parent ChainedExecutor, one at a time in serial mode or all
 * at once when concurrent is set. submit enqueues a task, scheduleNext forwards the head of the
 * queue, and onTaskFinished clears current and pulls the next task, so pendingTasks and current
 * are shared state guarded by the instance lock. execute blocks the caller behind a barrier task
 * before running its command.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Deque;
import java.util.LinkedList;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

public class ChainedSerialExecutor extends ChainedExecutor {
  public ChainedExecutor.Task current;
  public final Deque<ChainedExecutor.Task> pendingTasks = new LinkedList<>();

  public ChainedSerialExecutor(String name, ChainedExecutor parent, boolean flag) {
    super(name, parent, flag);
  }

  // Waits until every task queued before the command has finished, then runs the command
  @Override
  public void execute(Runnable command) {
    // The barrier joins pendingTasks behind earlier tasks, so in serial mode it reaches the parent
    // only after they finish.
    ChainedExecutor.Task task = new ChainedExecutor.Task(this, ChainedExecutor.BARRIER);
    synchronized (this) {
      this.pendingTasks.add(task);
      scheduleNext();
    }
    // When chainBarriers is set, every ancestor up the parent chain also receives this barrier
    // through addBarrier.
    if (this.chainBarriers) {
      for (ChainedExecutor ancestor = this.parent; ancestor != null; ancestor = ancestor.parent) {
        ancestor.addBarrier(task);
      }
    }
    // Exceptions from get other than cancellation, such as interruption, are swallowed and the
    // wait repeats; a CancellationException propagates to the caller.
    while (!task.isDone()) {
      try {
        task.get();
      } catch (CancellationException e) {
        throw e;
      } catch (Exception ignored) {
      }
    }
    // runsOnCaller returns false in this class, so the command always goes to runNow once the
    // barrier is done.
    if (!runsOnCaller(command)) {
      runNow(command);
    }
    // Finishing the barrier clears current if it still holds it, which lets the next queued task
    // go.
    onTaskFinished(task);
  }

  @Override
  public Future<Void> submit(Runnable runnable) {
    ChainedExecutor.Task task;
    // A Task passed in is queued as it is. Other runnables are wrapped in a Task whose done()
    // calls onTaskFinished, which is what advances the queue.
    if (runnable instanceof ChainedExecutor.Task) {
      task = (ChainedExecutor.Task) runnable;
    } else {
      task = new ChainedExecutor.Task(this, runnable) {
        @Override
        public final void done() {
          executor.onTaskFinished(this);
        }
      };
    }
    synchronized (this) {
      this.pendingTasks.add(task);
      scheduleNext();
    }
    return task;
  }

  private synchronized void scheduleNext() {
    // In serial mode only the head is forwarded, and only while nothing is current; in concurrent
    // mode the whole queue drains. Tasks that are already done are dropped.
    if (!this.concurrent) {
      if (this.current == null && this.pendingTasks.size() > 0) {
        ChainedExecutor.Task pollFirst = this.pendingTasks.remove();
        if (!pollFirst.isDone()) {
          current = pollFirst;
          // forwardToParent always returns true here, so the requeue branch matters only for
          // subclasses that override it.
          if (!forwardToParent(pollFirst)) {
            current = null;
            pendingTasks.addFirst(pollFirst);
          }
        }
      }
    } else {
      while (this.pendingTasks.size() > 0) {
        ChainedExecutor.Task pollFirst2 = this.pendingTasks.remove();
        if (!pollFirst2.isDone()) {
          this.current = pollFirst2;
          if (!forwardToParent(pollFirst2)) {
            this.current = null;
            this.pendingTasks.addFirst(pollFirst2);
            return;
          }
        }
      }
    }
  }

  @Override
  public void onTaskFinished(Runnable task) {
    synchronized (this) {
      // The identity check means a finished task that is not current leaves current alone.
      if (this.current == task) {
        this.current = null;
      }
    }
    scheduleNext();
  }

  public boolean forwardToParent(ChainedExecutor.Task task) {
    ChainedExecutor parentExecutor = this.parent;
    // With no parent, the task is still reported as forwarded.
    if (parentExecutor == null) {
      return true;
    }
    parentExecutor.submit(task);
    return true;
  }

  @Override
  public boolean runsOnCaller(Runnable task) {
    return false;
  }
}
