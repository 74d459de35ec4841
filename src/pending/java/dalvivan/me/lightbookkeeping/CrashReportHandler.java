/*
 * Turns an ErrorFrame into a CrashReport and routes it. A null frame is only logged; otherwise the
 * handler numbers the report from the shared CrashReport.sequence counter, renders the error's
 * stack as text, picks a level and log state, and copies the frame's message, duration, title,
 * url, headers and params. Uncaught-exception frames go straight to the sender of the events
 * dispatcher's queue, and all others go through ServiceLocator2's dispatchEvent.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashReportHandler implements Callback2 {
   @Override
   public final void onResult(Object o) {
      ErrorFrame frame = (ErrorFrame) o;
      AtomicInteger counter = CrashReport.sequence;
      if (frame == null) {
         FlurryLogger.log(2, "StreamingErrorFrame", "Error is null, do not send the frame.");
      } else {
         List items = null;
         // isCrash tests the message, not the error, so a frame without an error can still count
         // as an uncaught crash; only then are its items carried into the report.
         boolean isCrash = CrashId.UNCAUGHT_EXCEPTION_ID.value.equals(frame.message);
         if (isCrash) {
            items = frame.items;
         }

         // The counter advances before routing, so a crash dropped for want of a queue or sender
         // still uses up a number.
         int sequence = CrashReport.sequence.incrementAndGet();
         String message = frame.message;
         long durationMs = frame.durationMs;
         String title = frame.title;
         String url = frame.url;
         String stackTraceText;
         if (frame.error == null) {
            stackTraceText = "";
         } else {
            StringBuilder builder = new StringBuilder();
            StackTraceElement[] trace = frame.error.getStackTrace();
            int index = 0;

            // Each frame is followed by a separator: frames a, b with a cause frame c give a SEP b
            // SEP SEP Caused by: c SEP, and only the direct cause is written.
            for(int count = trace.length; index < count; ++index) {
               StackTraceElement elem = trace[index];
               builder.append(elem);
               builder.append(ReportConstants.LINE_SEPARATOR);
            }

            if (frame.error.getCause() != null) {
               builder.append(ReportConstants.LINE_SEPARATOR);
               builder.append("Caused by: ");
               trace = frame.error.getCause().getStackTrace();
               index = 0;

               for(int count = trace.length; index < count; ++index) {
                  StackTraceElement elem = trace[index];
                  builder.append(elem);
                  builder.append(ReportConstants.LINE_SEPARATOR);
               }
            }

            stackTraceText = builder.toString();
         }

         String crashMessage = frame.message;
         int level;
         // A frame whose message is the uncaught-exception id but with no error takes the else
         // branch and gets RECOVERABLE_ERROR, yet is still routed as a crash below.
         if (frame.error != null) {
            level = CrashId.UNCAUGHT_EXCEPTION_ID.value.equals(crashMessage) ? CrashReport.Level.UNRECOVERABLE_CRASH.code : CrashReport.Level.CAUGHT_EXCEPTION.code;
         } else {
            level = CrashId.NATIVE_CRASH.value.equals(crashMessage) ? CrashReport.Level.UNRECOVERABLE_CRASH.code : CrashReport.Level.RECOVERABLE_ERROR.code;
         }

         int logState = frame.error == null ? CrashReport.LogState.NO_LOG.code : CrashReport.LogState.ANDROID_LOG_ATTACHED.code;
         Map<String, String> headers = frame.headers;
         Map<String, String> params = frame.params;
         char[] chars = CharTable.CHARS;
         CrashReportData crashData = new CrashReportData(sequence, message, durationMs, title, url, stackTraceText, level, logState, headers, params, 1, items, "", "");
         CrashReport report = new CrashReport(crashData);
         if (isCrash) {
            QueuedModule queue = ServiceLocator2.getInstance().eventsDispatcher.registry.queue;
            if (queue != null) {
               ReportSender sender = queue.sender;
               if (sender != null) {
                  sender.send(report);
               }
            }
         } else {
            ServiceLocator2.getInstance().dispatchEvent(report);
         }
      }
   }
}
