/*
 * Builds and dispatches custom analytics events. logCustomEvent caps the parameters and normalizes
 * the name, takes the next id from a shared counter, and wraps everything in a CustomEventRecord.
 * It passes the record to dispatchEvent on the ServiceLocator2 instance and reports it as recorded
 * whatever happens after dispatch.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class CustomEventRecord extends AnalyticsEvent {
   /**
    * Static and atomic, so concurrent calls each get a distinct id, starting at 1.
    */
   public static final AtomicInteger eventIdCounter;

   @Override
   public final EventType getEventType() {
      return EventType.ANALYTICS_EVENT;
   }

   static {
      eventIdCounter = new AtomicInteger(0);
   }

   public CustomEventRecord(analyticsEventSink data) {
      super(data);
   }

   public static FlurryEventStatus logCustomEvent(String eventName, Map<String, String> eventParams, boolean timedEvent, boolean flurryCurEventOnly, long startTime,
                                                  long duration) {

      HashMap<String, String> overTransferredParams = null;
      // Too many parameters: drop them and only record how many were passed
      if (eventParams.size() > 10) {
         overTransferredParams = new HashMap<>();
         overTransferredParams.put("fl.parameter.limit.exceeded", String.valueOf(eventParams.size()));
         eventParams.clear();
      }

      String tempName = EventNameUtils.normalizeName(eventName);
      int eventId = eventIdCounter.incrementAndGet();
      AnalyticsEventData data = new AnalyticsEventData(tempName, eventId, AnalyticsEventData.Type.CUSTOM_EVENT, eventParams, overTransferredParams, new ArrayList(), timedEvent, flurryCurEventOnly, startTime, duration);
      ServiceLocator2.getInstance().dispatchEvent(new CustomEventRecord(data));
      return FlurryEventStatus.kFlurryEventRecorded;
   }
}
