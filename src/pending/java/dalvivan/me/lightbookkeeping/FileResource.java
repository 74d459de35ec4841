/*
 * Wraps a non-null File as a Resource2. get returns that same object, getSize always reports 1,
 * and recycle releases nothing.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.util.Objects;

/**
 * A simple wrapper around a file object.
 */
public class FileResource implements Resource2 {
    public final Object file;

    public FileResource(File file) {
        // A null argument throws NullPointerException at construction, with the given message.
        this.file = Objects.requireNonNull(file, "Argument must not be null");
    }

    @Override
    public Class getResourceClass() {
        // Reports the runtime class of the wrapped object, which may be a subclass of File.
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
