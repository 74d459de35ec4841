/*
 * Reduces a list of File objects to the absolute paths of those that exist and passes them to the
 * host's owner callback, if one is set.
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ExistingFilesTask extends SenderTask {
    public final VNodeFileProcessor host;
    public final List files;

    public ExistingFilesTask(VNodeFileProcessor host, List files) {
        super();
        this.host = host;
        this.files = files;
    }

    @Override
    public final void run() {
        files.size();
        List existing = new ArrayList();

        // Every element must be a File, or the cast throws ClassCastException; the input order is
        // kept.
        for (Object o : files) {
            File file = (File) o;
            if (file.exists()) {
                existing.add(file.getAbsolutePath());
            }
        }

        // When owner is null the result is dropped; when no file exists the callback receives an
        // empty list.
        ExistingFilesCallback callback = this.host.owner;
        if (callback != null) {
            callback.onExistingFiles(existing);
        }
    }
}
