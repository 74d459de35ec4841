/*
 * Finds the highest sort value among category rows that match a type, parent category, account
 * book and uid, and whose sstatus is not 4. The constructor stores the four filters. invoke takes
 * an SQLiteConnection, prepares the query, binds the filters in placeholder order, reads one row
 * and closes the statement in a finally block.
 */
package dalvivan.me.lightbookkeeping;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MaxCategorySortQuery implements Function1<Object, Object> {

    public final int type;
    public final long parentCategoryId;
    public final long accountBookId;
    public final String uid;

    public MaxCategorySortQuery(long parentCategoryId, String uid, long accountBookId, int type) {
        this.type = type;
        this.parentCategoryId = parentCategoryId;
        this.accountBookId = accountBookId;
        this.uid = uid;
    }

    @Override
    public final Object invoke(Object obj) {
        int type = this.type;
        long parentCategoryId = this.parentCategoryId;
        long accountBookId = this.accountBookId;
        String uid = this.uid;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(sQLiteConnection, "_connection");
        // ifNull turns the NULL that max returns over zero matching rows into 0, so a parent with
        // no child categories yields 0.
        String str = "select ifNull(max(sort),0) from record_category where type = ? and parent_cat_id = ? and account_book_id = ? and uid = ? and sstatus != 4";
        SQLiteStatement prepared = sQLiteConnection.prepare(str);
        long typeValue = type;
        int maxSort = 0;
        try {
            prepared.bindLong(1, typeValue);
            prepared.bindLong(2, parentCategoryId);
            prepared.bindLong(3, accountBookId);
            prepared.bindText(4, uid);
            if (prepared.step()) {
                // The aggregate always produces exactly one row, which is narrowed from long to
                // int here. maxSort stays 0 only if step returns false.
                maxSort = (int) prepared.getLong(0);
            }
        } finally {
            prepared.close();
        }

        return maxSort;
    }

}
