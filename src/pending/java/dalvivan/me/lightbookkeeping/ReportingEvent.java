/*
 * Analytics event sent to a sink whose type is always REPORTING.
 */
package dalvivan.me.lightbookkeeping;

public final class ReportingEvent extends AnalyticsEvent {
   @Override
   public final EventType getEventType() {
      return EventType.REPORTING;
   }

   public ReportingEvent(AnalyticsEventSink sink) {
      super(sink);
   }
}
