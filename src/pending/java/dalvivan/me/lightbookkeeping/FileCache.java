/*
 * Saves one value of type T to a file and reads it back through a serializer built from the given
 * string, int and ItemProvider. A write first creates missing parent directories. On any exception
 * during a read or write, the file is deleted so a partial or unreadable file does not remain, and
 * a read then returns null. Streams are closed in finally blocks via closeQuietly.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCache<T> {
    public final File file;
    public final ItemSource<T> serializer;

    public FileCache(File file2, String str, int i, ItemProvider<T> itemProvider) {
        this.file = file2;
        this.serializer = new SerializerWrapper(new ProviderSerializer(str, i, itemProvider));
    }

    public final void writeValue(T t) {
        boolean z;
        FileOutputStream fileOutputStream = null;
        try {
            // Failing to create the directories is turned into an exception so it goes through the
            // same delete-on-failure path as a serializer error.
            if (!FileUtils.ensureParentDirs(this.file)) {
                throw new IOException("Cannot create parent directory!");
            }
            fileOutputStream = new FileOutputStream(this.file);
            this.serializer.write(fileOutputStream, t);
            z = false;
        } catch (Exception e) {
            this.file.getName();
            Log.getStackTraceString(e);
            z = true;
        } finally {
            DialogUtils.closeQuietly(fileOutputStream);
        }
        // The file is deleted only after the finally block has closed the stream.
        if (z) {
            this.file.getName();
            this.file.delete();
        }
    }

    public final T readValue() {
        T t = null;
        boolean z = false;
        FileInputStream fileInputStream = null;
        // A null or missing file yields null without opening a stream or calling the serializer.
        if (this.file == null) {
            return null;
        }
        if (!this.file.exists()) {
            this.file.getName();
            return null;
        }
        try {
            fileInputStream = new FileInputStream(this.file);
            t = this.serializer.read(fileInputStream);
        } catch (Exception e) {
            this.file.getName();
            Log.getStackTraceString(e);
            z = true;
        } finally {
            DialogUtils.closeQuietly(fileInputStream);
        }
        if (z) {
            this.file.getName();
            this.file.delete();
        }
        return t;
    }

    public final boolean deleteFile() {
        if (this.file == null) {
            return false;
        }
        return this.file.delete();
    }
}
