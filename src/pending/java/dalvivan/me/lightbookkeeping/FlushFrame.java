/*
 * A frame of type FLUSH_FRAME whose payload, built in create, carries the flush size and the
 * format.
 */
package dalvivan.me.lightbookkeeping;

public final class FlushFrame extends Frame {
    public static FlushFrame create(int flushSize, String format) {
        FlushFrameData data = new FlushFrameData(flushSize, format);
        return new FlushFrame(data);
    }

    @Override
    public final EventType getFrameType() {
        return EventType.FLUSH_FRAME;
    }

    public FlushFrame(AnalyticsEventSink data) {
        super(data);
    }
}
