/*
 * Starts a BackupHttpServer before each test and stops it after, and talks to it over loopback
 * HTTP on port 1179. The test checks the list endpoint before and after a backup file exists. It
 * downloads that file through the URL the list returns, then asks for a path outside the backup
 * folder.
 */
package dalvivan.me.lightbookkeeping;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import dalvivan.me.start.AppProcess;

/** LAN transfer: the backup server lists the transfer backup and hands it to a client on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BackupHttpServerTest {
    private BackupHttpServer server;

    @Before
    public void start() throws Exception {
        AppProcess.holdStartupWork();
        server = new BackupHttpServer();
        server.start();
    }

    @After
    public void close() {
        server.stop();
        AppProcess.end();
    }

    @Test
    public void servesTheTransferBackup() throws Exception {
        // Nothing to hand on yet: the list answers the code's "no backup" error.
        assertEquals(3099, json("/bkplist").get("code").getAsInt());

        // The list reports this file once it exists under StoragePaths.backupDir. mkdirs creates
        // the folder in case it is not there yet in a fresh run.
        File backup = new File(StoragePaths.backupDir, "ServerBackup.db");
        backup.getParentFile().mkdirs();
        byte[] content = "a database copy".getBytes(StandardCharsets.UTF_8);
        Files.write(backup.toPath(), content);
        JsonObject list = json("/bkplist");
        assertEquals(200, list.get("code").getAsInt());
        String file = list.getAsJsonObject("data").get("file").getAsString();
        // The list's file value carries a full URL. Cutting it from the download prefix leaves a
        // path that open can join to its own host and port, ending in the file's absolute path.
        String path = file.substring(file.indexOf(BackupHttpServer.USER_BACKUP_FILE_DOWNLOAD));
        assertTrue(path.endsWith(backup.getAbsolutePath()));
        // The downloaded body must match the written bytes exactly.
        try (InputStream in = open(path).getInputStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
        // A file outside the backup folder is not served.
        assertEquals(404, open(BackupHttpServer.USER_BACKUP_FILE_DOWNLOAD + "/etc/hostname").getResponseCode());
    }

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:1179" + path).openConnection();
    }

    private static JsonObject json(String path) throws Exception {
        HttpURLConnection connection = open(path);
        // HttpURLConnection.getInputStream throws on an error status, so a non-200 body is read
        // from the error stream instead, and its JSON can still be parsed.
        InputStream in = connection.getResponseCode() == 200 ? connection.getInputStream() : connection.getErrorStream();
        try (InputStream body = in) {
            return JsonParser.parseString(new String(body.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
