/*
 * Maps a Budget entity onto an SQLite update of the budget table: createUpdateQuery gives the
 * statement, and bind fills its fourteen placeholders, thirteen for the SET list and one for the
 * WHERE clause.
 */
package dalvivan.me.lightbookkeeping;

import androidx.sqlite.SQLiteStatement;

import dalvivan.me.base.database.entities.Budget;

public final class BudgetUpdateAdapter extends BaseUpdateAdapter {
    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object obj) {
        // Indices 1 to 13 follow the SET column order in createUpdateQuery, and a null remark or
        // extra_info is bound as SQL NULL.
        Budget entity = (Budget) obj;
        long _tmp = entity.getId();
        sQLiteStatement.bindLong(1, _tmp);
        long _tmp2 = entity.getBudgetType();
        sQLiteStatement.bindLong(2, _tmp2);
        long _tmp3 = entity.getRecordCatId();
        sQLiteStatement.bindLong(3, _tmp3);
        double _tmp4 = entity.getAmount();
        sQLiteStatement.bindDouble(4, _tmp4);
        long _tmp5 = entity.getBookId();
        sQLiteStatement.bindLong(5, _tmp5);
        String _tmp6 = entity.getSection();
        sQLiteStatement.bindText(6, _tmp6);
        long _tmp7 = entity.getSort();
        sQLiteStatement.bindLong(7, _tmp7);
        long _tmp8 = entity.getCreateDate();
        sQLiteStatement.bindLong(8, _tmp8);
        String _tmp9 = entity.getRemark();
        if (_tmp9 == null) {
            sQLiteStatement.bindNull(9);
        } else {
            sQLiteStatement.bindText(9, _tmp9);
        }
        String _tmp10 = entity.getExtraInfo();
        if (_tmp10 == null) {
            sQLiteStatement.bindNull(10);
        } else {
            sQLiteStatement.bindText(10, _tmp10);
        }
        long _tmp11 = entity.getSyncTime();
        sQLiteStatement.bindLong(11, _tmp11);
        long _tmp12 = entity.getSstatus();
        sQLiteStatement.bindLong(12, _tmp12);
        String _tmp13 = entity.getUid();
        sQLiteStatement.bindText(13, _tmp13);
        // The id is bound a second time, as parameter 14, for WHERE `id` = ?, so the row changed
        // is the one matching the entity's id; for id 7, parameters 1 and 14 both receive 7 and id
        // is rewritten to its own value.
        long _tmp14 = entity.getId();
        sQLiteStatement.bindLong(14, _tmp14);
    }

    @Override
    public final String createUpdateQuery() {
        return "UPDATE OR ABORT `budget` SET `id` = ?,`budget_type` = ?,`record_cat_id` = ?,`amount` = ?,`book_id` = ?,`section` = ?,`sort` = ?,`create_date` = ?,`remark` = ?,`extra_info` = ?,`sync_time` = ?,`sstatus` = ?,`uid` = ? WHERE `id` = ?";
    }
}
