/*
 * Holds one WorkDatabase given at construction, which is never reassigned.
 */
package dalvivan.me.lightbookkeeping;

import androidx.work.impl.WorkDatabase;

public class DatabaseHolder3 {
    public DatabaseHolder3(WorkDatabase database) {
        this.database = database;
    }

    public final WorkDatabase database;
}
