/*
 * Decides for each analytics event whether to accept, hold or drop it, tracking accepted
 * custom-event names and ids and the ids it turned away. Only custom analytics events are
 * filtered; other types pass. Flush-frame events leave the state as it is and return a summary of
 * the tracked id count and whether nothing was dropped. reset empties all three sets.
 */
package dalvivan.me.lightbookkeeping;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class EventFilter implements EventFilterPolicy
{
   public final Set<String> activeEventNames = new HashSet<>();
   public final Set<Integer> activeEventIds = new HashSet<>();
   public final Set<Integer> droppedEventIds = new HashSet<>();

   @Override
   public final EventFilterPolicy.Result filter(AnalyticsEvent event)
   {
      if (event.getType().equals(EventType.FLUSH_FRAME))
      {
         EventFilterPolicy.Decision decision = EventFilterPolicy.Decision.DO_NOT_DROP;
         int activeCount = this.activeEventIds.size();
         int total = this.droppedEventIds.size() + activeCount;
         boolean noneDropped = this.droppedEventIds.isEmpty();
         // The total adds both set sizes, so 3 active and 2 dropped ids give 5, and an id present
         // in both sets counts twice.
         EventCountJson counts = new EventCountJson(total, noneDropped);
         EventsSummaryPage summary = new EventsSummaryPage(counts);
         return new EventFilterPolicy.Result(decision, summary);
      }
      else
      {
         if (!event.getType().equals(EventType.ANALYTICS_EVENT))
            return EventFilterPolicy.ACCEPT;

         AnalyticsEventData data = (AnalyticsEventData) event.getPayload();
         if (data.category != AnalyticsEventData.Category.CUSTOM_EVENT)
            return EventFilterPolicy.ACCEPT;

         String name = data.eventName;
         int id = data.eventId;
         if (TextUtils.isEmpty(name))
            return EventFilterPolicy.DROP_EMPTY_NAME;

         byte urgent;
         if (data.critical && !data.deferred)
            urgent = 1;
         else
            urgent = 0;

         // A critical, non-deferred event with an id not yet accepted is held and its id recorded
         // as dropped, before any capacity check.
         if (urgent != 0 && !this.activeEventIds.contains(id))
         {
            this.droppedEventIds.add(id);
            return EventFilterPolicy.HOLD_CRITICAL;
         }
         else
         {
            // Once 1000 ids are active, only urgent events get past this check. Urgent events with
            // unseen ids were already held above, so only urgent events with known ids pass.
            if (this.activeEventIds.size() >= 1000)
            {
               if (data.critical && !data.deferred)
                  urgent = 1;
               else
                  urgent = 0;

               if (urgent == 0)
               {
                  this.droppedEventIds.add(id);
                  return EventFilterPolicy.DROP_TOO_MANY_IDS;
               }
            }

            // A new name is refused once 500 names are tracked, while known names still pass at
            // the limit. Because the collections are sets, accepting a repeated name or id does
            // not grow the counts.
            if (!this.activeEventNames.contains(name) && this.activeEventNames.size() >= 500)
            {
               this.droppedEventIds.add(id);
               return EventFilterPolicy.DROP_TOO_MANY_NAMES;
            }
            else
            {
               this.activeEventNames.add(name);
               this.activeEventIds.add(id);
               return EventFilterPolicy.ACCEPT;
            }
         }
      }
   }

   @Override
   public final void reset()
   {
      this.activeEventNames.clear();
      this.activeEventIds.clear();
      this.droppedEventIds.clear();
   }
}
