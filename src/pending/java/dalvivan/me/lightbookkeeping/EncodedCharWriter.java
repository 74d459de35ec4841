/*
 * Writes character chunks to a zip entry stream. Single-byte and whole-array writes are routed to
 * the parent's ranged write, and each new chunk is encoded and written out as soon as it is
 * created.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;

public final class EncodedCharWriter extends ChunkWriter<EncodedChunk> {
    public EncodedCharWriter(ZipEntryOutputStream out, ChunkOptions opts, char[] chars, boolean deflateIt) throws IOException {
        super(out, opts, chars, deflateIt);
    }

    @Override
    public final void write(int i) throws IOException {
        // The cast keeps only the low 8 bits, so 0x1FF is written as 0xFF.
        super.write(new byte[]{(byte) i}, 0, 1);
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        super.write(bytes, 0, bytes.length);
    }

    @Override
    public final Chunk createChunk(ChunkOptions opts, char[] chars, boolean forceDeflate) throws IOException {
        long offset;
        if (opts.hasHighBits) {
            // Only the low 16 bits are kept, moved into the upper half.
            offset = (((long) Unsigned.toInt(opts.highBits)) & 65535) << 16;
        } else {
            offset = opts.offset;
        }
        EncodedChunk ec = new EncodedChunk(chars, offset, forceDeflate);
        this.out.write(ec.bytes);
        return ec;
    }
}
