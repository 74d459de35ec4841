// Stand-in for the provider of the start-up library (android-startup): the manifest names the
// start-ups and their configuration in its meta-data, as the library reads them. Its onCreate runs
// them (StartupRunner, a small working replacement of the library). The manifest declares it
// disabled: here no library provider starts by itself, and YiYuApp starts the runner, once.
package dalvivan.me.lightbookkeeping;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public final class StartupProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        StartupRunner.start(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public String getType(Uri uri) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new IllegalStateException("Not allowed.");
    }
}
