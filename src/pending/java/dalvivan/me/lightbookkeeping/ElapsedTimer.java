package dalvivan.me.lightbookkeeping;

import android.os.SystemClock;

/** A utility object for obtaining the elapsed time for a process, ignoring system time changes. */
public final class ElapsedTimer {

  public static final int ZERO = 0;
  /** Indicates how to convert a nano-second value to a milli-second value. */
  public static final double NANOS_TO_MILLIS =
      1.0 / Math.pow(10.0, /* orderOfMagnitude= */ 6.0);

  /**
   * Returns the elapsed milliseconds since the given time.
   *
   * @param startTimeInNanos Start time in nanoseconds. This value should be obtained by calling
   * {@link SystemClock#elapsedRealtimeNanos()}.
   * @return Number of milliseconds elapsed
   */
  public static double elapsedMillisSince(long startTimeInNanos) {
    // Uses elapsedRealtimeNanos so wall-clock changes don't skew the result; e.g. a 2,500,000 ns
    // difference gives 2.5 ms.
    return (SystemClock.elapsedRealtimeNanos() - startTimeInNanos) * NANOS_TO_MILLIS;
  }
}
