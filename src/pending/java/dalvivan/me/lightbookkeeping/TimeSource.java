/*
 * Hands out time marks that measure elapsed time from System.nanoTime in the source's TimeUnit.
 * markNow records the current nanoTime reading, and elapsedNow later subtracts it and converts the
 * difference through CoroutineUtils.convertDuration.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public abstract class TimeSource {

    /** Measures the time elapsed since a {@link System#nanoTime()} reading. */
    public static final class TimeMark extends AbstractTimeMark {
        public final long startNanos;
        public final TimeSource timeSource;

        public TimeMark(long startNanos, TimeSource timeSource, double offset, DefaultConstructorMarker defaultConstructorMarker) {
            this.startNanos = startNanos;
            this.timeSource = timeSource;
        }

        @Override
        public double elapsedNow() {
            // Throws ClassCastException unless the source is a MonotonicTimeSource, so marks only
            // work when created from that subclass.
            Objects.requireNonNull((MonotonicTimeSource) this.timeSource);
            // A difference of nanoTime readings stays correct even across numeric overflow, but
            // readings are only comparable within one running JVM.
            long elapsed = System.nanoTime() - this.startNanos;
            TimeUnit unit = this.timeSource.unit;
            Intrinsics.checkNotNullParameter(unit, "unit");
            Intrinsics.checkNotNullParameter(unit, "unit");
            return CoroutineUtils.convertDuration(elapsed, unit, TimeUnit.NANOSECONDS) - 0.0d;
        }
    }

    public final TimeUnit unit;

    public TimeSource(TimeUnit unit2) {
        Intrinsics.checkNotNullParameter(unit2, "unit");
        this.unit = unit2;
    }

    public AbstractTimeMark markNow() {
        return new TimeMark(System.nanoTime(), this, 0.0d, null);
    }
}
