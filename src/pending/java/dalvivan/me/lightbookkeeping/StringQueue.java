/*
 * Holds strings in a concurrent queue and copies them, in queue order, into one or two writers
 * through a caller-supplied char buffer. Writers receive the text in whole buffer-sized chunks,
 * then a final partial chunk, then a flush. A failed write or flush is ignored, so one failing
 * writer does not stop the other from receiving the text. clear() empties the queue and sets the
 * counter to zero together.
 */
package dalvivan.me.lightbookkeeping;

import java.io.Writer;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class StringQueue implements Iterable<String> {
    public ConcurrentLinkedQueue<String> queue = null;
    public AtomicInteger size = null;
    public StringQueue() {
        this.queue = new ConcurrentLinkedQueue<String>();
        this.size = new AtomicInteger(0);
    }
    public void clear() {
        this.queue.clear();
        this.size.set(0);
    }



    // Copies the queued strings through the buffer into the first two writers, then flushes them.
    public void writeToWriters(Writer[] writers, char[] charBuffer) {
        // A null or empty buffer, or fewer than two writer slots, returns at once without writing
        // or flushing anything.
        if(charBuffer == null || charBuffer.length == 0 || writers.length < 2) return;
        Writer stdout = writers[0];
        // Either writer may be null; a null writer is skipped.
        Writer stderr = writers[1];
        int bufMaxLen = charBuffer.length;
        int bufRemainingLen = bufMaxLen;
        int bufIndex = 0;
        int srcIndex;
        int copyLen;
        int srcRemainingLen;
        // The concurrent queue's iterator is weakly consistent, so strings added during the copy
        // may or may not be written, and no ConcurrentModificationException is thrown.
        Iterator<String> iter = this.iterator();
        while(iter.hasNext()) {
            String item = iter.next();
            srcRemainingLen = item.length();
            srcIndex = 0;
            while(srcRemainingLen > 0) {
                // Copies as much as fits. With a 4-char buffer and strings "abc" and "de", "abc"
                // fills 3 slots, "d" fills the last one, and "abcd" is written. "e" then starts a
                // new chunk.
                copyLen = bufRemainingLen > srcRemainingLen? srcRemainingLen: bufRemainingLen;
                item.getChars(srcIndex, srcIndex + copyLen, charBuffer, bufIndex);
                srcIndex += copyLen;
                srcRemainingLen -= copyLen;
                bufRemainingLen -= copyLen;
                bufIndex += copyLen;
                if(bufRemainingLen == 0) {
                    if (stdout != null) {
                        try {
                            // The buffer is full here, so its whole length is written.
                            stdout.write(charBuffer, 0, bufMaxLen);
                        } catch (Exception e) {
                        }
                    }

                    if(stderr != null) {
                        try {
                            stderr.write(charBuffer, 0, bufMaxLen);
                        } catch (Exception e) {
                        }
                    }

                    // Resetting both counters starts the next chunk at the buffer's start.
                    bufIndex = 0;
                    bufRemainingLen = bufMaxLen;
                }
            }
        }
        // In the example above, "e" is left here with bufIndex 1.
        if(bufIndex > 0) {
            // write the remaining partially filled buffer
            if(stdout != null) {
                try {
                    stdout.write(charBuffer, 0, bufIndex);
                } catch (Exception e) {
                }
            }

            if(stderr != null) {
                try {
                    stderr.write(charBuffer, 0, bufIndex);
                } catch (Exception e) {
                }
            }
        }

        // Flushing happens even when no text was written.
        if(stdout != null) {
            try {
                stdout.flush();
            } catch (Exception e) {
            }
        }

        if(stderr != null) {
            try {
                stderr.flush();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Iterator<String> iterator() {
        return this.queue.iterator();
    }
}
