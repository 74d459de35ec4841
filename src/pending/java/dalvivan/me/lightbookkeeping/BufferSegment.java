/*
 * A fixed 8192-byte chunk that sits in a circular doubly linked list, with the unread bytes
 * between pos and limit. push and pop splice segments in and out of the ring. writeTo moves bytes
 * into an owning sink, compacting the sink when its tail lacks room, and share hands out a
 * non-owning view of the same array.
 */
package dalvivan.me.lightbookkeeping;

public final class BufferSegment {
    public final byte[] data;
    
    public int pos;

    public int limit;

    public boolean owner;

    public boolean shared;

    public BufferSegment next;

    public BufferSegment prev;

    public BufferSegment() {
        // A fresh segment owns an unshared array of the size every capacity check in writeTo
        // assumes.
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        NullChecks.checkParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Inserts segment right after this one and returns it. This segment must already be in a ring,
     * because next has to be non-null.
     */
    public final BufferSegment push(BufferSegment segment) {
        NullChecks.checkParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        BufferSegment bufferSegment = this.next;
        NullChecks.checkNotNull(bufferSegment);
        bufferSegment.prev = segment;
        this.next = segment;
        return segment;
    }

    /**
     * Unlinks this segment and returns its successor. It returns null when the segment was the
     * ring's only member, that is, when next points back to itself.
     */
    public final BufferSegment pop() {
        BufferSegment bufferSegment = this.next;
        if (bufferSegment == this) {
            bufferSegment = null;
        }
        BufferSegment bufferSegment2 = this.prev;
        NullChecks.checkNotNull(bufferSegment2);
        bufferSegment2.next = this.next;
        BufferSegment bufferSegment3 = this.next;
        NullChecks.checkNotNull(bufferSegment3);
        bufferSegment3.prev = this.prev;
        this.next = null;
        this.prev = null;
        return bufferSegment;
    }

    public final void writeTo(BufferSegment sink, int byteCount) {
        NullChecks.checkParameter(sink, "sink");
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write".toString());
        } else if (sink.limit + byteCount > 8192) {
            // Other segments read a shared sink's array, so its bytes cannot be moved.
            if (sink.shared) {
                throw new IllegalArgumentException();
            } else if ((sink.limit + byteCount) - sink.pos > 8192) {
                throw new IllegalArgumentException();
            } else {
                // Shift the unread bytes of the sink to the start of its array.
                ArrayCopy.copyIntoDefault(sink.data, sink.data, 0, sink.pos, sink.limit, 2);
                sink.limit -= sink.pos;
                sink.pos = 0;
            }
        }
        ArrayCopy.copyInto(this.data, sink.data, sink.limit, this.pos, this.pos + byteCount);
        sink.limit += byteCount;
        this.pos += byteCount;
    }

    /**
     * Marks this segment shared and returns a non-owner view of the same array and range, which
     * writeTo refuses as a sink.
     */
    public final BufferSegment share() {
        shared = true;
        return new BufferSegment(data, pos, limit, true, false);
    }
}
