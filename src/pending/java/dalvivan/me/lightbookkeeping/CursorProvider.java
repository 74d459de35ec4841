/*
 * Contract for anything that returns a Cursor for a given Uri.
 */
package dalvivan.me.lightbookkeeping;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider {
    Cursor query(Uri data);
}
