/*
 * Runs the DirJudge worker through WorkManager against FolderProvider, which serves a temporary
 * folder as a Storage Access Framework document tree. The worker must leave exactly one
 * YiYu_backup_*.db file in a Manual subfolder, and that file's asset row count must equal the live
 * database's. The test registers the provider under AUTHORITY, waits until the database holds
 * assets, and points the preferences holder's document tree URI at the provider's root before
 * queuing the work. FolderProvider resolves every document id against its static base folder, so
 * base is set before the provider gets any call.
 */
package dalvivan.me.base.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import dalvivan.me.base.core.AppPreferences;
import dalvivan.me.base.core.YiYuApp;
import dalvivan.me.base.database.YiYuDatabase;
import dalvivan.me.lightbookkeeping.AppPreferencesHolder;
import dalvivan.me.start.AppProcess;

/** DirJudge writes the database's backup into a "Manual" folder of the picked document tree. */
@RunWith(RobolectricTestRunner.class)
public class DirJudgeTest {
    /**
     * The provider is registered under this authority and the tree URI handed to the preferences
     * is built from it, so the two must match for the worker's document calls to reach
     * FolderProvider.
     */
    private static final String AUTHORITY = "test.documents";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void hold() {
        // Runs before each test, ahead of any use of the database or WorkManager.
        AppProcess.holdStartupWork();
    }

    @After
    public void close() {
        AppProcess.end();
    }

    @Test
    public void backupLandsInThePickedFolder() throws Exception {
        // The TemporaryFolder rule removes this folder after the test, so each run starts with an
        // empty picked tree.
        FolderProvider.base = folder.newFolder("picked");
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        Robolectric.buildContentProvider(FolderProvider.class).create(info);
        YiYuDatabase db = KoinJavaComponent.get(YiYuDatabase.class);
        // Without at least one asset row, the final comparison could pass as 0 equals 0 without
        // any rows having been copied.
        AppProcess.await(() -> count(db.getOpenHelper().getReadableDatabase().query("select count(*) from asset")) > 0);
        // DirJudge reads the settings that the holder keeps (an earlier app's, in this JVM): this app's.
        AppPreferences preferences = new AppPreferences();
        AppPreferencesHolder.setPreferences(preferences);
        preferences.setDocumentUriTree(DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root").toString());

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DirJudge.class).build();
        WorkManager manager = WorkManager.getInstance(YiYuApp.getInstance());
        manager.enqueue(request);
        // isFinished is true for SUCCEEDED, FAILED and CANCELLED, so the next assert is what tells
        // success from the other two.
        AppProcess.await(() -> state(manager, request).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, state(manager, request));

        // listFiles returns null if the worker never made Manual, and then backups.length throws
        // rather than failing the assert; the ".db" filter ignores any other entries.
        File[] backups = new File(FolderProvider.base, "Manual").listFiles((dir, name) -> name.endsWith(".db"));
        assertEquals(1, backups.length);
        assertTrue(backups[0].getName().startsWith("YiYu_backup_"));
        // Opening the copy as a SQLite database shows that the bytes written through openFile form
        // a valid database, not only a file of the right name.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(backups[0].getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(count(db.getOpenHelper().getReadableDatabase().query("select count(*) from asset")),
                    count(copy.rawQuery("select count(*) from asset", null)));
        } finally {
            copy.close();
        }
    }

    /**
     * Blocks on the WorkInfo future and rethrows any checked failure as AssertionError, so callers
     * such as the await lambda need not declare it.
     */
    private static WorkInfo.State state(WorkManager manager, OneTimeWorkRequest request) {
        try {
            return manager.getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Takes ownership of the cursor and closes it even when the assert fails; a query that returns
     * no row fails instead of yielding a default.
     */
    private static int count(Cursor c) {
        try (Cursor cursor = c) {
            assertTrue(cursor.moveToFirst());
            return cursor.getInt(0);
        }
    }

    /**
     * The picker's stand-in: a document tree over a folder, as the Storage Access Framework serves
     * one (query, create, delete, open); document ids are "root" and paths under it.
     */
    public static class FolderProvider extends ContentProvider {
        /**
         * Static so the instance Robolectric builds and the test method share one folder.
         */
        static File base;
        /**
         * The MIME type column is how a reader tells a folder from a file.
         */
        private static final String[] COLUMNS = {DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE};

        /**
         * Drops the leading "root" from the id: "root" maps to base itself and
         * "root/Manual/YiYu_backup_x.db" maps to base/Manual/YiYu_backup_x.db.
         */
        private static File file(String id) {
            return new File(base, id.substring("root".length()));
        }

        /**
         * A row's display name is the file's last path element, so the row for "root" is named
         * after base (here "picked").
         */
        private static void addRow(MatrixCursor cursor, String id) {
            File f = file(id);
            cursor.addRow(new Object[] {id, f.getName(),
                    f.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream"});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * A URI ending in "children" yields one row per entry of the folder, with id parent + "/"
         * + name; any other URI yields one row if the file exists and an empty cursor if not.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            String id = DocumentsContract.getDocumentId(uri);
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            if ("children".equals(uri.getLastPathSegment())) {
                for (String name : file(id).list()) {
                    addRow(cursor, id + "/" + name);
                }
            } else if (file(id).exists()) {
                addRow(cursor, id);
            }
            return cursor;
        }

        /**
         * Document creation and deletion reach the provider as call() with the method names below,
         * carrying the target document URI under "uri" in the extras.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Uri uri = extras.getParcelable("uri");
            String id = DocumentsContract.getDocumentId(uri);
            Bundle out = new Bundle();
            if (method.equals("android:createDocument")) {
                String name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME);
                File f = new File(file(id), name);
                try {
                    // The requested MIME type picks the action: MIME_TYPE_DIR makes a folder,
                    // anything else an empty file. The new document's URI is put in the result
                    // only when mkdir or createNewFile returns true, so a name that already exists
                    // returns an empty bundle and no URI.
                    if (DocumentsContract.Document.MIME_TYPE_DIR.equals(extras.getString(DocumentsContract.Document.COLUMN_MIME_TYPE))
                            ? f.mkdir() : f.createNewFile()) {
                        out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, id + "/" + name));
                    }
                } catch (IOException e) {
                    // call cannot throw checked exceptions, so the I/O failure is rethrown
                    // unchecked.
                    throw new IllegalStateException(e);
                }
            } else if (method.equals("android:deleteDocument")) {
                // The delete's result is not reported; the caller always gets an empty bundle.
                file(id).delete();
            }
            return out;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // parseMode turns strings such as "w" or "rw" into open flags; a missing file makes
            // ParcelFileDescriptor.open throw FileNotFoundException.
            return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
