/*
 * Request body that streams a file. The content type is fixed at construction, the length is read
 * from the file on each call, and writeTo copies the whole file into the sink.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

public final class FileRequestBody extends RequestBody {

    public FileRequestBody(File file, MediaType contentType) {
        super();
        this.file = file;
        this.contentType = contentType;
    }

    @Override
    public MediaType contentType() {
        return this.contentType;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public void writeTo(ByteSink sink) {
        try {
            Checks.checkParam(sink, "sink");
            File file = this.file;
            Logger logger = OkioLogger.LOGGER;
            Checks.checkParam(file, "$this$source");
            // A fresh stream is opened on each call, so the body can be written more than once.
            ByteSource source = IoUtils.source(new FileInputStream(file));
            try {
                sink.writeAll(source);
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CoroutineUtils.closeFinally(source, t);
                }
            }
            CoroutineUtils.closeFinally(source, null);
        } catch (Throwable thrown) {
            // Any exception, checked ones included, leaves unchecked through sneakyThrow, because
            // writeTo declares no throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final File file;
    public final MediaType contentType;
}
