/*
 * ChainedSerialExecutor whose constructor takes only a thread name and passes null and true for
 * the other two arguments; execute and submit only delegate to the superclass.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.Future;

public class NamedThreadExecutor extends ChainedSerialExecutor {
   @Override
   public void execute(Runnable command) {
      super.execute(command);
   }

   @Override
   public Future<Void> submit(Runnable command) {
      return super.submit(command);
   }


   public NamedThreadExecutor(String threadName) {
      super(threadName, null, true );
   }

}
