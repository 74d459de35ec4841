/*
 * Contract for testing whether a file is accepted and for turning a file into a resulting file.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.IOException;

public interface FileProcessor {
    File process(File file) throws IOException;

    boolean accept(File file);
}
