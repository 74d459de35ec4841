/*
 * Mutable record of one download's file and byte counts. toString renders it as "[path :
 * downloaded / total]".
 */
package dalvivan.me.lightbookkeeping;

import java.io.File;

public class DownloadProgress {
    
    public File file;
    
    public long total;
    
    public long downloaded;
    
    public DownloadProgress() {
        super();
    }
    
    @Override
    public java.lang.String toString() {
        // Calls file.getAbsolutePath directly, so file must be set before toString is called.
        return java.lang.String.format("[%s : %d / %d]", file.getAbsolutePath(), java.lang.Long.valueOf(downloaded), java.lang.Long.valueOf(total));
    }
}
