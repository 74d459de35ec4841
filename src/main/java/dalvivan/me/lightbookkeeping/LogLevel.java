/*
 * Log levels in ordinal order, from DEBUG through NONE.
 */
package dalvivan.me.lightbookkeeping;

public enum LogLevel {
   DEBUG,
   INFO,
   ERROR,
   NONE;

   private LogLevel() {
   }
}
