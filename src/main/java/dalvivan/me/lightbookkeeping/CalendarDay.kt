package dalvivan.me.lightbookkeeping

/** The app's name for the day class of haibin's CalendarView. */
typealias CalendarDay = com.haibin.calendarview.Calendar
