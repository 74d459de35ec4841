/*
 * Declares getters for an entry's kind, name, type, start and end times, sink and enabled flag.
 */
package dalvivan.me.lightbookkeeping;

public interface EntryInfo {
   byte getKind();

   String getName();

   EventType getType();

   long getStartTime();

   long getEndTime();

   AnalyticsEventSink getSink();

   boolean isEnabled();
}
