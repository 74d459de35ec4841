/*
 * Holds the details of one request for logging: message, duration in milliseconds, title, URL,
 * error, header and parameter maps, and timed notes. The references are final, but the maps and
 * the list are stored exactly as passed, so callers can still change their contents.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;
import java.util.Map;

public final class RequestLog {
   public final String message;
   public final long durationMs;
   public final String title;
   public final String url;
   public final Throwable error;
   public final Map<String, String> headers;
   public final Map<String, String> params;
   public final List<TimedNote> items;

   public RequestLog(String message, long durationMs, String title, String url, Throwable error, Map<String, String> headers, Map<String, String> params, List<TimedNote> items) {
      this.message = message;
      this.durationMs = durationMs;
      this.title = title;
      this.url = url;
      this.error = error;
      this.headers = headers;
      this.params = params;
      this.items = items;
   }
}
