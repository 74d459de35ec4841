/*
 * Reads a FileInputStream to its end in 8192-byte chunks, keeping each chunk with its length, then
 * closes the stream and joins the chunks into one array stored in data. A read error leaves data
 * null.
 */
package dalvivan.me.lightbookkeeping;

import java.io.FileInputStream;
import java.util.LinkedList;

public class StreamReaderTask extends ReadTask {

    public final AppRepository source;
    public final FileInputStream stream;

    public StreamReaderTask(AppRepository source, FileInputStream stream) {
        super(source);
        this.source = source;
        this.stream = stream;
    }

    @Override
    public void run() {
        LinkedList<ValuePair> tempList = new LinkedList<>();
        int readSize = 0;
        int count = 0;
        boolean failed = false;
        do {
            try {
                // Each read needs a fresh buffer because every chunk is kept in the list; reusing
                // one buffer would overwrite earlier chunks.
                byte[] buf = new byte[8192];
                readSize = this.stream.read(buf, 0, 8192);
                if (readSize > 0) {
                    count += readSize;
                    tempList.add(new ValuePair(buf, Integer.valueOf(readSize)));
                }
            } catch (Exception e) {
                // Forcing readSize to -1 ends the loop; a read of 0 bytes ends it too.
                failed = true;
                readSize = -1;
            }
        } while (readSize > 0);

        try {
            stream.close();
        } catch (Exception ignored) {

        }

        if (failed) {
            data = null;
            return;
        }

        data = new byte[count];
        int offset = 0;
        for (ValuePair item : tempList) {
            // Only the bytes actually read are copied from each chunk; reads of 8192 and 100 bytes
            // give an 8292-byte array.
            System.arraycopy(item.element1, 0, data, offset, (Integer) item.element2);
            offset += ((Integer) item.element2).intValue();
        }
    }

}
