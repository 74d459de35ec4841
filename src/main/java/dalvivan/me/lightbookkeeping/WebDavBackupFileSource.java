/*
 * Fetches the backup file list from a WebDAV server for an Rx emitter. It builds a client with the
 * stored credentials and lists one level of the backup folder under the configured URL. Each
 * non-directory entry becomes a BackupWebDavFile holding a name, modification time and full URL.
 * The list is sorted with BackupFileComparator, emitted once and then completed. The shared
 * INSTANCE keeps no state between calls.
 */
package dalvivan.me.lightbookkeeping;

import io.reactivex.Emitter;
import kotlin.jvm.internal.Intrinsics;
import com.thegrizzlylabs.sardineandroid.model.Allprop;
import com.thegrizzlylabs.sardineandroid.model.Propfind;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WebDavBackupFileSource<T> implements IoConsumer<List<BackupWebDavFile>> {
    public static final WebDavBackupFileSource INSTANCE = new WebDavBackupFileSource<>();

    // Lists the backup files in the WebDAV backup folder, skipping directories
    @Override
    public final void accept(Emitter<List<BackupWebDavFile>> emitter) throws IOException {
        ServiceLocator serviceLocator = ServiceLocator.INSTANCE;
        WebDavClientWrapper sardine = new WebDavClientWrapper();
        AppSettings appSettings = AppSettings.INSTANCE;
        sardine.setCredentials(AppSettings.getWebDavAccount(), AppSettings.getWebDavPassword());
        ArrayList arrayList = new ArrayList();
        // A fixed subfolder name is appended directly to the configured URL, so that URL has to
        // end with a slash for the folder path to form correctly.
        String backupDir = AppSettings.getWebDavUrl() + "YiYuJiZhang/";
        Propfind propfind = new Propfind();
        propfind.setAllprop(new Allprop());
        // Depth 1 returns the folder and its direct children only; allprop asks for every
        // property, so content type, display name and modified date can be read below.
        List<WebDavEntry> resources = sardine.listResources(backupDir, 1, propfind);
        Intrinsics.checkNotNullExpressionValue(resources, "sardine.list(backupDir)");
        for (WebDavEntry davResource : resources) {
            if (davResource != null && !"httpd/unix-directory".equals(davResource.properties.contentType)) {
                String str = davResource.properties.displayName;
                // The name falls back from display name to resource name, then to a fixed
                // placeholder, so no file ever gets a null name.
                if (str == null) {
                    str = davResource.getName();
                }
                if (str == null) {
                    str = "error_file_name";
                }
                // A missing modified date is stored as -1, and the file URL joins the folder path
                // with the resource name.
                Date date = davResource.properties.modified;
                arrayList.add(new BackupWebDavFile(str, date != null ? date.getTime() : -1L, AppHelpers.newBuilder(backupDir).append(davResource.getName()).toString()));
            }
        }
        if (arrayList.size() > 1) {
            java.util.Collections.sort(arrayList, new BackupFileComparator<>());
        }
        emitter.onNext(arrayList);
        emitter.onComplete();
    }
}
