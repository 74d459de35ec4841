package dalvivan.me.lightbookkeeping;

import androidx.sqlite.SQLiteConnection;

import java.util.List;

/**
 * Runs a batch write of the given list on a connection; mode 0 uses the first adapter, any other mode the second.
 */
public final class TagBatchAction implements ValueCallback {

    public final int mode;

    public final TagBatchDao dao;

    public final List tags;

    public TagBatchAction(TagBatchDao dao, List tags, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.tags = tags;
    }

    @Override
    public Object invoke(Object obj) {
        // Mode 0 inserts the tags; every other mode value, not just 1, deletes them.
        switch (this.mode) {
            case 0:
                // Both branches check the connection for null before calling the dao.
                Intrinsics.checkNotNullParameter((SQLiteConnection)obj, "_connection");
                dao.batchInsert.insert((SQLiteConnection) obj, (Iterable) tags);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((SQLiteConnection)obj, "_connection");
                dao.batchDelete.delete((SQLiteConnection) obj, (Iterable) tags);
                return Unit.INSTANCE;
        }
    }
}
