/*
 * Singleton time source that TimeSourceBase configures in nanoseconds; its toString reports
 * System.nanoTime as its reading.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.TimeUnit;

public final class SystemNanoTimeSource extends TimeSourceBase {
    public static final SystemNanoTimeSource INSTANCE = new SystemNanoTimeSource();

    public SystemNanoTimeSource() {
        super(TimeUnit.NANOSECONDS);
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
