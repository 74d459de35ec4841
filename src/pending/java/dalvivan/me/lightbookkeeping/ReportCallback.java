/*
 * Turns a non-null ReportRequest result into a ReportTask and hands it to the shared
 * TaskDispatcher. Null results are dropped.
 */
package dalvivan.me.lightbookkeeping;

public final class ReportCallback implements Callback2 {
   @Override
   public final void onResult(Object t) {
      ReportRequest request = (ReportRequest)t;
      if (request != null) {
         ReportData data = new ReportData(request);
         ReportTask task = new ReportTask(data);
         TaskDispatcher.getInstance().dispatch(task);
      }
   }

   public ReportCallback() {
   }
}
