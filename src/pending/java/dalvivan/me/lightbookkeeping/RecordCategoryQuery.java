/*
 * Runs one SQL query on the connection it is given and maps each result row to a RecordCategory,
 * returning them as a list. Arguments are bound in the order leadingArg, each id, then textArg.
 * The statement is closed in finally, whether mapping succeeds or throws.
 */
package dalvivan.me.lightbookkeeping;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

public final class RecordCategoryQuery implements Function1 {
    public final String sql;
    public final int leadingArg;
    public final List ids;
    public final String textArg;
    public final int idCount;

    /**
     * Argument order differs from field order: i is leadingArg, i2 is idCount, str is textArg.
     */
    public RecordCategoryQuery(int i, int i2, String sql, String str, List list) {
        this.sql = sql;
        this.leadingArg = i;
        this.ids = list;
        this.idCount = i2;
        this.textArg = str;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = this.ids;
        // idCount must equal ids.size() and sql must hold idCount + 2 placeholders, otherwise
        // textArg is bound at the wrong index.
        int i = this.idCount;
        String str = this.textArg;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(this.sql);
        try {
            // Placeholders: 1 is the leading argument, 2..idCount+1 the ids, idCount+2 the text
            _stmt.bindLong(1, this.leadingArg);
            Iterator iterator = list.iterator();
            int i2 = 2;
            while (iterator.hasNext()) {
                _stmt.bindLong(i2, ((Number) iterator.next()).longValue());
                i2++;
            }
            // With ids [5, 9] and idCount 2, the ids take indexes 2 and 3 and the text goes to
            // index 4.
            _stmt.bindText(i + 2, str);
            // Each lookup throws if the query's result does not contain that column.
            int idIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "id");
            int nameIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "name");
            int iconIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "icon");
            int typeIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "type");
            int sortIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "sort");
            int parentCatIdIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "parent_cat_id");
            int colorFillIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "color_fill");
            int platformIdIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "platform_id");
            int accountBookIdIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "account_book_id");
            int isHideIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "is_hide");
            int extraInfoIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "extra_info");
            int syncTimeIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "sync_time");
            int sstatusIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "sstatus");
            int uidIndex = CursorUtils.getColumnIndexOrThrow(_stmt, "uid");
            ArrayList arrayList = new ArrayList();
            // Each step advances one row, so an empty result returns an empty list.
            while (_stmt.step()) {
                // color_fill and extra_info become null when SQL NULL, is_hide is true for any
                // nonzero value, and type, sort and sstatus are narrowed to int.
                arrayList.add(new RecordCategory(_stmt.getLong(idIndex), _stmt.getText(nameIndex), _stmt.getText(iconIndex), (int) _stmt.getLong(typeIndex), (int) _stmt.getLong(sortIndex), _stmt.getLong(parentCatIdIndex), _stmt.isNull(colorFillIndex) ? null : _stmt.getText(colorFillIndex), _stmt.getLong(platformIdIndex), _stmt.getLong(accountBookIdIndex), ((int) _stmt.getLong(isHideIndex)) != 0, _stmt.isNull(extraInfoIndex) ? null : _stmt.getText(extraInfoIndex), _stmt.getLong(syncTimeIndex), (int) _stmt.getLong(sstatusIndex), _stmt.getText(uidIndex)));
            }
            return arrayList;
        } finally {
            _stmt.close();
        }
    }
}
