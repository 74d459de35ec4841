/*
 * Parses a header from a raw record's bytes. It reads a 16-bit count from offsets 6–7 and a 32-bit
 * flags word from offsets 12–15, and splits that word into bit fields. The class registers itself
 * with ClassRegistry when it is loaded.
 */
package dalvivan.me.lightbookkeeping;

public final class FileHeader extends ListDataBase {
    public final int count;
    public final boolean hasAttributes;
    public final boolean isDefault;
    public final boolean isHidden;
    public final int method;

    static {
        ClassRegistry.register(FileHeader.class);
    }

    public FileHeader(RawRecord header) {
        super(header);
        byte[] data = header.getData();
        byte firstByte = data[0];
        byte secondByte = data[1];
        // The data must hold at least 16 bytes, or these reads throw
        // ArrayIndexOutOfBoundsException.
        int count = CalendarFactory.readShort(data[6], data[7]);
        int readInt = CalendarFactory.readInt(data[12], data[13], data[14], data[15]);
        this.count = count;
        // Takes the low three bits, 0–7; for example, flags 0x65 give method 5, hasAttributes true
        // and isDefault false.
        this.method = readInt & 7;
        this.hasAttributes = (readInt & 32) != 0;
        // The test is inverted: a set 64 bit means the header is not default.
        this.isDefault = (readInt & 64) == 0;
        this.isHidden = (readInt & 128) != 0;
    }
}
