package dalvivan.me.lightbookkeeping;

import com.haibin.calendarview.CalendarLayout;

/**
 * The nested fields are read only when run() executes. They must be non-null then, not when the
 * object is constructed.
 */
public class CalendarLayoutUpdater implements Runnable {
   public final CalendarLayout layout;

   public CalendarLayoutUpdater(CalendarLayout layout) {
      this.layout = layout;
   }

   @Override
   public void run() {
      // Calls into the calendar's nested view with the flag set
      this.layout.Oo0DDD.ooDD00OD.OOO(true);
   }
}
