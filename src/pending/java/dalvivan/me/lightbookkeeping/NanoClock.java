package dalvivan.me.lightbookkeeping;

/**
 * TimeProvider backed by System.nanoTime. The values only make sense as differences between two
 * readings.
 */
public final class NanoClock extends TimeProvider {
    public static final NanoClock INSTANCE = new NanoClock();

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
